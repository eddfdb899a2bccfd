package io.sentry.android.core

import android.util.Log

object p0_2 {
    /** A debug log line. */
    fun b(tag: String, message: String) {
        Log.d(tag, message)
    }
}
