/*
 * Executes TokensRequest with just the splash repository and stores the result in tokenLiveData.
 */
package viewmodel

import app.splash.TokensRequest
import network.execute

class GetTokenCoroutine(
    private val viewModel: SplashViewModel
) {
    suspend fun run() {
        viewModel.tokenLiveData.value = execute(
            TokensRequest(viewModel.repository)
        )
    }
}
