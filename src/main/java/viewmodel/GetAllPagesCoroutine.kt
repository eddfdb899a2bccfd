/*
 * Runs AllPagesRequest against the splash repository with masterToken and stores the result in
 * allPagesLiveData, so it needs the main thread.
 */
package viewmodel

import app.splash.AllPagesRequest
import network.execute

class GetAllPagesCoroutine(
    private val viewModel: SplashViewModel,
    private val masterToken: String,
) {
    suspend fun run() {
        viewModel.allPagesLiveData.value = execute(
            AllPagesRequest(
                viewModel.repository,
                masterToken
            )
        )
    }
}
