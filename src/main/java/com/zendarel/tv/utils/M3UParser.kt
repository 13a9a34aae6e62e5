/*
 * Turns M3U text into ChannelInfo entries by walking lines in order. An #EXTINF line is parsed
 * into a pending ExtInfo, and the next non-comment line is taken as its URL and consumes it. All
 * other `#` lines are ignored. Each pid combines the source id with a hash of the URL, so
 * re-parsing the same list gives the same ids.
 */
package com.zendarel.tv.utils

import com.zendarel.tv.ChannelStore
import com.zendarel.tv.SourceType

/**
 * M3U 通用解析器。
 *
 * 支持：
 * - 标准 #EXTM3U 头部（可有可无，有则忽略）
 * - #EXTINF:-1 tvg-id="x" tvg-name="y" tvg-logo="z" group-title="cat",频道名
 * - 紧随其后的 URL 行
 * - 未带 #EXTINF 的纯列表（每行一个 URL，以文件名为频道名）
 * - 空行、注释行（#开头）自动跳过
 *
 * 输出：解析出来的 [ChannelStore.ChannelInfo] 列表，URL 保留原样。
 */
object M3UParser {

    /**
     * Attributes from one #EXTINF line, held until the following URL line uses them.
     */
    private data class ExtInfo(
        val duration: String = "-1",
        val tvgId: String = "",
        val tvgName: String = "",
        val tvgLogo: String = "",
        val groupTitle: String = "",
        val displayName: String = ""
    )

    fun parse(
        text: String,
        defaultSourceId: String,
        defaultCategory: String,
        sourceType: SourceType = SourceType.CUSTOM_URL
    ): List<ChannelStore.ChannelInfo> {
        // 去 UTF-8 BOM
        val body = if (text.isNotEmpty() && text[0] == '\uFEFF') text.substring(1) else text
        /**
         * Splits on LF or CRLF only; a lone CR stays inside the line and is removed by trim only
         * at the line ends.
         */
        val rawLines = body.split(Regex("\r?\n"))
        val out = ArrayList<ChannelStore.ChannelInfo>()
        /**
         * A second #EXTINF before any URL replaces the first, while comment lines between an
         * #EXTINF and its URL leave it pending.
         */
        var pendingExt: ExtInfo? = null

        for (rawLine in rawLines) {
            val line = rawLine.trim()
            if (line.isEmpty()) continue

            when {
                line.startsWith('#') -> {
                    // #EXTINF:...
                    if (line.startsWith("#EXTINF:", ignoreCase = true)) {
                        // The prefix matches case-insensitively but always has the same length, so
                        // cutting by the length of "#EXTINF:" is correct for "#extinf:" too.
                        val body2 = line.substring("#EXTINF:".length)
                        pendingExt = parseExtInf(body2.trim())
                    }
                    // 其它注释行 / #EXTM3U 头等一律忽略
                }
                else -> {
                    // URL 行
                    val rawUrl = stripWrappingQuotes(line)
                    // A line that is only a pair of quotes gives an empty URL; it adds nothing and
                    // drops any pending #EXTINF.
                    if (rawUrl.isEmpty()) { pendingExt = null; continue }

                    val extInfo = pendingExt
                    val name = if (extInfo?.displayName.isNullOrBlank()) {
                        rawUrl.substringAfterLast('/').substringBefore('?').substringBefore('&')
                            .ifBlank { rawUrl.take(40) }
                    } else {
                        extInfo!!.displayName
                    }
                    // Category order is group-title, then defaultCategory, then "其他".
                    val category = (extInfo?.groupTitle.orEmpty()).ifBlank { defaultCategory }
                        .ifBlank { "其他" }
                    val logo = extInfo?.tvgLogo.orEmpty()
                    // The URL hash is written in base 36, so the same URL in the same source
                    // always gets the same pid.
                    val stableId = Math.abs(rawUrl.hashCode()).toString(36)
                    val pid = "${defaultSourceId}_$stableId"

                    out.add(
                        ChannelStore.ChannelInfo(
                            name = name,
                            pid = pid,
                            category = category,
                            url = rawUrl,
                            logo = logo,
                            sourceType = sourceType,
                            sourceId = defaultSourceId
                        )
                    )
                    // Clearing here makes an #EXTINF apply only to the next URL, so a later bare
                    // URL is named from its file name.
                    pendingExt = null
                }
            }
        }
        return out
    }

    private fun parseExtInf(body: String): ExtInfo {
        // body 形如: -1 tvg-id="x" tvg-name="y" tvg-logo="z" group-title="g",Display Name
        // 解析几个属性 + 名字
        val commaIdx = body.indexOf(',')
        val attrPart: String
        val namePart: String
        // Only the first comma splits attributes from the name, so the name itself may contain
        // commas.
        if (commaIdx >= 0) {
            attrPart = body.substring(0, commaIdx).trim()
            namePart = body.substring(commaIdx + 1).trim()
        } else {
            attrPart = body.trim()
            namePart = ""
        }

        // 把第一个词当成 duration，后面按引号外的 space 拆 k=v
        val parts = attrPart.split(Regex("\\s+(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)")).filter { it.isNotEmpty() }
        val duration = parts.firstOrNull() ?: "-1"
        var tvgId = ""
        var tvgName = ""
        var tvgLogo = ""
        var groupTitle = ""
        for (p in parts.drop(1)) {
            val eq = p.indexOf('=')
            if (eq < 0) continue
            // Keys are lowercased, and "group" counts as group-title. Unknown keys are ignored,
            // and a repeated key keeps its last value.
            val k = p.substring(0, eq).trim().lowercase()
            val v = stripWrappingQuotes(p.substring(eq + 1).trim())
            when (k) {
                "tvg-id" -> tvgId = v
                "tvg-name" -> tvgName = v
                "tvg-logo" -> tvgLogo = v
                "group-title", "group" -> groupTitle = v
            }
        }
        // When there is no text after the comma, tvg-name becomes the display name.
        val display = namePart.ifBlank { tvgName }
        return ExtInfo(duration, tvgId, tvgName, tvgLogo, groupTitle, display)
    }

    /**
     * Removes one matching pair of double quotes, single quotes or backticks. Mismatched quotes
     * and strings shorter than two characters are returned unchanged.
     */
    private fun stripWrappingQuotes(s: String): String {
        if (s.length >= 2) {
            val first = s[0]
            val last = s[s.length - 1]
            if ((first == '"' && last == '"') ||
                (first == '\'' && last == '\'') ||
                (first == '`' && last == '`')) {
                return s.substring(1, s.length - 1)
            }
        }
        return s
    }

}
