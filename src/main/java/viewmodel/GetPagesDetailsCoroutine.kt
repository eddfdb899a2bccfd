/*
 * Looks up one page by pageId through PagesLookupRequest, using the splash repository and
 * masterToken, and stores whatever execute returns in pagesDetailsLiveData.
 */
package viewmodel

import app.splash.PagesLookupRequest
import network.execute

class GetPagesDetailsCoroutine(
    private val viewModel: SplashViewModel,
    private val masterToken : String,
    private val pageId : String,
    ) {
    /**
     * Must run on the main thread.
     */
    suspend fun run() {
        viewModel.pagesDetailsLiveData.value = execute(
            PagesLookupRequest(
                viewModel.repository,
                masterToken,
                pageId
            )
        )
    }
}
