/*
 * Each test gets a fresh backend stub and settings pointing the app at it. Afterwards the local
 * HTTP service is stopped, MiguApi's cached list emptied and the stub stopped, so no state carries
 * into the next test. The helpers pump the Robolectric main looper, since Dispatchers.Main
 * coroutines and posted view work run only when it idles. Other helpers walk view trees to read or
 * click what is shown.
 */
package com.zendarel.tv

import android.app.Dialog
import android.content.SharedPreferences
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.edit

import java.net.ServerSocket

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

import stubs.MiguBackendStub

/**
 * Base of the tests: each starts the backend stand-in on 127.0.0.1 and saves the settings a user
 * would have (backend, update and host-proxy addresses on this machine, a free local port), so
 * nothing reaches an address the code names.
 */
abstract class AppTest {
    lateinit var backend: MiguBackendStub
    val app get() = RuntimeEnvironment.getApplication()
    val prefs: SharedPreferences get() = app.getSharedPreferences("migu_tv_prefs", 0)
    /**
     * JUnit makes a new instance per test, so each test gets its own port.
     */
    val port = freePort()
    /**
     * Redirects are not followed, so a test sees the local server's own 302.
     */
    val http = OkHttpClient.Builder().followRedirects(false).build()

    @Before
    fun startBackend() {
        backend = MiguBackendStub().apply { start(5000, true) }
        // Written before any activity starts, so the first reads of these settings already see the
        // stub.
        prefs.edit {
            putString(MiguApi.KEY_API_URL, backend.baseUrl)
            putString("user_id", "tester")
            putString("token", "secret")
            putInt("port", port)
            putString("update_url", "${backend.baseUrl}/version.json")
            putString("host_proxy_host", "127.0.0.1")
            putInt("host_proxy_port", backend.listeningPort)
            putBoolean("use_host_proxy", false)
        }
    }

    @After
    fun stopAll() {
        MiguHttpService.stop(app)
        MiguApi.clearCache()
        backend.stop()
    }

    /**
     * Port 0 lets the system pick a free port; the socket closes at once so the service can bind
     * it.
     */
    fun freePort() = ServerSocket(0).use { it.localPort }

    /** Starts MainActivity and waits until the catalogue and the dev presets are on screen. */
    fun launchMain(): ActivityController<MainActivity> {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitUntil { "开发预置" in texts(controller.get().findViewById(R.id.categoryTabRow)) }
        return controller
    }

    fun waitUntil(timeoutMs: Long = 60_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // Runs queued main-thread work before each check. The condition is tested before the
            // deadline, so one met on the last pass still counts.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
            Thread.sleep(10)
        }
    }

    /**
     * Buttons are TextViews, so their labels are included, in depth-first order.
     */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun clickText(root: View, text: String) {
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        var view = checkNotNull(find(root)) { "no view shows \"$text\"" }
        // Climbs from the matched label to the nearest ancestor with a click listener, such as a
        // row wrapping the text.
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A dismissed dialog counts as none.
     */
    fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    fun get(url: String): Response = http.newCall(Request.Builder().url(url).build()).execute()
}
