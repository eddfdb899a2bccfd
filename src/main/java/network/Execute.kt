/*
 * Keeps failures out of the caller's control flow: an exception from the request becomes an Error,
 * a success status with no body is an Error too, and a 404 with reason Not Found yields Error("404
 * Not Found").
 */
package network

import result.Resource
import retrofit2.Response

/** Runs one request: Success with its body, or Error with the HTTP status and message, or the exception's message. */
suspend fun <T> execute(request: suspend () -> Response<T>): Resource<T> = try {
    val response = request()
    val body = response.body()
    if (response.isSuccessful && body != null) Resource.Success(body)
    else Resource.Error("${response.code()} ${response.message()}")
} catch (e: Exception) {
    Resource.Error(e.message ?: e.toString())
}
