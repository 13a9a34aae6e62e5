package com.zendarel.tv

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder

/**
 * Keeps the app's local HTTP server (MiguHttpServer) running. start() builds the server from the
 * saved settings, fills its channel list from MiguApi and starts it; while it runs, start() only
 * refreshes that list. stop() stops it, so a following start() takes new settings.
 */
class MiguHttpService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    /** start() has launched the server already; a restart of the sticky service launches it anew. */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (server?.isAlive != true) launchServer(this)
        return START_STICKY
    }

    companion object {
        private const val PREFS_NAME = "migu_tv_prefs"
        private var server: MiguHttpServer? = null

        fun start(context: Context) {
            launchServer(context)
            context.startService(Intent(context, MiguHttpService::class.java))
        }

        @Synchronized
        fun stop(context: Context) {
            context.stopService(Intent(context, MiguHttpService::class.java))
            server?.stopHTTP()
            server = null
        }

        @Synchronized
        private fun launchServer(context: Context) {
            server?.takeIf { it.isAlive }?.let { it.updateChannelList(); return }
            MiguApi.useSettings(context)
            val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            val config = VLCLauncher.getConfig(context).apply {
                useHostProxy = prefs.getBoolean("use_host_proxy", true)
                hostProxyHost = prefs.getString("host_proxy_host", "203.0.113.10") ?: ""
                hostProxyPort = prefs.getInt("host_proxy_port", 80)
            }
            server = MiguHttpServer(config.port, config) {
                MiguApi.getCachedChannelList().ifEmpty { MiguApi.fetchChannelList() }
            }.apply {
                updateChannelList()
                startHTTP()
            }
        }
    }
}
