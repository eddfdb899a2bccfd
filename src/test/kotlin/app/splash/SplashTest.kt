/*
 * Exercises SplashViewModel and its repository against a Backend served by MockWebServer on
 * loopback, under Robolectric. JUnit 4 makes a new instance for each test method, so each test
 * gets its own server and view model. The view model's repository is built by support.repository
 * from the server's URL. Results arrive on the view model's LiveData fields and are read with
 * awaitNext. Most loads first need a master token from getToken. The @After step resets the global
 * demo flag and shuts the server down.
 */
package app.splash

import app.config.AppConstants
import app.menu.MenuItem
import java.io.IOException
import kotlinx.coroutines.runBlocking
import network.execute
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.Resource
import stubs.Backend
import support.awaitNext
import support.repository
import viewmodel.SplashViewModel

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    /**
     * Fields start a fresh server per test instance, so master tokens issued in one test are
     * unknown to the next.
     */
    private val server = Backend().start()
    private val viewModel = SplashViewModel(repository(server))

    @After
    fun stop() {
        // isDemo is a global that the header test sets to true. Resetting it here keeps it from
        // reaching other tests, whatever order they run in.
        AppConstants.isDemo = false
        server.shutdown()
    }

    /**
     * Starts getToken, waits for the next tokenLiveData value and casts it to Success. A failed
     * token call therefore ends the test with a ClassCastException rather than a null token.
     */
    private fun token() =
        (viewModel.tokenLiveData.awaitNext { viewModel.getToken() } as Resource.Success).data.masterToken

    @Test
    fun requestsCarryDefaultHeadersAndSecretOrToken() {
        // Repository calls are made directly so that takeRequest, which hands back recorded
        // requests in arrival order, pairs each request with its call.
        val token = runBlocking { viewModel.repository.getTokens() }.body()!!.masterToken
        val tokens = server.takeRequest()
        // Set only after the tokens request was sent, so the assertions below expect the demo
        // header on the tags request alone.
        AppConstants.isDemo = true
        runBlocking { viewModel.repository.getAllTags(token) }
        val tags = server.takeRequest()
        // Headers both requests must carry whether or not they are authenticated by token.
        for (request in listOf(tokens, tags)) {
            assertEquals("application/json", request.getHeader("Accept"))
            assertEquals("android", request.getHeader("X-App-Device-Type"))
            assertEquals("1.0.8", request.getHeader("X-App-Ver"))
            assertEquals("1.0.13", request.getHeader("X-App-Code-Ver"))
            assertEquals(AppConstants.udid, request.getHeader("UDID"))
            assertEquals(AppConstants.clientId, request.getHeader("AmsClientID"))
        }
        // The tokens request authenticates with the client secret and carries no master token. The
        // tags request is the reverse.
        assertEquals(AppConstants.clientSecret, tokens.getHeader("AmsClientSecret"))
        assertNull(tokens.getHeader("AmsMasterToken"))
        assertNull(tokens.getHeader("X-App-Demo-Token"))
        assertEquals(token, tags.getHeader("AmsMasterToken"))
        assertNull(tags.getHeader("AmsClientSecret"))
        assertEquals("YOUR_DEMO_TOKEN", tags.getHeader("X-App-Demo-Token"))
    }

    @Test
    fun eachLoadGivesSuccessWithTheBody() {
        val token = token()
        // Clears and waits on the given LiveData, then unwraps Success. Any Error fails as a
        // ClassCastException.
        fun <T> load(live: androidx.lifecycle.MutableLiveData<Resource<T>>, start: () -> Unit) =
            (live.awaitNext(start) as Resource.Success).data
        // Settings and init come back as raw JSON elements, so their fields are read with Gson
        // accessors. Categories, pages and tags are typed lists.
        assertEquals("light", load(viewModel.settingsLiveData) { viewModel.getSettings(token) }.asJsonObject["theme"].asString)
        assertEquals("CXI", load(viewModel.initApiLiveData) { viewModel.getInitApi(token) }.asJsonObject["appName"].asString)
        val categories = load(viewModel.allCategoriesLiveData) { viewModel.getAllCategories(token) }
        assertEquals(listOf("News", "Sport"), categories.map(MenuItem::title))
        assertEquals("World", categories[0].children!![0].title)
        val pages = load(viewModel.allPagesLiveData) { viewModel.getAllPages(token) }
        // Pages nest at least three levels deep: the first page, its first child, and that child's
        // first child.
        assertEquals("Jobs", pages[0].children!![0].children!![0].title)
        assertEquals(listOf("Tech", "Travel"), load(viewModel.allTagsLiveData) { viewModel.getAllTags(token) }.map { it.title })
        val post = load(viewModel.postDetailsLiveData) { viewModel.getPostDetails(token, "p3") }
        assertEquals("Cup final", post.title)
        // The image URL includes the server's random port, so only its path suffix is fixed.
        assertTrue(post.imageUrl!!.endsWith("/images/placeholder.png"))
        val page = load(viewModel.pagesDetailsLiveData) { viewModel.getPagesDetails(token, "team") }
        assertEquals("Team", page.title)
        assertEquals("Jobs", page.items!![0].title)
        // Querying with tag=tech expects exactly p2 and p3, in that order.
        val byTag = runBlocking { viewModel.repository.getAllPostsQuery(token, mapOf("tag" to "tech")) }.body()!!
        assertEquals(listOf("p2", "p3"), byTag.map { it.id })
    }

    @Test
    fun wrongTokenUnknownIdAndFailureGiveErrors() {
        // The token is checked before any is fetched. The Error text is the HTTP status line, e.g.
        // "401 Client Error".
        assertEquals(Resource.Error("401 Client Error"), viewModel.settingsLiveData.awaitNext { viewModel.getSettings("wrong") })
        val token = token()
        // A valid token with an unknown post id gives 404 instead of 401.
        assertEquals(Resource.Error("404 Client Error"), viewModel.postDetailsLiveData.awaitNext { viewModel.getPostDetails(token, "nope") })
        // execute turns a thrown IOException into Error carrying the exception's message.
        assertEquals(Resource.Error("down"), runBlocking { execute<Unit> { throw IOException("down") } })
    }
}
