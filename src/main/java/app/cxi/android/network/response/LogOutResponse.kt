/*
 * Gson-filled body of the admin logout call; either field may be null.
 */
package app.cxi.android.network.response

class LogOutResponse(val status: String?, val message: String?)
