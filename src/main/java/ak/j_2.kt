package ak

object j_2 {
    /** Whether text ends with suffix. */
    fun s(text: String, suffix: String, ignoreCase: Boolean): Boolean = text.endsWith(suffix, ignoreCase)
}
