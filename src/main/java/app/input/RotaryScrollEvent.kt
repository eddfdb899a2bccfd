package app.input

import app.events.InputEvent

/**
 * Event representing a rotary scroll input.
 *
 * @property verticalScrollPixels The amount of vertical scroll in pixels.
 * @property horizontalScrollPixels The amount of horizontal scroll in pixels.
 * @property uptimeMillis The time the event occurred.
 */
class RotaryScrollEvent(
    val verticalScrollPixels: Float,
    val horizontalScrollPixels: Float,
    val uptimeMillis: Long
) : InputEvent {

    // Floats are compared as Float.equals does (0.0 and -0.0 differ, NaN equals NaN), as hashCode hashes them
    override fun equals(other: Any?): Boolean =
        other is RotaryScrollEvent &&
            other.verticalScrollPixels.equals(verticalScrollPixels) &&
            other.horizontalScrollPixels.equals(horizontalScrollPixels) &&
            other.uptimeMillis == uptimeMillis

    /**
     * Combines the same three fields that equals compares, so events that compare equal produce
     * the same hash.
     */
    override fun hashCode(): Int {
        var result = verticalScrollPixels.hashCode()
        result = 31 * result + horizontalScrollPixels.hashCode()
        result = 31 * result + uptimeMillis.hashCode()
        return result
    }

    /**
     * Fixed format with no space after the commas. Keep it in step if fields are added.
     */
    override fun toString(): String =
        "RotaryScrollEvent(verticalScrollPixels=$verticalScrollPixels,horizontalScrollPixels=$horizontalScrollPixels,uptimeMillis=$uptimeMillis)"
}
