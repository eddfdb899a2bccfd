package viewmodel

import app.splash.PostRequest
import network.execute

class GetPostDetailsCoroutine(
    private val viewModel: SplashViewModel,
    private val masterToken: String,
    private val postId: String,
) {
    /**
     * masterToken precedes postId in the request; must run on the main thread.
     */
    suspend fun run() {
        viewModel.postDetailsLiveData.value = execute(
            PostRequest(
                viewModel.repository,
                masterToken,
                postId,
            )
        )
    }
}
