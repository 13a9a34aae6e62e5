/*
 * The start command (see README): starts the backend stand-in from stubs/ on 127.0.0.1, writes
 * the settings a user would have saved (backend, update and host-proxy addresses on this
 * machine), launches MainActivity under Robolectric on a TV-sized screen, prints what the screen
 * shows once the channels are there, optionally writes a PNG of the window, and keeps the app and
 * its local HTTP server running for the given number of seconds.
 *
 *   mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dseconds=60 -Dport=1234 -Dpng=screen.png
 */
package com.zendarel.tv

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.edit

import java.io.File

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

import stubs.MiguBackendStub

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun run() {
        val seconds = System.getProperty("seconds", "0")!!.toLong()
        val port = System.getProperty("port", "1234")!!.toInt()
        val png = System.getProperty("png", "")!!
        val backend = MiguBackendStub().apply { start(fi.iki.elonen.NanoHTTPD.SOCKET_READ_TIMEOUT, true) }
        val backendPort = backend.listeningPort
        RuntimeEnvironment.getApplication().getSharedPreferences("migu_tv_prefs", 0).edit {
            putString(MiguApi.KEY_API_URL, backend.baseUrl)
            putString("user_id", "demo")
            putString("token", "demo-token")
            putInt("port", port)
            putString("update_url", "")
            putString("host_proxy_host", "127.0.0.1")
            putInt("host_proxy_port", backendPort)
            putBoolean("use_host_proxy", false)
        }
        println("backend stand-in: ${backend.baseUrl}")

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val grid = activity.findViewById<ViewGroup>(R.id.gridContainer)
        val end = System.currentTimeMillis() + 20_000
        while (grid.childCount == 0 && System.currentTimeMillis() < end) idle(100)
        idle(500)

        listOf(
            "status" to R.id.statusText, "version" to R.id.tvVersion, "header" to R.id.headerActions,
            "tabs" to R.id.categoryTabRow, "banner" to R.id.bannerSlot, "grid title" to R.id.gridCategoryTitle,
            "grid subtitle" to R.id.gridSubtitle, "cards" to R.id.gridContainer, "sidebar" to R.id.sidebarButtons,
            "recent" to R.id.sidebarRecent, "favourites" to R.id.sidebarFavorites, "stats" to R.id.tvStats
        ).forEach { (label, id) -> println("$label: ${texts(activity.findViewById(id)).joinToString(" | ")}") }
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let {
            println("dialog: ${texts(it.window!!.decorView).joinToString(" | ")}")
        }

        if (png.isNotEmpty()) {
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File(png).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: ${File(png).absolutePath}")
        }

        println("local HTTP service: http://127.0.0.1:$port/m3u (running for $seconds s)")
        val stop = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < stop) idle(100)
        backend.stop()
    }

    private fun idle(ms: Long) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(ms)
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
