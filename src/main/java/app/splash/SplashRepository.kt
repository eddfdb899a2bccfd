/*
 * Builds the request headers for every SplashApi call the Splash feature makes and forwards the
 * call's result unchanged. Each method gets a fresh map from defaultHeaders, adds one credential
 * header with apply, and passes the map to the matching api method. getTokens sends the client
 * secret from AppConstants, and every other method sends the master token its caller passes in. No
 * state is kept between calls, so a header added for one request never reaches another.
 */
package app.splash

import app.config.AppConstants
import app.network.NetworkCall
import app.api.SplashApi

/**
 * SplashRepository
 *
 * Repository for the network calls of the Splash feature.
 * Responsibilities:
 * - Provide suspend functions that delegate to the `SplashApi` service.
 * - Build default headers required by the backend (content type, device type, app versions, etc.).
 */
class SplashRepository(
    private val api:SplashApi
):NetworkCall() {

    /**
     * This is the only call that sends AmsClientSecret instead of a master token, so it needs no
     * token argument from the caller.
     */
    suspend fun getTokens() = api.getTokens(
        headers = defaultHeaders().apply {
            put("AmsClientSecret", AppConstants.clientSecret)
        }
    )


    suspend fun getSettings(masterToken:String) = api.getSettings(
        headers = defaultHeaders().apply {
            put("AmsMasterToken", masterToken)
        }
    )

    suspend fun getInitApi(masterToken:String) = api.getInitApi(
        headers = defaultHeaders().apply {
            put("AmsMasterToken", masterToken)
        }
    )

    suspend fun getAllCategories(masterToken:String) = api.getAllCategories(
        headers = defaultHeaders().apply {
            put("AmsMasterToken", masterToken)
        }
    )
    suspend fun getAllPages(masterToken:String) = api.getAllPages(
        headers = defaultHeaders().apply {
            put("AmsMasterToken", masterToken)
        }
    )


    /**
     * queryList is passed to api.getAllPostsQuery unchanged, and the headers match those of the
     * other master-token calls.
     */
    suspend fun getAllPostsQuery(
        masterToken: String,
        queryList: Map<String, String>
    ) = api.getAllPostsQuery(
        headers = defaultHeaders().apply {
            put("AmsMasterToken", masterToken)
        },
        queryList = queryList
    )
    suspend fun getAllTags(masterToken:String) = api.getAllTags(
        headers = defaultHeaders().apply {
            put("AmsMasterToken", masterToken)
        }
    )

    suspend fun getPost(masterToken:String, postId:String) = api.getPost(
        headers = defaultHeaders().apply {
            put("AmsMasterToken", masterToken)
        },
        postId = postId
    )

    suspend fun getPages(masterToken:String, pageId:String) = api.getPages(
        headers = defaultHeaders().apply {
            put("AmsMasterToken", masterToken)
        },
        pageId = pageId
    )

    /**
     * Returns a new mutable map on each call, which callers then extend. Every value is a fixed
     * string except UDID and AmsClientID, which are read from AppConstants each time.
     */
    fun defaultHeaders(): HashMap<String, String> {
        val defaultHeader = HashMap<String, String>()
        var envVer: String = "1.0.0"
        defaultHeader["Content-Type"] = "application/json"
        defaultHeader["Accept"] = "application/json"
        defaultHeader["X-App-Device-Type"] = "android"
        try {

            envVer = "1.0.8"
            defaultHeader["X-App-Ver"] = "1.0.8"


        } catch (e: Exception) {
            defaultHeader["X-App-Ver"] = envVer
        }
        defaultHeader["X-App-Code-Ver"] = "1.0.13"
        defaultHeader["UDID"] = AppConstants.udid
        defaultHeader["AmsClientID"] = AppConstants.clientId
        // The demo header is added only when AppConstants.isDemo is true. Otherwise the map holds
        // seven entries.
        if (AppConstants.isDemo) {
            defaultHeader["X-App-Demo-Token"] = "YOUR_DEMO_TOKEN"
        }
        return defaultHeader
    }
}
