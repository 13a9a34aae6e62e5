/*
 * start() passes a pid to onCreate, which points the shared ChannelStore.currentIndex at that
 * channel and plays it. Key presses move the same index with ChannelStore.prev and next, and each
 * result goes through play. play marks the channel watched, shows its name over the video and
 * hands playUrl's address to a full-screen VideoView. A null channel, as from an empty store, ends
 * the screen.
 */
package com.zendarel.tv

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView

/**
 * The built-in player. It plays the channel ChannelStore points at with the platform's VideoView:
 * Migu channels through the local HTTP service, custom ones by their own url. Up/down (and
 * channel up/down) step through ChannelStore, menu toggles the favourite, back returns to the
 * dashboard. Every channel played is marked watched.
 */
class PlayerActivity : androidx.appcompat.app.AppCompatActivity() {
    private lateinit var videoView: VideoView
    private lateinit var nameText: TextView

    companion object {
        private const val EXTRA_PID = "pid"

        /** An empty pid plays all channels from the first. */
        fun start(context: Context, pid: String) {
            val intent = Intent(context, PlayerActivity::class.java).putExtra(EXTRA_PID, pid)
            // Starting an activity from a context that is not an activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the screen from sleeping while the video plays.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        videoView = VideoView(this)
        nameText = TextView(this).apply {
            textSize = ThemeManager.scaledSp(18f)
            setTextColor(getColor(R.color.on_surface))
            setShadowLayer(4f, 0f, 0f, Color.BLACK)
            setPadding(ThemeManager.scaledDp(24), ThemeManager.scaledDp(16), 0, 0)
        }
        setContentView(FrameLayout(this).apply {
            setBackgroundColor(Color.BLACK)
            addView(videoView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER))
            addView(nameText, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        })
        // Returning true marks the error handled, so VideoView shows no dialog of its own; the
        // toast names the channel held in nameText.
        videoView.setOnErrorListener { _, _, _ ->
            Toast.makeText(this, "播放失败：${nameText.text}", Toast.LENGTH_SHORT).show()
            true
        }

        val pid = intent.getStringExtra(EXTRA_PID) ?: ""
        // An empty pid starts at 0. A pid that findIndexByPid places below zero is raised to 0, so
        // the first channel plays.
        ChannelStore.currentIndex = if (pid.isEmpty()) 0 else ChannelStore.findIndexByPid(pid).coerceAtLeast(0)
        play(ChannelStore.getCurrent())
    }

    private fun play(channel: ChannelStore.ChannelInfo?) {
        if (channel == null) {
            Toast.makeText(this, "暂无可播放的频道", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        // Marked before playback starts, so a stream that then fails still lands in the recent
        // list.
        ChannelStore.markWatched(channel.pid)
        nameText.text = channel.name
        videoView.setVideoURI(Uri.parse(playUrl(channel)))
        videoView.start()
    }

    /** Migu channels go through the local server: http://127.0.0.1:{port}[/{pass}]/{pid}. */
    private fun playUrl(channel: ChannelStore.ChannelInfo): String {
        if (channel.sourceType != SourceType.MIGU) return channel.url
        val config = VLCLauncher.getConfig(this)
        val base = "http://127.0.0.1:${config.port}"
        return if (config.pass.isEmpty()) "$base/${channel.pid}" else "$base/${config.pass}/${channel.pid}"
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            // prev and next wrap around the list and return null when it is empty, which makes
            // play close the screen.
            KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_CHANNEL_UP -> play(ChannelStore.prev())
            KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_CHANNEL_DOWN -> play(ChannelStore.next())
            KeyEvent.KEYCODE_MENU -> toggleFavorite()
            else -> return super.onKeyDown(keyCode, event)
        }
        // Handled keys are consumed; others, back included, reach the default handling.
        return true
    }

    private fun toggleFavorite() {
        val channel = ChannelStore.getCurrent() ?: return
        ChannelStore.toggleFavorite(channel.pid)
        // The state is read back after toggling to choose the message.
        val text = if (ChannelStore.isFavorite(channel.pid)) "已收藏：${channel.name}" else "已取消收藏：${channel.name}"
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroy() {
        // Playback is stopped before the activity is torn down.
        videoView.stopPlayback()
        super.onDestroy()
    }
}
