/*
 * Writes channels as an M3U playlist in UTF-8. The playlist starts with a #EXTM3U header, and each
 * channel gets an #EXTINF line with escaped attributes and a name, followed by its stream URL.
 * MIGU channels get a URL built from the base address and their pid, while others keep their
 * stored URL.
 */
package com.zendarel.tv.utils

import com.zendarel.tv.ChannelStore
import com.zendarel.tv.SourceType
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.nio.charset.StandardCharsets

/**
 * 将当前频道列表导出为标准 M3U 文本（标准 UTF-8 无 BOM）。
 *
 * 咪咕频道：url 写为 `{miguBaseUrl}/m3u2/{pid}`。
 *
 * 二开频道：原样写入原始 URL。
 */
object M3UExporter {

    fun export(
        channels: List<ChannelStore.ChannelInfo>,
        miguBaseUrl: String,      // 咪咕服务的基础地址，末尾的 '/' 会被去掉
        out: OutputStream
    ) {
        val baseUrl = miguBaseUrl.trimEnd('/')
        val writer = OutputStreamWriter(out, StandardCharsets.UTF_8).buffered()
        writer.appendLine("#EXTM3U")
        for (ch in channels) {
            val logo = ch.logo.escapeAttr()
            val group = ch.category.escapeAttr()
            // A blank name falls back to the pid. Unlike the attributes, this text after the comma
            // is not escaped.
            val name = ch.name.ifBlank { ch.pid }
            val nameAttr = ch.name.escapeAttr()
            val pid = ch.pid.escapeAttr()

            val sb = StringBuilder()
            sb.append("#EXTINF:-1")
            // Attributes with empty values are left out, so pid "cctv1" with no logo or category
            // gives `#EXTINF:-1 tvg-id="cctv1" tvg-name="…",name`.
            if (pid.isNotEmpty()) sb.append(" tvg-id=\"").append(pid).append('"')
            if (nameAttr.isNotEmpty()) sb.append(" tvg-name=\"").append(nameAttr).append('"')
            if (logo.isNotEmpty()) sb.append(" tvg-logo=\"").append(logo).append('"')
            if (group.isNotEmpty()) {
                sb.append(" group-title=\"").append(group).append('"')
            }
            sb.append(',').append(name)
            writer.appendLine(sb.toString())

            // The MIGU path uses the raw pid, not the escaped one used in tvg-id.
            val url = if (ch.sourceType == SourceType.MIGU) {
                "$baseUrl/m3u2/${ch.pid}"
            } else {
                ch.url
            }
            writer.appendLine(url)
        }
        // The stream is flushed but not closed, so the caller still owns and must close `out`.
        writer.flush()
    }

    /**
     * Replaces XML-special characters with entities and turns line breaks into spaces, so a value
     * cannot close its quoted attribute or split the #EXTINF line.
     */
    private fun String.escapeAttr(): String {
        if (isEmpty()) return ""
        val sb = StringBuilder(length + 8)
        for (c in this) {
            when (c) {
                '&'  -> sb.append("&amp;")
                '"'  -> sb.append("&quot;")
                '<'  -> sb.append("&lt;")
                '>'  -> sb.append("&gt;")
                '\n' -> sb.append(' ')
                '\r' -> sb.append(' ')
                else -> sb.append(c)
            }
        }
        return sb.toString()
    }
}
