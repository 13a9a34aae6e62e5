/*
 * Drives the source screen from the dashboard against the backend stub that AppTest sets up. The
 * helpers open the screen from the sidebar, fill and confirm the add dialog, and hand a file URI
 * back as a picker result. Each test then checks the screen's list, ChannelStore, the saved list
 * and the toasts.
 */
package com.zendarel.tv

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.appcompat.app.AlertDialog

import java.io.File

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CustomSourcesActivityTest : AppTest() {

    private fun openSources(main: MainActivity): CustomSourcesActivity {
        clickText(main.findViewById(R.id.sidebarButtons), "📺 M3U 源管理")
        // Under Robolectric the click only records the intent; building an activity from it runs
        // the screen.
        return Robolectric.buildActivity(CustomSourcesActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    private fun addUrl(screen: CustomSourcesActivity, vararg fields: String) {
        val before = screen.sources.size
        clickText(screen.window.decorView, "＋ 添加 URL 源")
        val dialog = latestDialog() as AlertDialog
        fun inputs(v: View): List<EditText> = (v as? EditText)?.let { listOf(it) }
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { inputs(g.getChildAt(it)) } }.orEmpty()
        // Fields fill the dialog's inputs in order: address, name, category; zip stops at the
        // shorter list.
        inputs(dialog.window!!.decorView).zip(fields).forEach { (input, text) -> input.setText(text) }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The fetch runs on Dispatchers.IO, so the test waits for the list to grow.
        waitUntil { screen.sources.size == before + 1 }
    }

    private fun pickDocument(screen: CustomSourcesActivity, button: String, action: String, file: File) {
        clickText(screen.window.decorView, button)
        val request = shadowOf(screen).nextStartedActivityForResult
        assertEquals(action, request.intent.action)
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    @Test
    fun devPresetsReachTheDashboardOnTheFirstRender() {
        val main = launchMain().get()
        clickText(main.findViewById(R.id.categoryTabRow), "开发预置")
        // The preset category holds a single stream, present already on the first render.
        assertEquals(listOf("HLS 测试流"), texts(main.findViewById(R.id.gridContainer)))
        assertEquals(SourceType.DEV_PRESET, ChannelStore.getAll().last().sourceType)
    }

    @Test
    fun urlSourcesAreParsedOrTakenAsOneStreamOrSavedLazy() {
        val controller = launchMain()
        val screen = openSources(controller.get())
        addUrl(screen, "${backend.baseUrl}/channels.m3u", "后端列表", "订阅")
        // The backend's list yields 9 channels.
        assertEquals(9, screen.sources[0].channels.size)
        assertTrue(screen.sources[0].sourceId.startsWith("url_"))
        assertEquals("添加成功（9 个频道）", ShadowToast.getTextOfLatestToast())
        addUrl(screen, "${backend.baseUrl}/hls/100001/index.m3u8", "", "直链")
        // A direct stream address becomes one channel named after its last path segment.
        assertEquals(listOf("index.m3u8"), screen.sources[1].channels.map { it.name })
        // freePort returns a port nothing listens on, so the fetch fails and the source is kept
        // with its address and no channels.
        val offline = "http://127.0.0.1:${freePort()}/list.m3u"
        addUrl(screen, offline, "离线", "离线源")
        assertEquals(offline, screen.sources[2].m3uUrl)
        assertTrue(texts(screen.window.decorView).contains("离线 · 离线源 · 0 个频道 · 懒加载"))
        // The screen's list and the saved list match after each add.
        assertEquals(screen.sources.toList(), ChannelStore.loadUserCustomSources())

        screen.finish()
        // On resume the dashboard rereads the saved sources: 订阅 has channels and gets a tab, while
        // the lazy 离线源 has none and gets none.
        controller.pause().resume()
        val tabs = texts(controller.get().findViewById(R.id.categoryTabRow))
        assertTrue(tabs.toString(), "订阅" in tabs && "离线源" !in tabs)
    }

    @Test
    fun importingAFileAddsItsChannelsAndAnUnreadableOneSaysSo() {
        val screen = openSources(launchMain().get())
        val file = File(app.cacheDir, "list.m3u")
        file.writeText("#EXTM3U\n#EXTINF:-1 group-title=\"x\",本地一台\nhttp://example.invalid/a.m3u8\n#EXTINF:-1,本地二台\nhttp://example.invalid/b.m3u8\n")
        pickDocument(screen, "导入 M3U 文件", Intent.ACTION_OPEN_DOCUMENT, file)
        waitUntil { screen.sources.size == 1 }
        assertEquals(listOf("本地一台", "本地二台"), screen.sources[0].channels.map { it.name })
        assertEquals("导入成功（2 个频道）", ShadowToast.getTextOfLatestToast())
        assertEquals(2, ChannelStore.getAll().count { it.sourceType == SourceType.CUSTOM_FILE })

        // A missing file makes opening throw, so the read-failed toast shows and the saved list
        // keeps its one source.
        pickDocument(screen, "导入 M3U 文件", Intent.ACTION_OPEN_DOCUMENT, File(app.cacheDir, "missing.m3u"))
        waitUntil { ShadowToast.getTextOfLatestToast() == "读取文件失败" }
        assertEquals(1, ChannelStore.loadUserCustomSources().size)
    }

    @Test
    fun exportWritesLocalAddressesForMiguChannelsAndFallsBackToAFile() {
        val screen = openSources(launchMain().get())
        val file = File(app.cacheDir, "out.m3u")
        pickDocument(screen, "导出全部频道", Intent.ACTION_CREATE_DOCUMENT, file)
        waitUntil { ShadowToast.getTextOfLatestToast()?.startsWith("已保存") == true }
        val text = file.readText()
        // A Migu channel is written as a local service address on the test's port.
        assertTrue(text, text.contains("group-title=\"央视\",CCTV-1 综合\nhttp://127.0.0.1:$port/m3u2/100001\n"))
        assertTrue(text, text.contains(",HLS 测试流\nhttps://test-streams.mux.dev/x36xhzz/x36xhzz.m3u8\n"))
        // The local service answers that address with a redirect, seen because the client does not
        // follow it.
        assertEquals(302, get("http://127.0.0.1:$port/m3u2/100001").code)

        // With activity checking on, an intent no activity resolves throws
        // ActivityNotFoundException, which sends export to the fallback file with the same
        // contents.
        shadowOf(app).checkActivities(true)
        clickText(screen.window.decorView, "导出全部频道")
        waitUntil { ShadowToast.getTextOfLatestToast()?.startsWith("已导出到") == true }
        assertEquals(text, File(screen.getExternalFilesDir(null), "channels.m3u").readText())
    }

    @Test
    fun disablingKeepsTheSourceSavedButUnmergedAndDeletingRemovesIt() {
        // The store needs its context before sources can be saved ahead of the dashboard's start.
        ChannelStore.setContext(app)
        ChannelStore.saveUserCustomSources(listOf(
            CustomSource("url_1", "订阅A", "订阅", true, listOf(Channel("甲台", "http://example.invalid/a.m3u8")))
        ))
        val controller = launchMain()
        assertTrue("订阅" in texts(controller.get().findViewById(R.id.categoryTabRow)))
        val screen = openSources(controller.get())

        clickText(screen.window.decorView, "停用")
        // Disabling keeps the source saved but flagged off, removes its channels and marks the
        // row.
        assertFalse(ChannelStore.loadUserCustomSources().single().enabled)
        assertTrue(ChannelStore.getAll().none { it.sourceId == "url_1" })
        assertTrue(texts(screen.window.decorView).contains("订阅A · 订阅 · 1 个频道 · 已停用"))
        // After resume the dashboard no longer shows the disabled category.
        controller.pause().resume()
        assertFalse("订阅" in texts(controller.get().findViewById(R.id.categoryTabRow)))

        // Enabling merges the channels back; deleting clears both the saved list and the store.
        clickText(screen.window.decorView, "启用")
        assertTrue(ChannelStore.getAll().any { it.sourceId == "url_1" })
        clickText(screen.window.decorView, "删除")
        assertEquals(emptyList<CustomSource>(), ChannelStore.loadUserCustomSources())
        assertTrue(ChannelStore.getAll().none { it.sourceId == "url_1" })
    }
}
