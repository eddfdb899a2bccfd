// Stands in for the app's backend, which can't be had here: a MockWebServer dispatcher on this
// machine's loopback that answers the app's calls from stubs/backend.json.
package stubs

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.net.InetAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

class Backend(dir: File = File("stubs")) : Dispatcher() {
    private val data = JsonParser.parseString(File(dir, "backend.json").readText()).asJsonObject
    private val placeholder = File(dir, "placeholder.png").readBytes()
    private val masterTokens = ConcurrentHashMap.newKeySet<String>()
    private val adminTokens = ConcurrentHashMap.newKeySet<String>().apply {
        data["adminTokens"].asJsonArray.forEach { add(it.asString) }
    }

    /** A server on loopback that answers with this backend. */
    fun start() = MockWebServer().also {
        it.dispatcher = this
        it.start(InetAddress.getLoopbackAddress(), 0)
    }

    override fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        val path = url.pathSegments
        when (path.joinToString("/")) {
            "images/placeholder.png" ->
                return MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(placeholder))
            // Tokens only for the client secret; each master token issued works for the other calls.
            "tokens" -> return if (request.getHeader("AmsClientSecret") != data["clientSecret"].asString) status(401)
            else json(JsonObject().apply { addProperty("masterToken", UUID.randomUUID().toString().also(masterTokens::add)) })
            // The admin's logout ends the session of its bearer token.
            "admin/logout" -> return if (!adminTokens.remove(request.getHeader("Authorization")?.removePrefix("Bearer "))) status(401)
            else json(JsonObject().apply { addProperty("status", "ok"); addProperty("message", "Logged out") })
        }
        if (request.getHeader("AmsMasterToken") !in masterTokens) return status(401)
        val posts by lazy {
            data["posts"].asJsonArray.map { post ->
                post.deepCopy().asJsonObject.apply { addProperty("imageUrl", url.resolve("/images/placeholder.png").toString()) }
            }
        }
        val body: JsonElement? = when (path[0]) {
            "settings", "init", "categories", "tags" -> if (path.size == 1) data[path[0]] else null
            "pages" -> if (path.size == 1) data["pages"] else find(data["pages"].asJsonArray, path[1])?.let(::pageData)
            // Posts by query: each key a field that must match; "tag" is one of the post's tags.
            "posts" -> if (path.size > 1) posts.firstOrNull { it["id"].asString == path[1] }
            else JsonArray().apply {
                posts.filter { post -> url.queryParameterNames.all { key -> matches(post, key, url.queryParameter(key)) } }
                    .forEach(::add)
            }
            else -> null
        }
        return body?.let(::json) ?: status(404)
    }

    private fun matches(post: JsonObject, key: String, value: String?) =
        if (key == "tag") post["tags"].asJsonArray.any { it.asString == value } else post[key]?.asString == value

    private fun find(pages: JsonArray, id: String): JsonObject? = pages.map { it.asJsonObject }
        .firstNotNullOfOrNull { if (it["id"].asString == id) it else it["children"]?.let { c -> find(c.asJsonArray, id) } }

    /** A page's block: its title, subtitle and footer, and its children as sub-page links. */
    private fun pageData(page: JsonObject) = page.deepCopy().apply {
        remove("children")?.let { add("items", it) }
    }

    private fun json(body: JsonElement) = MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString())

    private fun status(code: Int) = MockResponse().setResponseCode(code)
}
