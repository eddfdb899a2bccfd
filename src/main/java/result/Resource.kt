/*
 * Sealed, so a when over Success and Error needs no else branch.
 */
package result

/** A request's result: its body, or why it failed. */
sealed class Resource<out T> {
    data class Success<out T>(val data: T) : Resource<T>()

    data class Error(val message: String) : Resource<Nothing>()
}
