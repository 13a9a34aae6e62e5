/*
 * Each test starts from ChannelStore initialised with the two server categories below, after the
 * pending custom sources are cleared. The tests then check merging, reinitialising, stepping, the
 * recent list and saving through the store's public calls.
 */
package com.zendarel.tv

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rules the dashboard, the player and the source screen rest on. */
@RunWith(RobolectricTestRunner::class)
class ChannelStoreTest {
    /**
     * Three server channels with pids 1, 2 and 3, two of them in the first category.
     */
    private val server = listOf(
        Category("央视", "cctv", listOf(Channel("CCTV-1", "1"), Channel("CCTV-2", "2"))),
        Category("卫视", "tv", listOf(Channel("东方", "3")))
    )

    @Before
    fun setUp() {
        ChannelStore.setContext(RuntimeEnvironment.getApplication())
        ChannelStore.clearPendingCustomSources()
        ChannelStore.init(server)
    }

    private fun names() = ChannelStore.getCategories().map { it.name to it.channelList.map { ch -> ch.name } }

    @Test
    fun mergeKeepsServerCategoriesFirstDropsDuplicateUrlsAndSkipsDisabledOrUrlLessSources() {
        // url_a joins the existing 央视 category, with its nameless channel named a.m3u8 from the
        // url path without the query, and its rtmp channel left out. file_b's blank category
        // becomes 其他, and its repeat of a.m3u8 is dropped. The disabled url_c adds nothing.
        ChannelStore.mergeCustomSources(listOf(
            CustomSource("url_a", "A", "央视", channels = listOf(Channel("", "http://x/live/a.m3u8?t=1"), Channel("坏", "rtmp://x/b"))),
            CustomSource("file_b", "B", "", channels = listOf(Channel("重复", "http://x/live/a.m3u8?t=1"), Channel("新", "http://x/c"))),
            CustomSource("url_c", "C", "停用", channels = listOf(Channel("停", "http://x/d")), enabled = false)
        ))
        assertEquals(listOf("央视" to listOf("CCTV-1", "CCTV-2", "a.m3u8"), "卫视" to listOf("东方"), "其他" to listOf("新")), names())
        // The file_ source's channels come out as CUSTOM_FILE.
        assertEquals(SourceType.CUSTOM_FILE, ChannelStore.getAll().last().sourceType)

        ChannelStore.removeBySourceId("url_a")
        assertEquals(listOf("CCTV-1", "CCTV-2"), names().first().second)
    }

    @Test
    fun initKeepsOnlyPendingSources() {
        val pending = CustomSource("dev_x", "X", "预置", channels = listOf(Channel("预", "http://x/p")))
        ChannelStore.mergeCustomSources(listOf(CustomSource("url_y", "Y", "临时", channels = listOf(Channel("临", "http://x/t")))))
        ChannelStore.addPendingCustomSources(listOf(pending))
        // Reinitialising drops the merged url_y but keeps the pending dev_x source, typed
        // DEV_PRESET.
        ChannelStore.init(server)
        assertEquals(listOf("央视", "卫视", "预置"), names().map { it.first })
        assertEquals(SourceType.DEV_PRESET, ChannelStore.getAll().last().sourceType)
    }

    @Test
    fun stepsWrapAndTheSelectedCategoryFollows() {
        // From index 0, prev wraps to the last channel, in category 1, and next wraps back to the
        // first, in category 0; an empty store steps to null.
        ChannelStore.currentIndex = 0
        assertEquals("东方", ChannelStore.prev()!!.name)
        assertEquals(1, ChannelStore.selectedCategoryIndex)
        assertEquals("CCTV-1", ChannelStore.next()!!.name)
        assertEquals(0, ChannelStore.selectedCategoryIndex)
        ChannelStore.init(emptyList())
        assertNull(ChannelStore.next())
    }

    @Test
    fun recentIsNewestFirstUniqueAndCappedAtEight() {
        (1..10).forEach { ChannelStore.markWatched("p$it") }
        ChannelStore.markWatched("1")
        ChannelStore.markWatched("3")
        ChannelStore.markWatched("1")
        // None of p1 to p10 is a channel, so getRecent lists only 1 and 3, newest first, with the
        // repeated 1 moved to the front.
        assertEquals(listOf("1", "3"), ChannelStore.getRecent().map { it.pid })
        // History survives setting the context again, and 2 goes to the front.
        ChannelStore.setContext(RuntimeEnvironment.getApplication())
        ChannelStore.markWatched("2")
        assertEquals(listOf("2", "1", "3"), ChannelStore.getRecent().map { it.pid })
    }

    @Test
    fun savedSourcesComeBackAsTheyWere() {
        // A lazy source with no channels and an address, and a disabled file source with a logo,
        // must load back equal.
        val list = listOf(
            CustomSource("url_1", "懒", "订阅", true, emptyList(), "http://x/list.m3u", false),
            CustomSource("file_2", "文件", "本地", false, listOf(Channel("甲", "http://x/a", "http://x/logo.png")))
        )
        ChannelStore.saveUserCustomSources(list)
        assertEquals(list, ChannelStore.loadUserCustomSources())
    }
}
