/*
 * Checks PlayerActivity as started from the dashboard. It covers the URL the VideoView gets for a
 * Migu channel and for a custom one, key handling for stepping through channels and marking
 * favourites, and the dashboard lists after returning. openPlayer builds the player from the
 * intent the main activity started last, so each test clicks a card or action before opening.
 */
package com.zendarel.tv

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.VideoView

import androidx.core.content.edit

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PlayerActivityTest : AppTest() {

    /**
     * nextStartedActivity takes the intent off the queue, so each click that starts the player is
     * matched by one call.
     */
    private fun openPlayer(from: MainActivity): PlayerActivity =
        Robolectric.buildActivity(PlayerActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()

    private fun playing(player: PlayerActivity): String {
        // Searches the window depth first for the first VideoView. If none is found, the !! below
        // throws.
        fun find(v: View): VideoView? = v as? VideoView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // videoURIString holds the URI last set on the view, so it follows each channel change.
        return shadowOf(find(player.window.decorView)!!).videoURIString
    }

    private fun press(player: PlayerActivity, keyCode: Int) {
        player.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
    }

    @Test
    fun cardPlaysMiguChannelsThroughTheLocalServerAndCustomOnesByUrl() {
        prefs.edit { putString("pass", "pw") }
        val main = launchMain().get()
        clickText(main.findViewById(R.id.gridContainer), "CCTV-2 财经")
        // A Migu channel plays through the local server's address, with the "pw" prefix and its
        // pid, and playing adds it to the recent list.
        assertEquals("http://127.0.0.1:$port/pw/100002", playing(openPlayer(main)))
        assertEquals(listOf("100002"), ChannelStore.getRecent().map { it.pid })

        clickText(main.findViewById(R.id.categoryTabRow), "开发预置")
        clickText(main.findViewById(R.id.gridContainer), "HLS 测试流")
        assertEquals("https://test-streams.mux.dev/x36xhzz/x36xhzz.m3u8", playing(openPlayer(main)))
    }

    @Test
    fun playAllStartsAtTheFirstChannelAndUpDownStepWrappingAtTheEnds() {
        val main = launchMain().get()
        clickText(main.findViewById(R.id.headerActions), "▶ 播放全部")
        val player = openPlayer(main)
        assertEquals("http://127.0.0.1:$port/100001", playing(player))
        // Up from the first channel wraps to the last, the HLS test stream, and down wraps back.
        // CHANNEL_DOWN moves the same way as down, from 100001 to 100002.
        press(player, KeyEvent.KEYCODE_DPAD_UP)
        assertEquals("https://test-streams.mux.dev/x36xhzz/x36xhzz.m3u8", playing(player))
        press(player, KeyEvent.KEYCODE_DPAD_DOWN)
        assertEquals("http://127.0.0.1:$port/100001", playing(player))
        press(player, KeyEvent.KEYCODE_CHANNEL_DOWN)
        assertEquals("http://127.0.0.1:$port/100002", playing(player))
    }

    @Test
    fun menuMarksTheFavouriteAndTheDashboardShowsItAfterReturning() {
        val controller = launchMain()
        val main = controller.get()
        clickText(main.findViewById(R.id.gridContainer), "CCTV-13 新闻")
        val player = openPlayer(main)
        // MENU marks the current channel as a favourite and confirms it with a toast.
        press(player, KeyEvent.KEYCODE_MENU)
        assertEquals("已收藏：CCTV-13 新闻", ShadowToast.getTextOfLatestToast())
        assertTrue(ChannelStore.isFavorite("100013"))

        player.onBackPressed()
        assertTrue(player.isFinishing)
        // Resuming the dashboard refreshes its sidebar, which then lists the channel both as
        // favourite and as recently watched.
        controller.pause().resume()
        assertEquals(listOf("CCTV-13 新闻"), texts(main.findViewById(R.id.sidebarFavorites)))
        assertEquals(listOf("CCTV-13 新闻"), texts(main.findViewById(R.id.sidebarRecent)))
    }
}
