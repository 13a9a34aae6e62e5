/*
 * Turns a URL into a custom source: HLS-looking URLs become one channel with no network access,
 * and other URLs are downloaded and parsed as M3U. If no channels come out, the URL is kept for
 * later loading. Saving, merging and UI updates then run on the main thread.
 */
package com.zendarel.tv

import android.util.Log
import android.widget.Toast
import com.zendarel.tv.utils.M3UParser
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/** 拉取 URL 内容并添加自定义源（HLS 直链或 M3U 文本） */
internal suspend fun CustomSourcesActivity.fetchAndAddUrlSource(
    url: String,
    name: String,
    sourceId: String,
    cat: String
) {
    // 关键判断：URL 本身包含 .m3u8 路径或 format=m3u8 参数，则视为 HLS 直链，
    // 跳过文本解析，直接构造一个 Channel。
    val isDirectHls = url.lowercase().let { it.contains(".m3u8") || it.contains("format=m3u8") }
    val channels = mutableListOf<Channel>()
    var m3uUrl: String? = null

    if (isDirectHls) {
        channels.add(Channel(name.ifBlank { url.substringAfterLast('/').substringBefore('?').ifBlank { url } }, url, ""))
    } else {
        // 连接超时 10 秒，读取超时 15 秒；失败时按空文本处理
        val text = try {
            val client = OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS).build()
            val req = Request.Builder().url(url).get().build()
            // A missing body counts as empty text, the same as a failed fetch.
            client.newCall(req).execute().use { it.body?.string() ?: "" }
        } catch (e: Exception) {
            Log.w("CustomSourcesAct", "URL 源 $name 拉取失败（仍允许保存为懒加载源）", e); ""
        }

        if (text.isNotEmpty()) {
            val parsed = M3UParser.parse(text, sourceId, cat, SourceType.CUSTOM_URL)
            parsed.forEach { channels.add(Channel(it.name, it.url, it.logo)) }
        }
        // 拉不到或解析不出频道时，记录 m3uUrl，保存为懒加载源
        if (channels.isEmpty()) m3uUrl = url
    }

    val src = CustomSource(sourceId, name, cat, true, channels, m3uUrl, true)
    // Toasts and list refreshes must run on the main thread, so appending and saving happen there
    // too.
    withContext(Dispatchers.Main) {
        sources.add(src)
        ChannelStore.saveUserCustomSources(sources)
        // A source with no channels is only persisted, not merged into the store.
        if (channels.isNotEmpty()) ChannelStore.mergeCustomSources(listOf(src))
        Toast.makeText(ctx(), "添加成功（${channels.size} 个频道）", Toast.LENGTH_SHORT).show()
        refreshListUI()
    }
}
