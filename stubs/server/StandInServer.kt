/*
 * Stands in for the app's backend, which cannot be had: the HTTP API under /api/ and the realtime
 * WebSocket, on 127.0.0.1, built on OkHttp's MockWebServer. State is in memory, seeded from
 * seed.json next to this file. It answers with the least logic that lets the app's own code work:
 * the token it issued is the token it accepts (HTTP 401 otherwise), claims change the stored
 * balance, lists come from the seed, writes are stored and read back. It checks no signature.
 */
package standin

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.net.InetAddress
import java.util.UUID
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.Headers
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.Buffer
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class StandInServer(private val seedFile: File = findSeed()) : Dispatcher() {
    private val server = MockWebServer()
    private var started = false
    private lateinit var seed: JsonObject
    lateinit var user: JsonObject
        private set
    /** Tokens issued by the login paths, and WebSocket tickets with the token they were issued to. */
    val tokens: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private val tickets = ConcurrentHashMap<String, String>()
    /** "METHOD path token" of every API call, in order; the bodies of writes by path, last one kept. */
    val calls = CopyOnWriteArrayList<String>()
    val stored = ConcurrentHashMap<String, JsonElement>()
    /** The request headers of the last write by path, the query of the last read by path; the byte count of each file PUT under /upload/. */
    val headers = ConcurrentHashMap<String, Headers>()
    val queries = ConcurrentHashMap<String, String>()
    val uploads = ConcurrentHashMap<String, Long>()
    /** Frames the app sent on the socket, and the sockets now open. */
    val frames = CopyOnWriteArrayList<JsonObject>()
    val sockets = CopyOnWriteArrayList<WebSocket>()

    val address get() = "http://127.0.0.1:${server.port}"
    val apiUrl get() = "$address/api/"
    val wsUrl get() = "ws://127.0.0.1:${server.port}/ws"

    /**
     * Starts on a free port (once) and points the app's two address settings at it; each call
     * resets the state to the seed.
     */
    fun start(): StandInServer {
        if (!started) {
            server.dispatcher = this
            server.start(InetAddress.getByName("127.0.0.1"), 0)
            started = true
        }
        seed = JsonParser.parseString(seedFile.readText().replace("{server}", address)).asJsonObject
        user = seed.getAsJsonObject("user").deepCopy()
        listOf(tokens, tickets.keys, calls, stored.keys, headers.keys, queries.keys, uploads.keys, frames).forEach { it.clear() }
        teenPassword = null
        spinDraws = 0
        shelf.clear()
        System.setProperty("tiku.api.url", apiUrl)
        System.setProperty("tiku.ws.url", wsUrl)
        return this
    }

    fun stop() {
        sockets.forEach { it.close(1001, "server stopped") }
        server.shutdown()
    }

    /** Changes a GET answer of the seed, e.g. the review flag: seeded("app/user/config").addProperty("fk", 1). */
    fun seeded(path: String): JsonObject = seed.getAsJsonObject("get").getAsJsonObject(path)

    /** Changes a POST answer of the seed, e.g. a withdrawal that asks for a WeChat bind first. */
    fun seededPost(path: String): JsonObject = seed.getAsJsonObject("post").getAsJsonObject(path)

    /** Sends a server frame {type, data, msgId, timestamp} to every open socket. */
    fun push(type: String, data: JsonObject) {
        val frame = JsonObject().apply {
            addProperty("type", type)
            add("data", data)
            addProperty("msgId", UUID.randomUUID().toString())
            addProperty("timestamp", System.currentTimeMillis())
        }
        sockets.forEach { it.send(frame.toString()) }
    }

    /** An update package: a zip whose one entry is AndroidManifest.xml, as an APK has. */
    private fun apk() = Buffer().also { buffer ->
        ZipOutputStream(buffer.outputStream()).use { it.putNextEntry(ZipEntry("AndroidManifest.xml")); it.write(ByteArray(16)) }
    }

    @Synchronized
    override fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return MockResponse().setResponseCode(400)
        val token = request.getHeader("token").orEmpty()
        when (url.encodedPath) {
            "/ws" -> return socket(url.queryParameter("token") ?: tickets[url.queryParameter("ticket")])
            "/ip" -> return MockResponse().setBody("127.0.0.1")
            "/app.apk" -> return MockResponse().setHeader("Content-Type", "application/vnd.android.package-archive").setBody(apk())
        }
        if (url.encodedPath.startsWith("/upload/") && request.method == "PUT") {
            uploads[url.encodedPath] = request.bodySize
            return MockResponse()
        }
        if (!url.encodedPath.startsWith("/api/")) return MockResponse().setResponseCode(404)
        val path = url.encodedPath.removePrefix("/api/")
        val call = "${request.method} $path $token"
        if (path !in OPEN && token !in tokens) return MockResponse().setResponseCode(401).also { calls += call }
        val body = request.body.readUtf8().let { text ->
            if (text.startsWith("{")) JsonParser.parseString(text) else JsonNull.INSTANCE
        }
        if (request.method != "GET") headers[path] = request.headers else queries[path] = url.query.orEmpty()
        // The call is recorded once its answer is built: a test that changes the seed on seeing it changes no answer built.
        return try {
            ok(if (request.method == "GET") read(path) else write(path, body, token))
        } catch (refused: Refused) {
            ok(JsonNull.INSTANCE, 400, refused.message!!)
        }.also { calls += call }
    }

    private fun read(path: String): JsonElement {
        if (path == "app/user/config") return seeded(path).deepCopy().apply { add("user", user) }
        if (path == "app/novel/bookshelf") return JsonObject().apply {
            val books = seed.getAsJsonObject("get")
            add("books", JsonArray().apply { shelf.forEach { add(books.get("app/novel/books/$it") ?: JsonObject().apply { addProperty("bookId", it) }) } })
        }
        for ((prefix, rule) in seed.getAsJsonObject("readBack").entrySet()) {
            val written = stored[rule.asJsonObject.get("from").asString] as? JsonObject
            if (path.startsWith(prefix) && written != null) {
                return written.deepCopy().apply { rule.asJsonObject.getAsJsonObject("add").entrySet().forEach { (k, v) -> add(k, v) } }
            }
        }
        return seed.getAsJsonObject("get").get(path)?.deepCopy() ?: JsonObject()
    }

    private fun write(path: String, body: JsonElement, token: String): JsonElement {
        stored[path] = body
        seed.getAsJsonObject("claims").get(path)?.let { coins -> return claim(path, coins.asDouble) }
        path.removePrefix("app/novel/bookshelf/").toLongOrNull()?.let { id -> return shelved(id, false) }
        return when (path) {
            "app/auth/code-login" -> issue(body.asJsonObject.get("phone")?.asString)
            in OPEN -> issue()
            "app/user/logout" -> { tokens -= token; user = seed.getAsJsonObject("user").deepCopy(); issue() }
            "app/message/ws-ticket" -> JsonObject().apply {
                val ticket = UUID.randomUUID().toString()
                tickets[ticket] = token
                addProperty("ticket", ticket)
                addProperty("deviceId", body.asJsonObject.get("deviceId")?.asString.orEmpty())
            }
            "app/user/teen-mode/enable" -> teen(true, body.asJsonObject.get("password"))
            "app/user/teen-mode/disable" -> if (passwordMatches(body)) teen(false, null) else throw Refused("密码错误")
            "app/user/teen-mode/verify-password" -> JsonObject().apply { addProperty("verified", passwordMatches(body)) }
            "app/twoauth/verify" -> verifyIdentity(body.asJsonObject)
            "app/novel/bookshelf" -> shelved(body.asJsonObject.get("bookId").asLong, true)
            "app/novel/bookshelf/batch-remove" -> JsonObject().apply { addProperty("removed", body.asJsonObject.getAsJsonArray("bookIds").count { shelf.remove(it.asLong) }) }
            "app/spin/draw" -> if (drawsLeft() > 0) draw() else throw Refused("今日抽奖次数已用完")
            else -> seed.getAsJsonObject("post").get(path)?.deepCopy() ?: JsonObject()
        }
    }

    /**
     * Real-name check as the identity service answers it: an 18-character ID number whose last
     * character is the GB 11643 check code of the first 17 digits, and a name, pass.
     */
    private fun verifyIdentity(body: JsonObject) = JsonObject().apply {
        val name = body.get("name")?.asString.orEmpty()
        val id = body.get("cardno")?.asString.orEmpty()
        val weights = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
        val valid = name.isNotBlank() && id.length == 18 && id.take(17).all(Char::isDigit) &&
            "10X98765432"[id.take(17).mapIndexed { i, c -> (c - '0') * weights[i] }.sum() % 11] == id[17]
        addProperty("success", valid)
        addProperty("status", if (valid) 1 else 0)
        if (valid) {
            addProperty("cardno", id)
            addProperty("realname", name)
        } else {
            addProperty("message", "身份信息核验未通过")
        }
    }

    private var teenPassword: JsonElement? = null

    private fun passwordMatches(body: JsonElement) =
        teenPassword != null && teenPassword == body.asJsonObject.get("password")

    /** Teen mode turned on or off; the state is what GET app/user/teen-mode answers from then on. */
    private fun teen(enabled: Boolean, password: JsonElement?) = JsonObject().apply {
        teenPassword = password
        val state = seeded("app/user/teen-mode")
        state.addProperty("enabled", enabled)
        state.addProperty("hasPassword", password != null)
        state.addProperty("updatedAt", System.currentTimeMillis())
        addProperty("success", true)
        add("state", state)
    }

    /** Wheel draws made since start(); the draws left are the wheel page's count less these. */
    private var spinDraws = 0

    private fun drawsLeft() = seeded("app/spin/page").get("remainingCount").asInt - spinDraws

    /** A wheel draw: one of the page's prizes (uniformly, the page gives no odds) by its slot index, and one draw less. */
    private fun draw(): JsonObject {
        val page = seeded("app/spin/page")
        val prize = page.getAsJsonArray("prizeList").toList().random().asJsonObject
        spinDraws++
        return seededPost("app/spin/draw").deepCopy().apply {
            add("prizeId", prize.get("id"))
            add("prizeIndex", prize.get("index"))
            add("rewardType", prize.get("rewardType"))
            add("rewardTypeText", prize.get("rewardTypeText"))
            add("rewardAmount", prize.get("amount"))
            addProperty("usedCount", page.get("usedCount").asInt + spinDraws)
            addProperty("remainingCount", drawsLeft())
        }
    }

    /** Book ids on the shelf, in the order added; GET app/novel/bookshelf lists their seeded details. */
    private val shelf = LinkedHashSet<Long>()

    /** A book put on the shelf (POST app/novel/bookshelf) or taken off (DELETE app/novel/bookshelf/{id}). */
    private fun shelved(id: Long, on: Boolean) = JsonObject().apply {
        if (on) shelf += id else shelf -= id
        addProperty("bookId", id)
        addProperty("isInBookshelf", on)
    }

    /** A claim: adds the seeded coins to the stored balance and answers what was gained. */
    private fun claim(path: String, coins: Double): JsonObject {
        user.addProperty("coin", user.get("coin").asDouble + coins)
        return (seed.getAsJsonObject("post").get(path)?.deepCopy() as? JsonObject ?: JsonObject()).apply {
            addProperty("success", true)
            addProperty("claimed", true)
            addProperty("coinAmount", coins)
            addProperty("gainCoin", coins)
            addProperty("totalCoin", user.get("coin").asDouble)
        }
    }

    /** A login: a new token for the seed user; a code login binds the user to the phone it gave (loginType 3). */
    private fun issue(phone: String? = null): JsonObject {
        val token = "standin-" + UUID.randomUUID()
        tokens += token
        if (phone != null) {
            user.addProperty("phone", phone)
            user.addProperty("loginType", 3)
        }
        return JsonObject().apply {
            addProperty("accessToken", token)
            addProperty("refreshToken", "refresh-$token")
            addProperty("token", token)
            add("user", user)
        }
    }

    /** A write the API refuses: answered with a business code that is not 0 (success) and its message. */
    private class Refused(message: String) : Exception(message)

    /** The API's envelope; a refusal has a business code that is not 0 (success) and its message. */
    private fun ok(data: JsonElement, code: Int = 0, message: String = "ok") = MockResponse()
        .setHeader("Content-Type", "application/json")
        .setBody(gson.toJson(JsonObject().apply {
            addProperty("code", code)
            addProperty("msg", message)
            addProperty("message", message)
            add("data", data)
        }))

    /** Upgrades to the WebSocket for an issued token: greets with system/connected, answers heartbeats. */
    private fun socket(token: String?): MockResponse {
        if (token == null || token !in tokens) return MockResponse().setResponseCode(401)
        return MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                sockets += webSocket
                push("system", JsonObject().apply {
                    addProperty("event", "connected")
                    addProperty("userId", user.get("id").asInt)
                })
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                val frame = JsonParser.parseString(text).asJsonObject
                frames += frame
                if (frame.get("type")?.asString == "heartbeat") {
                    webSocket.send("""{"type":"heartbeat","data":{"event":"pong"},"timestamp":${System.currentTimeMillis()}}""")
                }
                // A walk started over the socket is kept like the HTTP start (the page then answers counting).
                if (frame.get("type")?.asString == "walker.counting.start") stored["app/walker/start"] = frame.get("data") ?: JsonObject()
                // Steps sent over the socket are kept like the HTTP upload and acknowledged.
                if (frame.get("type")?.asString == "walker.steps.sync") {
                    val data = frame.getAsJsonObject("data")
                    stored["app/walker/steps/sync"] = data
                    push("walker", JsonObject().apply {
                        addProperty("event", "walker.steps.sync.ack")
                        add("requestId", data.get("requestId"))
                        addProperty("success", true)
                    })
                }
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) { sockets -= webSocket }
            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) { sockets -= webSocket }
        })
    }

    companion object {
        /** Paths that log in, so they need no token. */
        val OPEN = setOf("app/user/track", "app/auth/code-login", "app/auth/wechat-login", "app/user/wechat-login")
        private val gson = Gson().newBuilder().serializeNulls().create()

        fun findSeed(): File = listOf("../stubs/server/seed.json", "stubs/server/seed.json").map(::File).first { it.exists() }
    }
}
