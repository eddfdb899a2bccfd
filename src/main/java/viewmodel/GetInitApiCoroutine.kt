/*
 * Runs InitApiRequest with the splash repository and masterToken and stores what execute returns
 * in initApiLiveData on the main thread.
 */
package viewmodel

import app.splash.InitApiRequest
import network.execute

class GetInitApiCoroutine(
    private val viewModel: SplashViewModel,
    private val masterToken: String,
) {
    suspend fun run() {
        viewModel.initApiLiveData.value = execute(
            InitApiRequest(
                viewModel.repository,
                masterToken
            )
        )
    }
}
