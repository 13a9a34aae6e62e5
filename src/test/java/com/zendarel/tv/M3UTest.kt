/*
 * Checks M3U parsing and export in plain JVM tests. The parser gets one text that mixes a byte
 * order mark, CRLF line ends, a quoted URL, two #EXTINF lines in a row and a bare URL, and the
 * test compares the resulting names, groups, URLs and logo. The exporter writes two channels to a
 * byte stream, and the test compares its whole UTF-8 text.
 */
package com.zendarel.tv

import com.zendarel.tv.utils.M3UExporter
import com.zendarel.tv.utils.M3UParser

import java.io.ByteArrayOutputStream

import org.junit.Assert.assertEquals
import org.junit.Test

class M3UTest {

    @Test
    fun parserTakesNamesGroupsAndLogosWithTheirFallbacks() {
        val text = "\uFEFF#EXTM3U\r\n" +
            "#EXTINF:-1 tvg-name=\"名\" tvg-logo=\"http://x/l.png\" group-title=\"新闻\",\r\n" +
            "\"http://x/a.m3u8\"\r\n" +
            "#EXTINF:-1,被替换\n#EXTINF:-1 group=体育,B 台, 高清\nhttp://x/b\n" +
            "http://x/path/c.m3u8?token=1\n" +
            "#EXTINF:-1,丢弃\n\"\"\nhttp://x/d\n"
        val out = M3UParser.parse(text, "file_1", "", SourceType.CUSTOM_FILE)
        assertEquals(listOf("名", "B 台, 高清", "c.m3u8", "d"), out.map { it.name })
        assertEquals(listOf("新闻", "体育", "其他", "其他"), out.map { it.category })
        assertEquals(listOf("http://x/a.m3u8", "http://x/b", "http://x/path/c.m3u8?token=1", "http://x/d"), out.map { it.url })
        assertEquals("http://x/l.png", out[0].logo)
        // The pids must be the same whether the source type is passed or left at its default. With
        // an empty group argument, the fallback group is "其他", while "本地" is used when it is
        // given.
        assertEquals(out.map { it.pid }, M3UParser.parse(text, "file_1", "").map { it.pid })
        assertEquals("本地", M3UParser.parse("http://x/e", "f", "本地").single().category)
        val spaced = M3UParser.parse("#EXTINF:-1 tvg-name=\"凤凰 中文\" group-title=\"港澳 台\",\nhttp://x/f", "f", "").single()
        assertEquals("凤凰 中文" to "港澳 台", spaced.name to spaced.category)
    }

    @Test
    fun exporterEscapesAttributesAndLeavesEmptyOnesOut() {
        val out = ByteArrayOutputStream()
        // The second channel has an empty name and group. It is exported under its id "u_1",
        // without tvg-name or group-title, and with its own URL. The first channel's address is
        // the base URL plus "m3u2/" and its id. Quotes, <, > and & are escaped in the attributes,
        // and a newline becomes a space in tvg-name, but the display name after the comma keeps
        // them raw.
        M3UExporter.export(listOf(
            ChannelStore.ChannelInfo("A \"1\"\n台", "7", "新<闻>&"),
            ChannelStore.ChannelInfo("", "u_1", "", "http://x/u", sourceType = SourceType.CUSTOM_URL)
        ), "http://h:1/", out)
        assertEquals(
            "#EXTM3U\n" +
                "#EXTINF:-1 tvg-id=\"7\" tvg-name=\"A &quot;1&quot; 台\" group-title=\"新&lt;闻&gt;&amp;\",A \"1\"\n台\n" +
                "http://h:1/m3u2/7\n" +
                "#EXTINF:-1 tvg-id=\"u_1\",u_1\nhttp://x/u\n",
            out.toString("UTF-8")
        )
    }
}
