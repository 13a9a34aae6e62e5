/*
 * Drives MainActivity under Robolectric against the local backend. It covers the start-up
 * dashboard (tabs, banner, cards, stats, recent list), an empty and a silent backend, tab
 * switching, refresh and exit, the settings dialog, and the update check. Assertions read the
 * visible text of view groups and click by label. Where a result comes from background work, the
 * test waits on a condition over the views before reading them.
 */
package com.zendarel.tv

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioGroup

import androidx.appcompat.app.AlertDialog
import androidx.core.content.edit

import java.net.ServerSocket
import java.time.Duration

import org.json.JSONArray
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
class MainActivityTest : AppTest() {

    @Test
    fun startShowsCatalogueTabsBannerCardsAndStats() {
        val activity = launchMain().get()
        // The catalogue holds four categories with 10 channels between them. The first tab is
        // selected at start, so the grid shows its four CCTV cards and the banner offers its first
        // channel.
        assertEquals(listOf("央视", "卫视", "体育", "开发预置"), texts(activity.findViewById(R.id.categoryTabRow)))
        assertEquals(listOf("▶ 立即观看 CCTV-1 综合"), texts(activity.findViewById(R.id.bannerSlot)))
        assertEquals("央视", activity.findViewById<android.widget.TextView>(R.id.gridCategoryTitle).text)
        assertEquals(listOf("CCTV-1 综合", "CCTV-2 财经", "CCTV-5 体育", "CCTV-13 新闻"), texts(activity.findViewById(R.id.gridContainer)))
        assertEquals(listOf("共 10 频道 · 4 分类"), texts(activity.findViewById(R.id.tvStats)))
        assertEquals(listOf("暂无观看记录"), texts(activity.findViewById(R.id.sidebarRecent)))
        assertEquals(View.GONE, activity.progressBar.visibility)
    }

    @Test
    fun emptyCatalogueSaysTheListIsEmpty() {
        // The catalogue is replaced before the activity is built, so the very first load returns
        // an empty array and no cards are added.
        backend.catalogue = JSONArray()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { activity.progressBar.visibility == View.GONE }
        assertEquals("加载完成，但频道列表为空", activity.statusText.text)
        assertEquals(0, activity.findViewById<android.view.ViewGroup>(R.id.gridContainer).childCount)
    }

    @Test
    fun backendThatDoesNotAnswerTimesOutAfter30Seconds() {
        // ServerSocket(0) binds a free port that accepts connections but never answers, so the
        // catalogue request hangs. The progress bar is still shown after 29 idle seconds and
        // hidden after 31, ending with the empty-list message.
        ServerSocket(0).use { silent ->
            prefs.edit { putString(MiguApi.KEY_API_URL, "http://127.0.0.1:${silent.localPort}") }
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            assertEquals(View.VISIBLE, activity.progressBar.visibility)
            assertEquals("加载频道列表中...", activity.statusText.text)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29))
            assertEquals(View.VISIBLE, activity.progressBar.visibility)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            waitUntil { activity.progressBar.visibility == View.GONE }
            assertEquals("加载完成，但频道列表为空", activity.statusText.text)
        }
    }

    @Test
    fun tabClickSwitchesTheGrid() {
        val activity = launchMain().get()
        clickText(activity.findViewById(R.id.categoryTabRow), "卫视")
        assertEquals("卫视", activity.findViewById<android.widget.TextView>(R.id.gridCategoryTitle).text)
        assertEquals(listOf("东方卫视", "浙江卫视", "湖南卫视"), texts(activity.findViewById(R.id.gridContainer)))
        assertEquals(listOf("▶ 立即观看 东方卫视"), texts(activity.findViewById(R.id.bannerSlot)))
    }

    @Test
    fun refreshReloadsAChangedCatalogueAndExitStopsTheService() {
        val controller = launchMain()
        val activity = controller.get()
        // Keeping only index 2 of the catalogue, the sports category, proves that refresh fetches
        // the list again: the tabs then start with "体育".
        backend.catalogue = JSONArray().put(backend.catalogue.get(2))
        clickText(activity.findViewById(R.id.sidebarButtons), "⟳ 刷新")
        waitUntil { texts(activity.findViewById(R.id.categoryTabRow)).first() == "体育" }
        assertEquals(listOf("咪咕体育", "足球直播"), texts(activity.findViewById(R.id.gridContainer)))

        // Before exit the local server answers /m3u with 200. After exit and the destroy,
        // connecting must fail, so exit stops the service.
        assertEquals(200, get("http://127.0.0.1:$port/m3u").code)
        clickText(activity.findViewById(R.id.sidebarButtons), "✕ 退出")
        assertTrue(activity.isFinishing)
        controller.pause().stop().destroy()
        assertFalse(runCatching { get("http://127.0.0.1:$port/m3u") }.isSuccess)
    }

    @Test
    fun settingsShowSavedPrefsAndSavingRestartsTheService() {
        prefs.edit { putString("pass", "pw") }
        val activity = launchMain().get()
        clickText(activity.findViewById(R.id.headerActions), "⚙ 设置")
        val dialog = latestDialog() as AlertDialog
        assertEquals("tester", dialog.findViewById<EditText>(R.id.etUserId)!!.text.toString())
        assertEquals(port.toString(), dialog.findViewById<EditText>(R.id.etPort)!!.text.toString())
        assertEquals("pw", dialog.findViewById<EditText>(R.id.etPass)!!.text.toString())
        assertFalse(dialog.findViewById<CheckBox>(R.id.cbHostProxy)!!.isChecked)
        // The dialog must show the saved values: the password written just before launch, the host
        // proxy unchecked and the normal font scale.
        assertEquals(R.id.rbScaleNormal, dialog.findViewById<RadioGroup>(R.id.rgFontScale)!!.checkedRadioButtonId)

        // Saving writes the new port, rate type and extra-large scale to prefs and applies the
        // scale through ThemeManager. It also restarts the server on the new port, still behind
        // the "pw" prefix, after which the old port refuses connections.
        val newPort = freePort()
        dialog.findViewById<EditText>(R.id.etPort)!!.setText(newPort.toString())
        dialog.findViewById<EditText>(R.id.etRateType)!!.setText("4")
        dialog.findViewById<RadioGroup>(R.id.rgFontScale)!!.check(R.id.rbScaleXLarge)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(newPort, prefs.getInt("port", 0))
        assertEquals(4, prefs.getInt("rate_type", 0))
        assertEquals(ThemeManager.FontScale.XLARGE, ThemeManager.scale)
        assertEquals("XLARGE", prefs.getString("font_scale", ""))
        // The restart does not finish within the click, so requests to the new port fail or lack
        // channels at first. The loop retries until the M3U lists "咪咕体育".
        waitUntil { runCatching { get("http://127.0.0.1:$newPort/pw/m3u").body!!.string() }.getOrDefault("").contains("咪咕体育") }
        assertFalse(runCatching { get("http://127.0.0.1:$port/m3u") }.isSuccess)
    }

    @Test
    fun newerVersionOffersTheUpdateAndABadDownloadShowsTheError() {
        // The backend's version answer is newer than the app, so the offer appears with no user
        // action. Confirming it downloads a zip that is no signed APK, and the failure dialog
        // names the signature mismatch.
        launchMain()
        waitUntil { latestDialog() != null }
        val offer = latestDialog() as AlertDialog
        assertTrue(texts(offer.window!!.decorView).contains("发现新版本 v1.7"))
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { latestDialog()?.let { "下载失败" in texts(it.window!!.decorView) } == true }
        assertTrue(texts(latestDialog()!!.window!!.decorView).contains("安装包签名与当前应用不一致"))
    }

    @Test
    fun manualCheckWithTheSameVersionSaysLatest() {
        // With versionCode 16 no offer appears at start. A manual check through "↻ 更新" then
        // reports the current version name and code in a toast.
        backend.version.put("versionCode", 16)
        val activity = launchMain().get()
        assertEquals(null, latestDialog())
        clickText(activity.findViewById(R.id.headerActions), "↻ 更新")
        waitUntil { ShadowToast.getTextOfLatestToast()?.startsWith("已是最新版本") == true }
        assertEquals("已是最新版本 v1.6 (16)", ShadowToast.getTextOfLatestToast())
    }
}
