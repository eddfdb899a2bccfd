/*
 * Executes AllTagsRequest with the splash repository and masterToken, then stores the result in
 * allTagsLiveData on the main thread.
 */
package viewmodel

import app.splash.AllTagsRequest
import network.execute

class GetAllTagsCoroutine(
    private val viewModel: SplashViewModel,
    private val masterToken: String,
) {
    suspend fun run() {
        viewModel.allTagsLiveData.value = execute(
            AllTagsRequest(
                viewModel.repository,
                masterToken
            )
        )
    }
}
