/*
 * Exercises the app's local HTTP service end to end against the backend on 127.0.0.1. It covers
 * the playlist formats under a password prefix, the redirect from a channel id to the proxy, and
 * the proxy rewriting HLS and carrying the session cookie. It also covers the error answers and
 * chaining through a second server used as host proxy. startService waits until the text playlist
 * lists a known channel, so every test begins with the catalogue loaded.
 */
package com.zendarel.tv

import androidx.core.content.edit

import java.net.URLDecoder
import java.net.URLEncoder

import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MiguHttpServiceTest : AppTest() {
    /**
     * Read on each use, so it always follows the current port.
     */
    private val base get() = "http://127.0.0.1:$port"

    private fun startService(txt: String = "/txt") {
        MiguHttpService.start(app)
        // Failures and 403 answers count as an empty body. The loop therefore keeps waiting until
        // the service is up and its list contains "足球直播".
        waitUntil { runCatching { get("$base$txt").body!!.string() }.getOrDefault("").contains("足球直播") }
    }

    @Test
    fun playlistsListTheCatalogueWithThePasswordPrefix() {
        prefs.edit { putString("pass", "pw") }
        startService("/pw/txt")
        val m3u = get("$base/pw/m3u").body!!.string()
        // With the password "pw", every path needs the /pw prefix. The M3U header points x-tvg-url
        // at the prefixed playback.xml and declares append-style catch-up, each channel URL is the
        // base plus /pw/ and the pid, and "/pw/" alone returns the M3U.
        assertTrue(m3u, m3u.startsWith("#EXTM3U x-tvg-url=\"$base/pw/playback.xml\" catchup=\"append\" catchup-source=\"?playbackbegin="))
        assertTrue(m3u, m3u.contains("group-title=\"央视\",CCTV-1 综合\n$base/pw/100001\n"))
        assertTrue(m3u, m3u.contains("group-title=\"体育\",足球直播\n$base/pw/300002\n"))
        assertEquals(m3u, get("$base/pw/").body!!.string())
        get("$base/m3u").use { assertEquals(403, it.code) }
        assertTrue(get("$base/pw/txt").body!!.string().contains("卫视,#genre#\n东方卫视,$base/pw/200001\n"))
        assertTrue(get("$base/pw/playback.xml").body!!.string().contains("<display-name lang=\"zh\">湖南卫视</display-name>"))
        // A POST is not served: it gets a JSON message asking for GET.
        val post = http.newCall(Request.Builder().url("$base/m3u").post("".toRequestBody()).build()).execute()
        assertEquals("{\"data\":\"请使用GET请求\"}", post.body!!.string())
        // The channel address redirects to the prefixed proxy. The proxy also checks the prefix,
        // so the same URL without /pw/ gets 403.
        val location = get("$base/pw/100001").header("Location")!!
        assertTrue(location, location.startsWith("$base/pw/proxy?url="))
        assertEquals(200, get(location).code)
        get(location.replace("/pw/", "/")).use { assertEquals(403, it.code) }
    }

    @Test
    fun playRedirectsToTheProxyWhichRewritesThePlaylistAndCarriesTheCookie() {
        startService()
        // The backend playlist uses relative key and segment names. The proxied one must have its
        // key URI and all three segment lines rewritten to absolute proxy URLs.
        val redirect = get("$base/100005")
        assertEquals(302, redirect.code)
        val location = redirect.header("Location")!!
        assertTrue(location, location.startsWith("$base/proxy?url="))

        val playlist = get(location).body!!.string()
        assertTrue(playlist, playlist.contains("#EXT-X-KEY:METHOD=AES-128,URI=\"$base/proxy?url="))
        val segments = playlist.lines().filter { it.isNotBlank() && !it.startsWith("#") }
        assertEquals(3, segments.size)
        assertTrue(segments.all { it.startsWith("$base/proxy?url=") })
        val proxied = get(segments[1])
        assertEquals(200, proxied.code)
        // The segment bytes from the proxy must equal what the backend encrypts for segment 1 of
        // 100005.
        assertArrayEquals(backend.segment("100005", 1), proxied.body!!.bytes())
        // the stand-in answers a segment only to the session cookie handed out with the play address
        assertEquals(403, get(URLDecoder.decode(segments[1].substringAfter("url="), "UTF-8")).code)
        // The cookie set by /live/play is kept in MiguApi's shared cookie jar for 127.0.0.1. This
        // is how the proxied request passes the session check that the direct request fails.
        assertTrue(MiguApi.sharedCookieJar.getCookiesForHost("127.0.0.1").any { it.name == "stream_session" })
        // Catch-up parameters given on the channel address are appended to the play URL after
        // rateType=3, which matches the append mode in the M3U header.
        val catchUp = get("$base/100005?playbackbegin=20261218080000&playbackend=20261218090000").header("Location")!!
        assertTrue(catchUp, URLDecoder.decode(catchUp, "UTF-8").endsWith("?rateType=3&playbackbegin=20261218080000&playbackend=20261218090000"))
    }

    @Test
    fun badAddressesUnknownChannelsAndMissingLoginGetErrors() {
        startService()
        get("$base/abc").use { assertEquals(400, it.code); assertEquals("地址格式错误: abc", it.body!!.string()) }
        get("$base/999999").use { assertEquals(400, it.code); assertEquals("999999 节目不存在", it.body!!.string()) }
        get("$base/proxy").use { assertEquals(400, it.code) }
        fun proxy(url: String) = get("$base/proxy?url=${URLEncoder.encode(url, "UTF-8")}")
        // A backend 404 comes back as 404 with a "CDN responded" text, while a refused connection
        // comes back as 400.
        proxy("${backend.baseUrl}/nothing").use { assertEquals(404, it.code); assertTrue(it.body!!.string().startsWith("CDN responded HTTP 404")) }
        proxy("http://127.0.0.1:${freePort()}/live.m3u8").use { assertEquals(400, it.code); assertTrue(it.body!!.string().startsWith("CDN connection refused")) }

        // Stopping, clearing the token and starting again makes the backend refuse with a message.
        // The service returns it as 400 with the pid in front.
        MiguHttpService.stop(app)
        prefs.edit { putString("token", "") }
        startService()
        get("$base/100001").use { assertEquals(400, it.code); assertTrue(it.body!!.string().startsWith("100001 未登录")) }
    }

    @Test
    fun hostProxyCarriesProxiedRequests() {
        // the host machine's server: the same program with its own host proxy off
        val hostPort = freePort()
        // This server runs with its own host proxy off, so it fetches directly instead of chaining
        // again. It lists no channels, because only its /proxy path is used.
        val hostProxy = MiguHttpServer(hostPort, MiguConfig(port = hostPort, useHostProxy = false)) { emptyList() }
        hostProxy.startHTTP()
        // With the host proxy turned on and its port saved before the start, segment URLs in the
        // rewritten playlist point through the host server's /proxy, nested inside the local proxy
        // URL.
        prefs.edit {
            putBoolean("use_host_proxy", true)
            putInt("host_proxy_port", hostPort)
        }
        startService()
        val playlist = get(get("$base/100005").header("Location")!!).body!!.string()
        val segment = playlist.lines().filter { it.isNotBlank() && !it.startsWith("#") }[1]
        assertTrue(segment, URLDecoder.decode(segment, "UTF-8").contains("127.0.0.1:$hostPort/proxy?url="))
        assertArrayEquals(backend.segment("100005", 1), get(segment).body!!.bytes())
        // Once the host server stops, the same segment fails with the refused-connection 400,
        // which shows the request really went through it.
        hostProxy.stopHTTP()
        get(segment).use { assertEquals(400, it.code); assertTrue(it.body!!.string().startsWith("CDN connection refused")) }
    }
}
