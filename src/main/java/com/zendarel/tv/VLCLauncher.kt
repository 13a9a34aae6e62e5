/*
 * Sends channel playback to the in-app PlayerActivity, where an empty pid stands for all channels,
 * and rebuilds a MiguConfig from the values saved in shared preferences. The VLC check only asks
 * the package manager whether the VLC package is present.
 */
package com.zendarel.tv

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

/**
 * 频道播放启动器
 *
 * 使用内置播放器 PlayerActivity 在本应用内播放：
 *     - 单频道：PlayerActivity(pid)
 *     - 全部频道：PlayerActivity(pid="")
 */
object VLCLauncher {

    const val VLC_PACKAGE = "org.videolan.vlc"
    private const val TAG = "VLCLauncher"
    /**
     * Name of the shared preferences file that getConfig reads every setting from.
     */
    private const val PREFS_NAME = "migu_tv_prefs"

    /** 检查 VLC 是否安装 */
    fun isVLCInstalled(context: Context): Boolean {
        // getPackageInfo throws when the package is not installed, so any exception here is
        // reported as "not installed".
        return try {
            context.packageManager.getPackageInfo(VLC_PACKAGE, 0)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Keys missing from the preferences fall back to defaults: empty strings, port 1234, rate type
     * 3, and HDR and H.265 both on. The `?: ""` turns a null from getString into an empty string.
     */
    internal fun getConfig(context: Context): MiguConfig {
        // Mode 0 is Context.MODE_PRIVATE.
        val prefs = context.getSharedPreferences(PREFS_NAME, 0)
        return MiguConfig(
            userId  = prefs.getString("user_id", "") ?: "",
            token   = prefs.getString("token", "") ?: "",
            port    = prefs.getInt("port", 1234),
            pass    = prefs.getString("pass", "") ?: "",
            host    = prefs.getString("host", "") ?: "",
            rateType = prefs.getInt("rate_type", 3),
            enableHDR  = prefs.getBoolean("enable_hdr", true),
            enableH265 = prefs.getBoolean("enable_h265", true)
        )
    }

    /**
     * 启动单个频道播放
     * 直接用内置播放器，无需启动外部播放器
     *
     * @param context 调用方上下文
     * @param pid     频道 ID
     */
    fun launchChannel(context: Context, pid: String) {
        // The pid is passed through unchanged; all playback logic lives in PlayerActivity.
        PlayerActivity.start(context, pid)
    }

    /**
     * 播放全部频道
     *
     * @param context 调用方上下文
     * @param port    代理端口（未使用）
     */
    fun launchAllChannels(context: Context, port: Int) {
        // 传空 pid 给 PlayerActivity
        Toast.makeText(context.applicationContext, "正在播放所有频道...", Toast.LENGTH_SHORT).show()
        PlayerActivity.start(context, "")
    }

    private fun launchWithAnyPlayer(context: Context, url: String) {
        val appCtx = context.applicationContext
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)  // 直接用 URL，不设置 MIME type
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(appCtx, "未找到可用播放器", Toast.LENGTH_SHORT).show()
        }
    }
}
