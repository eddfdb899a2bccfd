package app.events

/** An input event from the device, such as a rotary scroll. */
interface InputEvent
