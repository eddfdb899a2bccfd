/*
 * Declares the start screen's backend calls as Retrofit suspend GETs. Each relative path is
 * resolved against the client's base URL, and every call takes its headers as a map that the
 * caller builds. Returning the raw Response means an error status does not throw, so callers such
 * as execute turn it into a Resource.
 */
package app.api

import app.feed.ArticleItem
import app.menu.MenuItem
import app.menu.PageData
import com.google.gson.JsonElement
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path
import retrofit2.http.QueryMap

class Tokens(val masterToken: String)

/** The backend's calls that the splash screen makes. */
interface SplashApi {
    @GET("tokens")
    suspend fun getTokens(@HeaderMap headers: Map<String, String>): Response<Tokens>

    @GET("settings")
    suspend fun getSettings(@HeaderMap headers: Map<String, String>): Response<JsonElement>

    @GET("init")
    suspend fun getInitApi(@HeaderMap headers: Map<String, String>): Response<JsonElement>

    @GET("categories")
    suspend fun getAllCategories(@HeaderMap headers: Map<String, String>): Response<List<MenuItem>>

    @GET("pages")
    suspend fun getAllPages(@HeaderMap headers: Map<String, String>): Response<List<MenuItem>>

    /**
     * Each map entry becomes one query parameter, so mapOf("tag" to "5") requests posts?tag=5.
     */
    @GET("posts")
    suspend fun getAllPostsQuery(
        @HeaderMap headers: Map<String, String>,
        @QueryMap queryList: Map<String, String>
    ): Response<List<ArticleItem>>

    @GET("tags")
    suspend fun getAllTags(@HeaderMap headers: Map<String, String>): Response<List<ArticleItem>>

    /**
     * postId fills the path segment, so "42" requests posts/42.
     */
    @GET("posts/{postId}")
    suspend fun getPost(@HeaderMap headers: Map<String, String>, @Path("postId") postId: String): Response<ArticleItem>

    @GET("pages/{pageId}")
    suspend fun getPages(@HeaderMap headers: Map<String, String>, @Path("pageId") pageId: String): Response<PageData>
}
