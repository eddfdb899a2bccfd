/*
 * Adapts the single logout call to Paging, turning ApiService's Resource into a LoadResult.
 */
package paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.cxi.android.network.response.LogOutResponse
import data.ApiService
import result.Resource
import session.AdminSession
import java.io.IOException

/** Sends the logout for the session with authToken; the answer is the one page, a failure a LoadResult.Error. */
class AdminLogoutRequest(
    private val api: ApiService,
    private val authToken: String,
    private val session: AdminSession
) : PagingSource<Int, LogOutResponse>() {
    /**
     * A Success becomes the only page, with both keys null so no further page is requested; an
     * Error's message is wrapped in an IOException for LoadResult.Error.
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, LogOutResponse> =
        when (val result = api.logout(hashMapOf("Authorization" to "Bearer $authToken"))) {
            is Resource.Success -> LoadResult.Page(listOf(result.data), null, null)
            is Resource.Error -> LoadResult.Error(IOException(result.message))
        }

    /**
     * With no refresh key, a refresh loads from the initial key again.
     */
    override fun getRefreshKey(state: PagingState<Int, LogOutResponse>): Int? = null
}
