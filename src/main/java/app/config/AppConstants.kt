/*
 * Process-wide backend settings in plain vars; baseUrl is read each time api() or ApiService is
 * built without a base URL, so a change reaches only clients built afterwards.
 */
package app.config

/** The backend's settings. The credentials are placeholders, to be set for a real backend. */
object AppConstants {
    /** The backend's base URL; tests and the start point it at the stand-in (stubs/). */
    var baseUrl = "https://backend.invalid/"
    var clientId = "YOUR_CLIENT_ID"
    var clientSecret = "YOUR_CLIENT_SECRET"
    var udid = "YOUR_DEVICE_ID"
    var isDemo = false
}
