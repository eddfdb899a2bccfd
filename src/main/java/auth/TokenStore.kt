/*
 * Process-wide holder of one token; it stays null until something assigns it.
 */
package auth

/** Holds the signed-in admin's token. */
object TokenStore {
    var token: String? = null
}
