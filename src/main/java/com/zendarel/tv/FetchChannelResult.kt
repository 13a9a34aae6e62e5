package com.zendarel.tv

import okhttp3.HttpUrl.Companion.toHttpUrl

import org.json.JSONObject

/** A play address, or an empty url with the reason there is none. */
data class ChannelResult(val url: String = "", val error: String? = null)

/**
 * Asks the backend (GET {api}/live/play) for the play address of pid with the server's login and
 * quality settings. Cookies set with the answer land in MiguApi.sharedCookieJar.
 */
suspend fun fetchChannelResult(pid: String, server: MiguHttpServer): ChannelResult {
    val config = server.config
    val url = "${MiguApi.apiUrl}/live/play".toHttpUrl().newBuilder()
        .addQueryParameter("pid", pid)
        .addQueryParameter("userId", config.userId)
        .addQueryParameter("token", config.token)
        .addQueryParameter("rateType", config.rateType.toString())
        .addQueryParameter("hdr", config.enableHDR.toString())
        .addQueryParameter("h265", config.enableH265.toString())
        .build()
    return try {
        val json = JSONObject(MiguApi.getText(url))
        ChannelResult(json.optString("url", ""), json.optString("message", "").ifEmpty { null })
    } catch (e: Exception) {
        ChannelResult(error = "获取播放地址失败: ${e.message}")
    }
}
