/*
 * Exposes a cached paging flow whose source is built from api, authToken and session, and a
 * LiveData that logout() fills through LogoutServiceCoroutine, which reads api and writes back
 * into this ViewModel.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.cxi.android.network.response.LogOutResponse
import data.ApiService
import kotlinx.coroutines.launch
import paging.AdminLogoutRequest
import result.Resource
import session.AdminSession

class AdminViewModel(
    val api: ApiService
) : ViewModel() {

    var session: AdminSession? = null
    /**
     * Read each time the paging source factory runs, so a change takes effect on the next
     * invalidation.
     */
    var authToken = ""


    // The paging source requires the session to be set before the flow is collected
    val logoutPages = Pager(
        config = PagingConfig(pageSize = 20),
        pagingSourceFactory = { AdminLogoutRequest(
            api,
            authToken,
            session!!
        ) }
    ).flow.cachedIn(viewModelScope)

    val logoutLiveData = MutableLiveData<Resource<LogOutResponse>>()

    fun logout() = viewModelScope.launch { LogoutServiceCoroutine(this@AdminViewModel).run() }


}
