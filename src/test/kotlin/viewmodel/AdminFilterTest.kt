/*
 * Tests AdminViewModel's logout LiveData and its paging flow against Backend. It also covers
 * FilterViewModel's LiveData setters, and RotaryScrollEvent's equality, hashing and text form.
 * Logout needs a known admin token, taken from TokenStore or from authToken on the view model. The
 * Backend shown removes an admin token once it logs out, so each token succeeds only once. That is
 * why the two logout tests use different tokens. The paging test waits for the main looper to
 * deliver the first page into an AsyncPagingDataDiffer.
 */
package viewmodel

import android.os.Looper
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.PagingSource
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.lifecycle.viewModelScope
import app.cxi.android.network.models.FilterModel
import app.cxi.android.network.response.LogOutResponse
import app.input.RotaryScrollEvent
import auth.TokenStore
import data.ApiService
import data.FilterRepository.SortOption
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import paging.AdminLogoutRequest
import result.Resource
import session.AdminSession
import stubs.Backend
import support.awaitMain
import support.awaitNext

@RunWith(RobolectricTestRunner::class)
class AdminFilterTest {
    private val server = Backend().start()
    private val admin = AdminViewModel(ApiService(server.url("/").toString()))

    @After
    fun stop() = server.shutdown()

    @Test
    fun logoutWithTheStoredTokenSucceedsAndWithAWrongOneFails() {
        // logout() reads its bearer token from the global TokenStore, so the token must be set
        // before the call.
        TokenStore.token = "admin-token-1"
        val done = admin.logoutLiveData.awaitNext { admin.logout() }
        assertEquals("Logged out", (done as Resource.Success).data.message)
        // A token the server does not hold gives a 401 Error rather than an exception.
        TokenStore.token = "wrong"
        assertEquals(Resource.Error("401 Client Error"), admin.logoutLiveData.awaitNext { admin.logout() })
    }

    @Test
    fun thePagerGivesTheAnswerAndAFailureIsAnError() {
        // The pager uses authToken and session on the view model rather than TokenStore, so both
        // are set before logoutPages is collected.
        admin.authToken = "admin-token-2"
        admin.session = AdminSession()
        // Only the differ's snapshot is read, so identity comparison is enough and no diff result
        // is checked.
        val same = object : DiffUtil.ItemCallback<LogOutResponse>() {
            override fun areItemsTheSame(a: LogOutResponse, b: LogOutResponse) = a === b
            override fun areContentsTheSame(a: LogOutResponse, b: LogOutResponse) = a === b
        }
        // The differ needs a callback target; none of the change notifications matter here.
        val none = object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) {}
            override fun onRemoved(position: Int, count: Int) {}
            override fun onMoved(fromPosition: Int, toPosition: Int) {}
            override fun onChanged(position: Int, count: Int, payload: Any?) {}
        }
        // Both the main and the worker dispatcher are Main, so all diffing runs on the looper that
        // awaitMain steps.
        val differ = AsyncPagingDataDiffer(same, none, Dispatchers.Main, Dispatchers.Main)
        admin.viewModelScope.launch { admin.logoutPages.collectLatest(differ::submitData) }
        // Waits until the first page has been submitted and applied.
        awaitMain { differ.snapshot().items.isNotEmpty() }
        // single() also fails the test if more than one item was loaded.
        assertEquals("ok", differ.snapshot().items.single().status)
        // admin-token-2 was already spent by the pager's logout above, so this fresh source's
        // refresh is expected to return LoadResult.Error rather than throw. Refresh(null, 20,
        // false) means no key, a load size of 20, and no placeholders.
        val failed = runBlocking {
            AdminLogoutRequest(admin.api, "admin-token-2", AdminSession()).load(PagingSource.LoadParams.Refresh(null, 20, false))
        }
        assertTrue(failed is PagingSource.LoadResult.Error)
    }

    @Test
    fun eachFilterMethodReachesItsLiveData() {
        // FilterViewModel works without a server; it only relays values to its LiveData fields.
        val filter = FilterViewModel()
        val model = FilterModel(listOf("news"), listOf("tech"), SortOption.OLDEST)
        filter.categoriesList(arrayListOf("news"))
        filter.tagsList(arrayListOf("tech"))
        filter.applyFilter(model)
        filter.latestSort(SortOption.LATEST)
        // Runs anything posted to the main looper, so the checks hold whether the setters use
        // setValue or postValue.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("news"), filter.categoriesLiveData.value)
        assertEquals(listOf("tech"), filter.tagsLiveData.value)
        assertEquals(model, filter.filterLiveData.value)
        assertEquals(SortOption.LATEST, filter.latestSortLiveData.value)
    }

    @Test
    fun rotaryEventsThatAreEqualHashAlikeAndPrintTheirFields() {
        val event = RotaryScrollEvent(1.5f, 0f, 7L)
        assertEquals(RotaryScrollEvent(1.5f, 0f, 7L), event)
        assertEquals(RotaryScrollEvent(1.5f, 0f, 7L).hashCode(), event.hashCode())
        assertNotEquals(RotaryScrollEvent(1.5f, 0f, 8L), event)
        // The test does not fix whether -0f equals 0f. It only requires that equals and hashCode
        // agree on the answer.
        val negativeZero = RotaryScrollEvent(1.5f, -0f, 7L)
        assertEquals(negativeZero == event, negativeZero.hashCode() == event.hashCode())
        // The expected text has no space after the commas between fields.
        assertEquals("RotaryScrollEvent(verticalScrollPixels=1.5,horizontalScrollPixels=0.0,uptimeMillis=7)", event.toString())
    }
}
