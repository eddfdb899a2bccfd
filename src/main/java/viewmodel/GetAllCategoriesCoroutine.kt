/*
 * Executes AllCategoriesRequest with the splash repository and masterToken, storing the result in
 * allCategoriesLiveData; call run() on the main thread.
 */
package viewmodel

import app.splash.AllCategoriesRequest
import network.execute

class GetAllCategoriesCoroutine(
    private val viewModel: SplashViewModel,
    private val masterToken: String,
) {
    suspend fun run() {
        viewModel.allCategoriesLiveData.value = execute(
            AllCategoriesRequest(
                viewModel.repository,
                masterToken
            )
        )
    }
}
