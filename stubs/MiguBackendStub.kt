/*
 * Stand-in for the Migu backend, which can't be had here: the channel catalogue, the play
 * addresses, the HLS stream host and the update server, as one small HTTP server on 127.0.0.1.
 * It is written from the app's calls (MiguApi.fetchChannelList, fetchChannelResult,
 * MiguHttpServer's proxy, MainActivity.checkUpdate) and serves what stubs/backend.json holds:
 *
 *   GET /live/channels                 the catalogue: categories, each with its channelList
 *   GET /live/play?pid&userId&token&rateType
 *                                      {"url": play address} and a session cookie, or
 *                                      {"url": "", "message": why} (no login, unknown pid)
 *   GET /hls/{pid}/index.m3u8          a live HLS playlist with relative key and segment URIs
 *   GET /hls/{pid}/key.bin, seg{n}.ts  the AES-128 key and the encrypted segments; all three
 *                                      need the session cookie (403 without it)
 *   GET /channels.m3u                  the catalogue as an M3U list of stream addresses
 *   GET /version.json, /app.apk        the update check and a download that is no signed APK
 */
package stubs

import fi.iki.elonen.NanoHTTPD

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.security.MessageDigest
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import org.json.JSONArray
import org.json.JSONObject

class MiguBackendStub(dataFile: File = File("stubs/backend.json"), port: Int = 0) : NanoHTTPD("127.0.0.1", port) {
    private val data = JSONObject(dataFile.readText())

    /** The catalogue served; a test may replace it. */
    @Volatile
    var catalogue: JSONArray = data.getJSONArray("categories")

    /** The update answer served at /version.json; a test may change it. */
    val version: JSONObject = data.getJSONObject("version")

    private val segmentCount = data.optInt("segments", 3)
    private val sessions = ConcurrentHashMap.newKeySet<String>()

    val baseUrl: String get() = "http://127.0.0.1:$listeningPort"

    override fun serve(session: IHTTPSession): Response {
        val path = session.uri
        return when {
            path == "/live/channels" -> text(Response.Status.OK, "application/json", catalogue.toString())
            path == "/live/play" -> play(session.parameters)
            path.startsWith("/hls/") -> hls(path.removePrefix("/hls/").split("/"), session.cookies.read(SESSION_COOKIE))
            path == "/channels.m3u" -> text(Response.Status.OK, "audio/x-mpegurl", channelsM3u())
            path == "/version.json" -> text(Response.Status.OK, "application/json", version.toString())
            path == "/app.apk" -> bytes("application/vnd.android.package-archive", notAnApk())
            else -> text(Response.Status.NOT_FOUND, "text/plain", "not found: $path")
        }
    }

    private fun play(params: Map<String, List<String>>): Response {
        fun param(name: String) = params[name]?.firstOrNull().orEmpty()
        val pid = param("pid")
        val answer = JSONObject()
        when {
            param("userId").isBlank() || param("token").isBlank() ->
                answer.put("url", "").put("message", "未登录：请先填写 userId 和 token")
            channelName(pid) == null -> answer.put("url", "").put("message", "节目不存在")
            else -> {
                val id = UUID.randomUUID().toString()
                sessions.add(id)
                answer.put("url", "$baseUrl/hls/$pid/index.m3u8?rateType=${param("rateType")}")
                return text(Response.Status.OK, "application/json", answer.toString()).apply {
                    addHeader("Set-Cookie", "$SESSION_COOKIE=$id; Path=/")
                }
            }
        }
        return text(Response.Status.OK, "application/json", answer.toString())
    }

    private fun hls(parts: List<String>, sessionId: String?): Response {
        val pid = parts.first()
        val file = parts.getOrNull(1).orEmpty()
        if (sessionId == null || sessionId !in sessions) return text(Response.Status.FORBIDDEN, "text/plain", "no session")
        if (channelName(pid) == null) return text(Response.Status.NOT_FOUND, "text/plain", "no channel $pid")
        val segment = Regex("seg(\\d+)\\.ts").matchEntire(file)?.groupValues?.get(1)?.toInt()
        return when {
            file == "index.m3u8" -> text(Response.Status.OK, "application/vnd.apple.mpegurl", playlist())
            file == "key.bin" -> bytes("application/octet-stream", key(pid))
            segment != null && segment < segmentCount -> bytes("video/mp2t", segment(pid, segment))
            else -> text(Response.Status.NOT_FOUND, "text/plain", "no file $file")
        }
    }

    private fun playlist() = buildString {
        append("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:0\n")
        append("#EXT-X-KEY:METHOD=AES-128,URI=\"key.bin\"\n")
        for (n in 0 until segmentCount) append("#EXTINF:2.0,\nseg$n.ts\n")
    }

    private fun key(pid: String): ByteArray = MessageDigest.getInstance("MD5").digest("key:$pid".toByteArray())

    /**
     * Segment n of pid as served: MPEG-TS null packets carrying the channel's name, encrypted with
     * AES-128-CBC under the channel key, the IV being the media sequence number (as HLS says).
     */
    fun segment(pid: String, n: Int): ByteArray {
        val label = "${channelName(pid)} #$n".toByteArray()
        val plain = ByteArray(188 * 4) { i ->
            when (i % 188) {
                0 -> 0x47
                1 -> 0x1F
                2 -> 0xFF
                3 -> 0x10
                else -> label[i % 188 % label.size].toInt()
            }.toByte()
        }
        val iv = ByteArray(16).also { it[15] = n.toByte() }
        return Cipher.getInstance("AES/CBC/PKCS5Padding").run {
            init(Cipher.ENCRYPT_MODE, SecretKeySpec(key(pid), "AES"), IvParameterSpec(iv))
            doFinal(plain)
        }
    }

    private fun channels() = (0 until catalogue.length()).flatMap { i ->
        val cat = catalogue.getJSONObject(i)
        val list = cat.getJSONArray("channelList")
        (0 until list.length()).map { cat.getString("name") to list.getJSONObject(it) }
    }

    private fun channelName(pid: String) = channels().firstOrNull { it.second.getString("pID") == pid }?.second?.getString("name")

    private fun channelsM3u() = buildString {
        append("#EXTM3U\n")
        for ((category, ch) in channels()) {
            append("#EXTINF:-1 tvg-name=\"${ch.getString("name")}\" group-title=\"$category\",${ch.getString("name")}\n")
            append("$baseUrl/hls/${ch.getString("pID")}/index.m3u8\n")
        }
    }

    /** A zip archive, but no APK signed like the app: the app must refuse to install it. */
    private fun notAnApk(): ByteArray = ByteArrayOutputStream().also { out ->
        ZipOutputStream(out).use { zip ->
            zip.putNextEntry(ZipEntry("readme.txt"))
            zip.write("stand-in update for version ${version.optString("version")}".toByteArray())
            zip.closeEntry()
        }
    }.toByteArray()

    private fun text(status: Response.Status, type: String, body: String): Response =
        newFixedLengthResponse(status, "$type; charset=utf-8", body)

    private fun bytes(type: String, body: ByteArray): Response =
        newFixedLengthResponse(Response.Status.OK, type, ByteArrayInputStream(body), body.size.toLong())

    companion object {
        const val SESSION_COOKIE = "stream_session"
    }
}
