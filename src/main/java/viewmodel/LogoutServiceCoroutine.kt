/*
 * Calls api.logout with a header map built on each call, the bearer token read from TokenStore at
 * that moment, and stores the response in logoutLiveData.
 */
package viewmodel

import auth.TokenStore

class LogoutServiceCoroutine(
    private val viewModel: AdminViewModel
) {
    suspend fun run() {
        viewModel.logoutLiveData.value = viewModel.api.logout(
            HashMap<String, String>().apply {
                put("Authorization", "Bearer ${TokenStore.token}" )
                put("key", "YOUR_API_KEY")
                put("Content-Type", "application/json")
                put("X-App-Device-Type", "android")
            }
        )
    }
}
