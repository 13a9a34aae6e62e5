/*
 * Runs a local NanoHTTPD server that publishes a cached channel list as M3U, plain-text and XML
 * guide responses, and turns each channel request into a redirect through its own /proxy endpoint.
 * updateChannelList loads the list in the background into cachedChannelList, and all three list
 * generators read it. serve checks the method and the optional password path segment, then routes
 * the request. A channel path gets its play URL from fetchChannelResult and redirects to /proxy,
 * which fetches the target with OkHttp and rewrites any HLS playlist so that each segment, key and
 * map URI also comes back through /proxy. startHTTP starts the server, and isRunning checks it
 * over loopback.
 */
package com.zendarel.tv

import android.util.Log

import fi.iki.elonen.NanoHTTPD

import java.io.ByteArrayInputStream
import java.net.InetAddress
import java.net.ProtocolException
import java.net.SocketTimeoutException
import java.net.URLEncoder
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import okhttp3.Cookie
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The port given to NanoHTTPD is the listening port, while URLs written into playlists and
 * redirects are built from config.host and config.port. getChannelList is a suspend supplier that
 * only updateChannelList calls.
 */
class MiguHttpServer(
    port: Int,
    val config: MiguConfig,
    private val getChannelList: suspend () -> List<Category>
) : NanoHTTPD(port) {

    companion object {
        private const val TAG = "MiguHttpServer"
    }

    // ---- Channel cache ----
    private var lastUpdateTime: Long = 0
    /**
     * updateChannelList replaces this list as a whole. It stays empty until the first successful
     * load, so until then the playlists and the guide list no channels.
     */
    private var cachedChannelList: List<Category> = emptyList()
    /**
     * IO-dispatcher scope used only to run channel loads away from the request threads.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Client for /proxy fetches. It follows redirects itself, so response.request.url is the final
     * URL that relative playlist entries are resolved against. It shares MiguApi.sharedCookieJar,
     * so cookies stored there by other calls are sent with proxied requests.
     */
    private val proxyClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .followRedirects(true)
        .followSslRedirects(true)
        .cookieJar(MiguApi.sharedCookieJar)
        .build()

    // ---- Proxy header builder ----

    // Generic headers sent with every proxied request.
    private val genericHeaders = mapOf(
        "User-Agent" to "MiguVideo/2600037000 (Android) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Mobile Safari/537.36",
        "Accept" to "*/*",
        "Accept-Language" to "zh-CN,zh;q=0.9,en;q=0.8",
        "Connection" to "keep-alive",
        "Referer" to "https://www.miguvideo.com/"
    )

    /**
     * Returns a fresh mutable copy of genericHeaders for each proxied request. The URL is parsed
     * only to log its host, and a URL that cannot be parsed logs an empty host instead of failing.
     */
    private fun buildProxyHeaders(url: String): Map<String, String> {
        val headers = mutableMapOf<String, String>()
        headers.putAll(genericHeaders)

        // Host of the requested URL, only used for logging
        val urlHost = try {
            java.net.URI(url).host ?: ""
        } catch (_: Exception) { "" }

        Log.d(TAG, "Proxy request to host=$urlHost")

        return headers
    }

    // ---- Channel Data ----
    fun updateChannelList() {
        // Returns at once, and the cache and timestamp change later on an IO thread. Any exception
        // leaves the previous list and time in place.
        scope.launch {
            try {
                val list = getChannelList()
                cachedChannelList = list
                lastUpdateTime = System.currentTimeMillis()
            } catch (_: Exception) { }
        }
    }

    // ---- IP ----
    fun getLocalIP(): String {
        // Falls back to loopback when the local host cannot be resolved or has no address.
        return try {
            val inet = InetAddress.getLocalHost()
            inet.hostAddress ?: "127.0.0.1"
        } catch (e: Exception) {
            "127.0.0.1"
        }
    }

    private fun getBaseURL(): String {
        val host = if (config.host.isEmpty()) "127.0.0.1" else config.host
        return "http://$host:${config.port}"
    }

    private fun passBase(baseURL: String) = if (config.pass.isNotEmpty()) "$baseURL/${config.pass}" else baseURL

    // ---- HTTP Handler ----
    override fun serve(session: NanoHTTPD.IHTTPSession): NanoHTTPD.Response {
        val uri = session.uri
        // Routing looks only at the path. Query strings are read later from the session where
        // needed: catch-up parameters in serveChannel and url in serveProxy.
        val pathOnly = uri.substringBefore("?")
        val method = session.method

        // Only allow GET
        if (method != NanoHTTPD.Method.GET) {
            // A non-GET request is answered with NanoHTTPD's default status and a JSON body
            // carrying the message.
            return NanoHTTPD.newFixedLengthResponse(
                "{\"data\":\"请使用GET请求\"}"
            ).apply {
                addHeader("Content-Type", "application/json;charset=UTF-8")
            }
        }

        // Password
        var path = pathOnly
        // With password "abc", "/abc/123" becomes "/123", "/abc" becomes "/", and any other path
        // gets 403. With an empty password none of these branches match, and the path passes
        // through unchanged.
        if (path.startsWith("/${config.pass}/") && config.pass.isNotEmpty()) {
            path = path.removePrefix("/${config.pass}")
        } else if (path == "/${config.pass}" && config.pass.isNotEmpty()) {
            path = "/"
        } else if (config.pass.isNotEmpty()) {
            return NanoHTTPD.newFixedLengthResponse("{\"data\":\"密码错误\"}").apply {
                status = NanoHTTPD.Response.Status.FORBIDDEN
                addHeader("Content-Type", "application/json;charset=UTF-8")
            }
        }

        // Base URL without the password. Handlers that write links add the password back through
        // passBase.
        val baseURL = getBaseURL()
        Log.d(TAG, "serve: method=$method uri=$uri path=$path")

        return try {
            // Every path not matched here goes to serveChannel, which reads the last path segment
            // as a channel id.
            when {
                path == "/" || path == "/interface.txt" -> {
                    serveInterface(path, baseURL)
                }
                // These paths share serveInterface with "/" and "/interface.txt". serveInterface
                // picks the body and content type for each path.
                path == "/m3u" || path == "/txt" || path == "/main.m3u" -> {
                    serveInterface(path, baseURL)
                }
                path == "/playback.xml" -> {
                    servePlaybackXML(baseURL)
                }
                path.startsWith("/proxy") -> {
                    // The proxy gets the password-prefixed base, so the segment URLs it rewrites
                    // pass the password check when the player requests them.
                    serveProxy(session, passBase(baseURL))
                }
                else -> {
                    serveChannel(path, session)
                }
            }
        } catch (e: Exception) {
            // Any exception a handler throws, including one from fetchChannelResult, ends here as
            // a 500 with the message as plain text. Most proxy fetch errors are caught earlier, in
            // serveProxy and executeProxyRequest.
            Log.e(TAG, "serve error for $uri: ${e.message}", e)
            NanoHTTPD.newFixedLengthResponse(
                "Server error: ${e.message}"
            ).apply {
                status = NanoHTTPD.Response.Status.INTERNAL_ERROR
                addHeader("Content-Type", "text/plain;charset=UTF-8")
            }
        }
    }

    // ---- Interface ----
    private fun serveInterface(path: String, baseURL: String): NanoHTTPD.Response {
        val body: String
        val contentType: String

        // "/" and "/interface.txt" take the else branch: the same M3U body as "/m3u", but labelled
        // text/plain.
        when (path) {
            "/m3u" -> {
                body = generateM3U(baseURL)
                contentType = "audio/x-mpegurl; charset=utf-8"
            }
            "/txt" -> {
                body = generateTxtList(baseURL)
                contentType = "text/plain;charset=UTF-8"
            }
            "/main.m3u" -> {
                body = generateM3U(baseURL)
                contentType = "audio/x-mpegurl; charset=utf-8"
            }
            else -> {
                // Default: serve m3u
                body = generateM3U(baseURL)
                contentType = "text/plain;charset=UTF-8"
            }
        }

        val resp = NanoHTTPD.newFixedLengthResponse(body)
        resp.addHeader("Content-Type", contentType)
        // Only "/m3u" carries an inline content-disposition with the name interface.m3u;
        // "/main.m3u" does not.
        if (path == "/m3u") {
            resp.addHeader("content-disposition", "inline; filename=\"interface.m3u\"")
        }
        return resp
    }

    private fun generateM3U(baseURL: String): String {
        // Prefix channel URLs with the password path segment when one is set
        val passPrefix = passBase(baseURL)

        val sb = StringBuilder()
        // The header points players at this server's playback.xml for the guide and declares
        // append-style catch-up. The player appends the catch-up-source query, with begin and end
        // times filled in as yyyyMMddHHmmss, to a channel URL, and serveChannel passes that query
        // on to the play URL.
        sb.append("#EXTM3U")
        sb.append(" x-tvg-url=\"$passPrefix/playback.xml\"")
        sb.append(" catchup=\"append\"")
        sb.appendLine(" catchup-source=\"?playbackbegin=\${(b)yyyyMMddHHmmss}&playbackend=\${(e)yyyyMMddHHmmss}\"")
        sb.appendLine()

        // Writes one EXTINF line and one URL line per channel, in category order. tvg-id is the
        // channel name, so it matches the channel ids that servePlaybackXML writes.
        cachedChannelList.forEach { cate ->
            cate.channelList.forEach { ch ->
                sb.appendLine("#EXTINF:-1 tvg-id=\"${ch.name}\" tvg-name=\"${ch.name}\" tvg-logo=\"${ch.logo}\" group-title=\"${cate.name}\",${ch.name}")
                sb.appendLine("$passPrefix/${ch.pID}")
            }
        }
        return sb.toString()
    }

    private fun generateTxtList(baseURL: String): String {
        val sb = StringBuilder()
        val passPrefix = passBase(baseURL)
        cachedChannelList.forEach { cate ->
            sb.appendLine("${cate.name},#genre#")
            cate.channelList.forEach { ch ->
                sb.appendLine("${ch.name},$passPrefix/${ch.pID}")
            }
        }
        return sb.toString()
    }

    private fun servePlaybackXML(baseURL: String): NanoHTTPD.Response {
        val sb = StringBuilder()
        sb.appendLine("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
        // Lists only channel elements, one per channel, with id and display name both set to the
        // channel name. No programme entries are written.
        sb.appendLine("<tv generator-info-name=\"Migu TV\" generator-info-url=\"$baseURL\">")

        cachedChannelList.forEach { cate ->
            cate.channelList.forEach { ch ->
                sb.appendLine("    <channel id=\"${ch.name}\">")
                sb.appendLine("        <display-name lang=\"zh\">${ch.name}</display-name>")
                sb.appendLine("    </channel>")
            }
        }

        sb.appendLine("</tv>")
        val resp = NanoHTTPD.newFixedLengthResponse(sb.toString())
        resp.addHeader("Content-Type", "text/xml;charset=UTF-8")
        return resp
    }

    // ---- Channel Playback ----
    private fun serveChannel(path: String, session: NanoHTTPD.IHTTPSession): NanoHTTPD.Response {
        // Strips slashes at both ends, so "/123/" and "/123" both give "123". A bare "/" was
        // already routed to serveInterface, so an empty result here comes from paths such as "//".
        val urlPath = path.trim('/')
        if (urlPath.isEmpty()) {
            return NanoHTTPD.newFixedLengthResponse("地址格式错误").apply {
                addHeader("Content-Type", "application/json;charset=UTF-8")
                status = NanoHTTPD.Response.Status.BAD_REQUEST
            }
        }

        // Query params (catch-up times) come apart from the path
        val pid = urlPath.split("/").last()
        // Raw query string, e.g. the playbackbegin and playbackend pair added by catch-up. It is
        // empty when the request has no query.
        val params = session.queryParameterString ?: ""

        // Only the last segment is checked, so "/x/123" is accepted as id "123", while "/123abc"
        // is rejected with 400.
        if (pid.isEmpty() || !pid.all { it.isDigit() }) {
            val resp = NanoHTTPD.newFixedLengthResponse("地址格式错误: $pid")
            resp.addHeader("Content-Type", "application/json;charset=UTF-8")
            resp.status = NanoHTTPD.Response.Status.BAD_REQUEST
            return resp
        }

        // Blocks the NanoHTTPD request thread until fetchChannelResult returns. This server
        // instance is passed to it.
        val result = runBlocking { fetchChannelResult(pid, this@MiguHttpServer) }
        // An empty url means there is no stream. The result's error text, or a default message, is
        // returned with 400 and the channel id in front.
        if (result.url.isEmpty()) {
            val errMsg = result.error ?: "节目调整，暂不提供服务"
            return NanoHTTPD.newFixedLengthResponse("$pid $errMsg").apply {
                addHeader("Content-Type", "application/json;charset=UTF-8")
                status = NanoHTTPD.Response.Status.BAD_REQUEST
            }
        }

        // Build playback URL with query params
        var playURL = result.url
        if (params.isNotEmpty()) {
            playURL = "$playURL&$params"
        }

        // Redirect to the proxy
        val proxyURL = "${passBase(getBaseURL())}/proxy?url=${URLEncoder.encode(playURL, "UTF-8")}"
        // Answers 302 with a Location header pointing at this server's /proxy, with the whole play
        // URL percent-encoded in the url parameter. The player then fetches the stream through
        // serveProxy.
        return NanoHTTPD.newFixedLengthResponse("").apply {
            addHeader("Content-Type", "application/json;charset=UTF-8")
            addHeader("Location", proxyURL)
            status = NanoHTTPD.Response.Status.FOUND
        }
    }

    // ---- Proxy ----
    private fun serveProxy(session: NanoHTTPD.IHTTPSession, baseURL: String): NanoHTTPD.Response {
        // NanoHTTPD has already decoded the query, so the url value is the plain target URL. If
        // url appears more than once, only the first value is used.
        val params = session.parameters["url"]
        if (params == null || params.isEmpty()) {
            return NanoHTTPD.newFixedLengthResponse("Missing url parameter").apply {
                status = NanoHTTPD.Response.Status.BAD_REQUEST
            }
        }

        val targetUrl = params[0]
        Log.d(TAG, "Proxy request: ${targetUrl.take(150)}...")

        // Validate URL
        try {
            // Parsing only checks syntax, and the parsed URI is discarded. A syntax error becomes
            // a 400 that carries its message.
            java.net.URI(targetUrl)
        } catch (e: Exception) {
            Log.e(TAG, "Invalid URL: ${e.message}")
            return NanoHTTPD.newFixedLengthResponse("Invalid URL: ${e.message}").apply {
                status = NanoHTTPD.Response.Status.BAD_REQUEST
            }
        }

        // Build headers in proxy context
        val headers = buildProxyHeaders(targetUrl)

        return try {
            // Starts with retry count 0. Exceptions that executeProxyRequest does not catch
            // itself, such as other IOExceptions, end up here as a 500.
            executeProxyRequest(targetUrl, headers, baseURL, 0)
        } catch (e: Exception) {
            Log.e(TAG, "Proxy fetch error: ${e.message}", e)
            NanoHTTPD.newFixedLengthResponse("Proxy fetch error: ${e.message} (${e.javaClass.simpleName})").apply {
                status = NanoHTTPD.Response.Status.INTERNAL_ERROR
                addHeader("Content-Type", "text/plain;charset=UTF-8")
            }
        }
    }

    // Fetches the target URL, retrying on protocol errors
    private fun executeProxyRequest(
        targetUrl: String,
        headers: Map<String, String>,
        baseURL: String,
        retryCount: Int
    ): NanoHTTPD.Response {
        val urlHost = try {
            java.net.URI(targetUrl).host ?: "unknown"
        } catch (_: Exception) { "unknown" }

        // Cookie lookups here only feed the log line below. The client's cookie jar attaches
        // cookies when the request is sent.
        val allCookies = MiguApi.sharedCookieJar.getAll()
        val urlCookies = try {
            val host = java.net.URI(targetUrl).host ?: ""
            MiguApi.sharedCookieJar.getCookiesForHost(host)
        } catch (_: Exception) { emptyList<okhttp3.Cookie>() }

        Log.d(TAG, "Proxy req: urlHost=$urlHost, totalCookies=${allCookies.size}, matchedCookiesForUrl=${urlCookies.size}, useHostProxy=${config.useHostProxy}, retry=$retryCount")
        urlCookies.forEach { c ->
            Log.d(TAG, "  Matched cookie: ${c.name} domain=${c.domain}")
        }

        var actualTargetUrl = targetUrl

        // If host proxy is configured, route the CDN request through the host proxy
        var requestHeaders = headers.toMutableMap()
        // With the host proxy on, the target is wrapped as a /proxy?url= request to
        // config.hostProxyHost and config.hostProxyPort, so the fetch goes there instead of
        // straight to the CDN. The same headers are still sent.
        if (config.useHostProxy) {
            val hostProxyURL = "http://${config.hostProxyHost}:${config.hostProxyPort}/proxy?url=${URLEncoder.encode(targetUrl, "UTF-8")}"
            actualTargetUrl = hostProxyURL
        }

        val requestBuilder = Request.Builder()
            .url(actualTargetUrl)
            .get()

        for ((key, value) in requestHeaders) {
            requestBuilder.header(key, value)
        }

        val request = requestBuilder.build()

        return try {
            // The call blocks, and bytes() reads the whole body into memory and closes it. Even
            // video segments are fully buffered before they are sent on.
            val response = proxyClient.newCall(request).execute()
            val bodyBytes = response.body?.bytes() ?: ByteArray(0)
            // Without a Content-Type header, the type is guessed from the extension of the
            // requested URL.
            val contentType = response.header("Content-Type") ?: guessContentType(targetUrl)
            // This is the URL after any redirects OkHttp followed. Relative playlist entries are
            // resolved against it, not against the requested URL.
            val finalUrl = response.request.url.toString()
            Log.d(TAG, "Proxy response: code=${response.code}, contentType=$contentType, size=${bodyBytes.size}, finalUrl=$finalUrl")
            val respHeaders = response.headers.toMap()
            Log.d(TAG, "Response headers: $respHeaders")

            // Check for error status codes first
            if (response.code in 400..599) {
                val bodyPreview = String(bodyBytes, Charsets.UTF_8).take(500)
                val errMsg = "CDN Error: HTTP ${response.code} - ${response.message}\n" +
                        "Body: $bodyPreview\n" +
                        "URL: ${targetUrl.take(300)}\n" +
                        "ReqHeaders: $headers"
                Log.e(TAG, errMsg)
                val httpStatus = mapStatusCode(response.code)
                return NanoHTTPD.newFixedLengthResponse("CDN responded HTTP ${response.code}: ${response.message}\n\nServer response:\n${bodyPreview.take(500)}\n\nRequest URL:\n${targetUrl.take(300)}").apply {
                    this.status = httpStatus
                    addHeader("Content-Type", "text/plain;charset=UTF-8")
                }
            }

            // If the response is m3u8, rewrite URLs in the content
            if (contentType.contains("mpegurl", ignoreCase = true) || 
                finalUrl.endsWith(".m3u8", ignoreCase = true) ||
                finalUrl.contains("m3u8", ignoreCase = true) ||
                targetUrl.contains("m3u8", ignoreCase = true)) {
                val content = String(bodyBytes, Charsets.UTF_8)
                // baseURL here is the password-prefixed base passed down from serve, so the
                // rewritten lines pass the password check.
                val rewritten = rewriteM3u8(content, finalUrl, baseURL)
                Log.d(TAG, "Rewrote m3u8, length=${rewritten.length}")
                NanoHTTPD.newFixedLengthResponse(rewritten).apply {
                    addHeader("Content-Type", "application/vnd.apple.mpegurl; charset=UTF-8")
                    addHeader("Access-Control-Allow-Origin", "*")
                }
            } else {
                // For other content types, just proxy as-is
                // Check if it looks like text (not binary video)
                if (contentType.contains("text", ignoreCase = true) || contentType.contains("html", ignoreCase = true)) {
                    // Log preview for debugging invalid responses
                    val preview = String(bodyBytes, Charsets.UTF_8).take(300)
                    // Text and HTML bodies are still passed through. Only the first 300 characters
                    // are logged.
                    Log.w(TAG, "Unexpected text response: contentType=$contentType, body=$preview")
                }

                // Sends the buffered bytes with status OK for any non-error upstream code, using
                // the upstream or guessed content type. The transfer is chunked because no length
                // is given.
                NanoHTTPD.newChunkedResponse(
                    NanoHTTPD.Response.Status.OK,
                    contentType,
                    ByteArrayInputStream(bodyBytes)
                ).apply {
                    addHeader("Access-Control-Allow-Origin", "*")
                }
            }
        } catch (e: ProtocolException) {
            // Retries recursively after 500 ms while retryCount is 0 or 1. A ProtocolException
            // that keeps happening therefore gets three attempts, then a 400 saying "after 3
            // attempts".
            if (retryCount < 2) {
                Log.w(TAG, "ProtocolException on attempt ${retryCount + 1}, retrying...")
                Thread.sleep(500)
                executeProxyRequest(targetUrl, headers, baseURL, retryCount + 1)
            } else {
                Log.e(TAG, "ProtocolException after ${retryCount + 1} attempts: ${e.message}")
                NanoHTTPD.newFixedLengthResponse("CDN protocol error after ${retryCount + 1} attempts: ${e.message}").apply {
                    status = NanoHTTPD.Response.Status.BAD_REQUEST
                    addHeader("Content-Type", "text/plain;charset=UTF-8")
                }
            }
        } catch (e: SocketTimeoutException) {
            // A timeout maps to 500. Connection refusal, SSL and DNS failures below map to 400.
            Log.e(TAG, "Proxy fetch timeout: ${e.message}", e)
            NanoHTTPD.newFixedLengthResponse("CDN connection timed out").apply {
                status = NanoHTTPD.Response.Status.INTERNAL_ERROR
                addHeader("Content-Type", "text/plain;charset=UTF-8")
            }
        } catch (e: java.net.ConnectException) {
            Log.e(TAG, "Proxy connect error: ${e.message}", e)
            NanoHTTPD.newFixedLengthResponse("CDN connection refused: ${e.message}").apply {
                status = NanoHTTPD.Response.Status.BAD_REQUEST
                addHeader("Content-Type", "text/plain;charset=UTF-8")
            }
        } catch (e: SSLException) {
            Log.e(TAG, "Proxy SSL error: ${e.message}", e)
            NanoHTTPD.newFixedLengthResponse("CDN SSL error: ${e.message}").apply {
                status = NanoHTTPD.Response.Status.BAD_REQUEST
                addHeader("Content-Type", "text/plain;charset=UTF-8")
            }
        } catch (e: java.net.UnknownHostException) {
            Log.e(TAG, "Proxy DNS error: ${e.message}", e)
            NanoHTTPD.newFixedLengthResponse("CDN DNS resolution failed: ${e.message}").apply {
                status = NanoHTTPD.Response.Status.BAD_REQUEST
                addHeader("Content-Type", "text/plain;charset=UTF-8")
            }
        }
    }

    /**
     * Specific codes come first because when takes the first match. The range branches catch the
     * rest, e.g. 502 gives INTERNAL_ERROR and 418 gives BAD_REQUEST.
     */
    private fun mapStatusCode(code: Int): NanoHTTPD.Response.Status {
        return when (code) {
            400 -> NanoHTTPD.Response.Status.BAD_REQUEST
            401 -> NanoHTTPD.Response.Status.UNAUTHORIZED
            403 -> NanoHTTPD.Response.Status.FORBIDDEN
            404 -> NanoHTTPD.Response.Status.NOT_FOUND
            405 -> NanoHTTPD.Response.Status.METHOD_NOT_ALLOWED
            408 -> NanoHTTPD.Response.Status.REQUEST_TIMEOUT
            409 -> NanoHTTPD.Response.Status.CONFLICT
            410 -> NanoHTTPD.Response.Status.GONE
            415 -> NanoHTTPD.Response.Status.UNSUPPORTED_MEDIA_TYPE
            429 -> NanoHTTPD.Response.Status.TOO_MANY_REQUESTS
            500 -> NanoHTTPD.Response.Status.INTERNAL_ERROR
            501 -> NanoHTTPD.Response.Status.NOT_IMPLEMENTED
            503 -> NanoHTTPD.Response.Status.SERVICE_UNAVAILABLE
            in 400..499 -> NanoHTTPD.Response.Status.BAD_REQUEST
            in 500..599 -> NanoHTTPD.Response.Status.INTERNAL_ERROR
            else -> NanoHTTPD.Response.Status.INTERNAL_ERROR
        }
    }

    /**
     * Matches only on how the URL ends, so a URL with a query, e.g. "seg.ts?t=1", falls through to
     * application/octet-stream.
     */
    private fun guessContentType(url: String): String {
        return when {
            url.endsWith(".ts", ignoreCase = true) -> "video/mp2t"
            url.endsWith(".m4s", ignoreCase = true) -> "audio/mp4"
            url.endsWith(".mp4", ignoreCase = true) -> "video/mp4"
            url.endsWith(".key", ignoreCase = true) -> "application/octet-stream"
            url.endsWith(".m3u8", ignoreCase = true) -> "application/vnd.apple.mpegurl"
            url.endsWith(".mpd", ignoreCase = true) -> "application/dash+xml"
            else -> "application/octet-stream"
        }
    }

    // ---- M3U8 Rewriting ----
    private fun rewriteM3u8(content: String, baseUrl: String, proxyBase: String): String {
        // lines() splits on \n, \r\n and \r, and each output line ends with \n through appendLine.
        val lines = content.lines()
        val sb = StringBuilder()

        // Parse base URL
        val base: java.net.URI? = try { java.net.URI(baseUrl) } catch (_: Exception) { null }

        for (line in lines) {
            val trimmed = line.trim()
            // Blank lines are kept, so the playlist keeps its line structure.
            if (trimmed.isEmpty()) {
                sb.appendLine()
                continue
            }

            // Tag lines other than KEY and MAP are copied as they were, untrimmed. KEY and MAP
            // lines are written trimmed, with their URI rewritten.
            if (trimmed.startsWith("#")) {
                // Rewrite URI attributes in key and map tags
                if (trimmed.startsWith("#EXT-X-KEY") || trimmed.startsWith("#EXT-X-MAP")) {
                    sb.appendLine(rewriteTagUri(trimmed, baseUrl, proxyBase, base))
                } else {
                    sb.appendLine(line)
                }
                continue
            }

            // Non-comment line = URI (segment)
            val resolved = resolveUrl(trimmed, baseUrl, base)
            sb.appendLine("$proxyBase/proxy?url=${URLEncoder.encode(resolved, "UTF-8")}")
        }

        return sb.toString()
    }

    private fun rewriteTagUri(tagLine: String, baseUrl: String, proxyBase: String, base: java.net.URI?): String {
        // Only the first quoted URI attribute is used. A tag without one is returned unchanged.
        val attrRegex = Regex("URI=\"([^\"]+)\"")
        val match = attrRegex.find(tagLine) ?: return tagLine

        val originalUri = match.groupValues[1]

        // Absolute URIs are wrapped as they are, because resolveUrl returns them unchanged.
        if (originalUri.startsWith("http://") || originalUri.startsWith("https://")) {
            val resolved = resolveUrl(originalUri, baseUrl, base)
            return tagLine.replace(originalUri, "$proxyBase/proxy?url=${URLEncoder.encode(resolved, "UTF-8")}")
        }

        // data: URIs stay inline, because they carry their content themselves.
        if (originalUri.startsWith("data:")) {
            return tagLine // keep data URIs as-is
        }

        val resolved = resolveUrl(originalUri, baseUrl, base)
        // replace swaps every occurrence of the URI text in the line, not only the attribute
        // value.
        return tagLine.replace(originalUri, "$proxyBase/proxy?url=${URLEncoder.encode(resolved, "UTF-8")}")
    }

    private fun resolveUrl(url: String, baseUrl: String, base: java.net.URI?): String {
        // Absolute http(s) URLs and data: URLs are returned untouched.
        if (url.startsWith("http://") || url.startsWith("https://")) return url
        if (url.startsWith("data:")) return url

        if (base == null) {
            // Fallback: try to resolve manually
            val baseStr = baseUrl.substringBeforeLast("/")
            return if (url.startsWith("/")) {
                // Absolute path: use scheme+host from baseUrl
                val u = java.net.URI(baseStr)
                "${u.scheme}://${u.host}${url}"
            } else {
                "$baseStr/$url"
            }
        }

        return try {
            base.resolve(url).toString()
        } catch (_: Exception) {
            val baseStr = baseUrl.substringBeforeLast("/")
            if (url.startsWith("/")) {
                "${base.scheme}://${base.host}${url}"
            } else {
                "$baseStr/$url"
            }
        }
    }

    // ---- Start / Stop ----
    fun startHTTP() {
        // Stops any running instance first. A failed start gets one more try after 500 ms, and a
        // second failure is only logged, leaving the server stopped.
        stopHTTP()
        try {
            start(config.port)
            Log.i(TAG, "HTTP server started on port ${config.port}")
        } catch (e: Exception) {
            Log.e(TAG, "Error starting HTTP server on port ${config.port}: ${e.message}", e)
            // Try one more time after a short delay
            try {
                Thread.sleep(500)
                start(config.port)
                Log.i(TAG, "HTTP server started on retry, port ${config.port}")
            } catch (e2: Exception) {
                Log.e(TAG, "Fatal error starting HTTP server: ${e2.message}", e2)
            }
        }
    }

    fun stopHTTP() {
        // Errors from stop are ignored, so this can be called whether or not the server ever
        // started.
        try { stop() } catch (_: Exception) { }
    }

    /**
     * Makes a blocking loopback request to "/" on config.port, so on Android it must run off the
     * main thread. Any status from 200 to 499 counts as running, including a 403 from the password
     * check. Connection failures and 5xx answers give false.
     */
    fun isRunning(): Boolean {
        return try {
            val client = OkHttpClient.Builder()
                .connectTimeout(2, TimeUnit.SECONDS)
                .build()
            val request = Request.Builder()
                .url("http://127.0.0.1:${config.port}/")
                .get()
                .build()
            val response = client.newCall(request).execute()
            response.use { it.code in 200..499 }
        } catch (_: Exception) {
            false
        }
    }
}
