/*
 * Wraps each SplashRepository call as a suspend function object that holds its repository and
 * arguments. Its type fits execute, which takes a suspend () -> Response<T>. Nothing runs when the
 * object is built. Each invoke makes a fresh request, and the token and ids are passed through
 * unchecked.
 */
package app.splash

import app.api.Tokens
import app.feed.ArticleItem
import app.menu.MenuItem
import app.menu.PageData
import com.google.gson.JsonElement
import retrofit2.Response

// Each request runs one SplashRepository call, with its arguments in the order given.

class TokensRequest(private val repository: SplashRepository) : suspend () -> Response<Tokens> {
    /**
     * Takes no token, since this is the call that produces it.
     */
    override suspend fun invoke() = repository.getTokens()
}

class SettingsRequest(private val repository: SplashRepository, private val masterToken: String) :
    suspend () -> Response<JsonElement> {
    override suspend fun invoke() = repository.getSettings(masterToken)
}

class InitApiRequest(private val repository: SplashRepository, private val masterToken: String) :
    suspend () -> Response<JsonElement> {
    override suspend fun invoke() = repository.getInitApi(masterToken)
}

class AllCategoriesRequest(private val repository: SplashRepository, private val masterToken: String) :
    suspend () -> Response<List<MenuItem>> {
    override suspend fun invoke() = repository.getAllCategories(masterToken)
}

class AllPagesRequest(private val repository: SplashRepository, private val masterToken: String) :
    suspend () -> Response<List<MenuItem>> {
    override suspend fun invoke() = repository.getAllPages(masterToken)
}

class AllTagsRequest(private val repository: SplashRepository, private val masterToken: String) :
    suspend () -> Response<List<ArticleItem>> {
    override suspend fun invoke() = repository.getAllTags(masterToken)
}

/**
 * The post needs both the token and its id, captured in that order and passed on unchanged.
 */
class PostRequest(
    private val repository: SplashRepository,
    private val masterToken: String,
    private val postId: String
) : suspend () -> Response<ArticleItem> {
    override suspend fun invoke() = repository.getPost(masterToken, postId)
}

/**
 * Despite the lookup name, it calls getPages for one page id and yields a single PageData.
 */
class PagesLookupRequest(
    private val repository: SplashRepository,
    private val masterToken: String,
    private val pageId: String
) : suspend () -> Response<PageData> {
    override suspend fun invoke() = repository.getPages(masterToken, pageId)
}
