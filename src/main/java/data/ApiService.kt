/*
 * Builds one Retrofit client for the admin calls when constructed, at the baseUrl given or the one
 * AppConstants holds at that time. Each call runs through execute, so callers get a Resource.
 */
package data

import app.config.AppConstants
import app.cxi.android.network.response.LogOutResponse
import network.api
import network.execute
import retrofit2.Response
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/** The backend's admin API, at AppConstants.baseUrl. */
class ApiService(baseUrl: String = AppConstants.baseUrl) {
    interface Calls {
        @POST("admin/logout")
        suspend fun logout(@HeaderMap headers: Map<String, String>): Response<LogOutResponse>
    }

    private val calls = api<Calls>(baseUrl)

    suspend fun logout(headers: HashMap<String, String>) = execute { calls.logout(headers) }
}
