package viewmodel

import app.splash.PagesLookupRequest
import network.execute

class GetPagesDetailsCoroutine(
    private val viewModel: SplashViewModel,
    private val pageId : String,
    private val postId : String,
    ) {
    /**
     * Arguments are positional: pageId before postId. Must run on the main thread.
     */
    suspend fun run() {
        viewModel.pagesDetailsLiveData.value = execute(
            PagesLookupRequest(
                viewModel.repository,
                pageId,
                postId
            )
        )
    }
}
