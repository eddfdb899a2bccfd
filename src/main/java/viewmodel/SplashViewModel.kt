/*
 * Keeps one LiveData per start-screen load, and each method launches that load in viewModelScope.
 * Loads survive configuration changes and stop when the view model is cleared. The methods are
 * independent: callers must get the token first and pass its masterToken to the rest. Calling a
 * method again starts another concurrent load whose result replaces the previous one in the same
 * LiveData.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.Tokens
import app.feed.ArticleItem
import app.menu.MenuItem
import app.menu.PageData
import app.splash.SplashRepository
import com.google.gson.JsonElement
import kotlinx.coroutines.launch
import result.Resource

/** The splash loads: each method launches its coroutine class, which puts a Resource into its LiveData. */
class SplashViewModel(val repository: SplashRepository) : ViewModel() {
    /**
     * Holds only the last result; observers that attach later still receive it.
     */
    val tokenLiveData = MutableLiveData<Resource<Tokens>>()
    val settingsLiveData = MutableLiveData<Resource<JsonElement>>()
    val initApiLiveData = MutableLiveData<Resource<JsonElement>>()
    val allCategoriesLiveData = MutableLiveData<Resource<List<MenuItem>>>()
    val allPagesLiveData = MutableLiveData<Resource<List<MenuItem>>>()
    val allTagsLiveData = MutableLiveData<Resource<List<ArticleItem>>>()
    val postDetailsLiveData = MutableLiveData<Resource<ArticleItem>>()
    val pagesDetailsLiveData = MutableLiveData<Resource<PageData>>()

    /**
     * Each method returns the launched Job, which callers may ignore or cancel.
     */
    fun getToken() = viewModelScope.launch { GetTokenCoroutine(this@SplashViewModel).run() }

    fun getSettings(masterToken: String) =
        viewModelScope.launch { GetSettingsCoroutine(this@SplashViewModel, masterToken).run() }

    fun getInitApi(masterToken: String) =
        viewModelScope.launch { GetInitApiCoroutine(this@SplashViewModel, masterToken).run() }

    fun getAllCategories(masterToken: String) =
        viewModelScope.launch { GetAllCategoriesCoroutine(this@SplashViewModel, masterToken).run() }

    fun getAllPages(masterToken: String) =
        viewModelScope.launch { GetAllPagesCoroutine(this@SplashViewModel, masterToken).run() }

    fun getAllTags(masterToken: String) =
        viewModelScope.launch { GetAllTagsCoroutine(this@SplashViewModel, masterToken).run() }

    /**
     * Post and page details are reloaded on every click, so rapid clicks can leave either LiveData
     * with whichever load finishes last.
     */
    fun getPostDetails(masterToken: String, postId: String) =
        viewModelScope.launch { GetPostDetailsCoroutine(this@SplashViewModel, masterToken, postId).run() }

    fun getPagesDetails(masterToken: String, pageId: String) =
        viewModelScope.launch { GetPagesDetailsCoroutine(this@SplashViewModel, masterToken, pageId).run() }
}
