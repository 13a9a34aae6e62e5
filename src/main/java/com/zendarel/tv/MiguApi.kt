package com.zendarel.tv

import android.content.Context
import android.util.Log
import android.view.View

import java.io.IOException
import java.util.concurrent.TimeUnit

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import org.json.JSONArray

/**
 * Client of the Migu backend. The backend's address is the "api_url" setting of the app's
 * preferences file (default: the service's public address); fetchChannels and MiguHttpService
 * read it. The channel list fetched last is kept in memory until clearCache. Every request goes
 * through sharedCookieJar, so cookies the backend sets with a play address are sent on to the
 * stream host by MiguHttpServer's proxy client.
 */
object MiguApi {
    private const val TAG = "MiguApi"
    private const val PREFS_NAME = "migu_tv_prefs"
    const val KEY_API_URL = "api_url"
    const val DEFAULT_API_URL = "https://www.miguvideo.com"

    @Volatile
    var apiUrl: String = DEFAULT_API_URL
        private set

    val sharedCookieJar = SharedCookieJar()

    private val client = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .cookieJar(sharedCookieJar)
        .build()

    /** The list fetched last; empty before the first fetch and after clearCache. */
    @Volatile
    var channelList: List<Category> = emptyList()
        private set

    fun getCachedChannelList(): List<Category> = channelList

    fun clearCache() {
        channelList = emptyList()
    }

    fun useSettings(context: Context) {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        apiUrl = (prefs.getString(KEY_API_URL, "") ?: "").trim().trimEnd('/').ifEmpty { DEFAULT_API_URL }
    }

    /**
     * Fetches the list into channelList. It never throws but for cancellation: it runs as a child
     * of MainActivity's scope, which a failing child would cancel. On failure the cache is kept.
     */
    suspend fun fetchChannels(context: Context) {
        useSettings(context)
        try {
            fetchChannelList()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e(TAG, "fetchChannels failed: ${e.message}", e)
        }
    }

    /** GET {api}/live/channels: a JSON array of categories, each with its channelList. */
    suspend fun fetchChannelList(): List<Category> {
        val arr = JSONArray(getText("$apiUrl/live/channels".toHttpUrl()))
        val list = (0 until arr.length()).map { i ->
            val cat = arr.getJSONObject(i)
            val chArr = cat.optJSONArray("channelList") ?: JSONArray()
            Category(
                name = cat.optString("name", ""),
                vomsID = cat.optString("vomsID", ""),
                channelList = (0 until chArr.length()).map { j ->
                    val ch = chArr.getJSONObject(j)
                    Channel(ch.optString("name", ""), ch.optString("pID", ""), ch.optString("logo", ""))
                }
            )
        }
        channelList = list
        return list
    }

    /**
     * Runs beside a load: after 30 s a fetch still running is cancelled and the screen says so.
     * The cold load shows the progress bar, a background refresh of a cached list does not.
     */
    suspend fun watchFetchTimeout(fetchJob: Job, activity: MainActivity) {
        if (activity.progressBar.visibility == View.VISIBLE) activity.awaitRetryChannelsTimeout(fetchJob)
        else activity.awaitChannelsTimeout(fetchJob)
    }

    /** A GET whose call is cancelled with the coroutine, so a timeout ends it at once. */
    internal suspend fun getText(url: HttpUrl): String = suspendCancellableCoroutine { cont ->
        val call = client.newCall(Request.Builder().url(url).get().build())
        cont.invokeOnCancellation { call.cancel() }
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = cont.resumeWithException(e)

            override fun onResponse(call: Call, response: Response) {
                try {
                    val text = response.use {
                        if (!it.isSuccessful) throw IOException("HTTP ${it.code}")
                        it.body?.string() ?: ""
                    }
                    cont.resume(text)
                } catch (e: IOException) {
                    cont.resumeWithException(e)
                }
            }
        })
    }
}

/** An in-memory cookie store shared by the API client and the stream proxy. */
class SharedCookieJar : CookieJar {
    private val cookies = mutableListOf<Cookie>()

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        for (c in cookies) {
            this.cookies.removeAll { it.name == c.name && it.domain == c.domain && it.path == c.path }
            this.cookies.add(c)
        }
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> = getAll().filter { it.matches(url) }

    @Synchronized
    fun getAll(): List<Cookie> {
        val now = System.currentTimeMillis()
        cookies.removeAll { it.expiresAt < now }
        return cookies.toList()
    }

    fun getCookiesForHost(host: String): List<Cookie> =
        getAll().filter { it.domain == host || (!it.hostOnly && host.endsWith(".${it.domain}")) }
}
