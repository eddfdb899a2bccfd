package app.network

/** Base of the repositories that call the backend. */
open class NetworkCall
