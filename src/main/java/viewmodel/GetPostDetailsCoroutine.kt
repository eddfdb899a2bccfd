package viewmodel

import app.splash.PostRequest
import network.execute

class GetPostDetailsCoroutine(
    private val viewModel: SplashViewModel,
    private val postId: String,
    private val name: String,
) {
    /**
     * postId precedes name in the request; must run on the main thread.
     */
    suspend fun run() {
        viewModel.postDetailsLiveData.value = execute(
            PostRequest(
                viewModel.repository,
                postId,
                name,
            )
        )
    }
}
