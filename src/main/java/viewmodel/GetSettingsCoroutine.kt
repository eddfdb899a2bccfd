/*
 * Executes SettingsRequest with the splash repository and masterToken and stores the result in
 * settingsLiveData; needs the main thread.
 */
package viewmodel

import app.splash.SettingsRequest
import network.execute

class GetSettingsCoroutine(
    private val viewModel: SplashViewModel,
    private val masterToken: String,
) {
    suspend fun run() {
        viewModel.settingsLiveData.value = execute(
            SettingsRequest(
                viewModel.repository,
                masterToken
            )
        )
    }
}
