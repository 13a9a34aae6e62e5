/*
 * Loads the saved sources into its own list in onCreate, builds a fixed header with three action
 * buttons, and rebuilds the rows under a ScrollView through refreshListUI after each change. File
 * import and export go through the system document picker. pickDocument starts it with a request
 * code, and onActivityResult routes the returned URI by that code. The work runs in coroutines on
 * the main-thread scope, which switch to Dispatchers.IO for reading, writing and fetching. Both
 * export paths share writeExport.
 */
package com.zendarel.tv

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.zendarel.tv.utils.M3UExporter
import com.zendarel.tv.utils.M3UParser

import java.io.File
import java.io.OutputStream

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Lists the user's saved M3U sources and manages them: add a URL source, import an M3U file,
 * export every channel to an M3U file, enable/disable or delete a source. Every change is saved
 * with ChannelStore.saveUserCustomSources and applied to ChannelStore at once; the dashboard
 * reloads the saved sources when it resumes.
 */
class CustomSourcesActivity : androidx.appcompat.app.AppCompatActivity() {
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Filled once in onCreate; toggleSource and deleteSource edit it and then save it whole, so
     * the saved order is this list's order.
     */
    val sources = mutableListOf<CustomSource>()
    private lateinit var listContainer: LinearLayout

    companion object {
        /**
         * Request codes tell onActivityResult and the no-picker fallback in pickDocument whether a
         * pick was for import or export.
         */
        private const val REQ_IMPORT = 1
        private const val REQ_EXPORT = 2
    }

    fun ctx(): Context = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sources.addAll(ChannelStore.loadUserCustomSources())
        // Padding in pixels: with density 2, the NORMAL scale turns 16 into 32, and XLARGE gives
        // 16 × 2 × 1.3 = 41.6, truncated to 41.
        val pad = ThemeManager.scaledDp(16)
        listContainer = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val actions = LinearLayout(this).apply {
            addView(makeButton("＋ 添加 URL 源") { showAddUrlDialog() })
            addView(makeButton("导入 M3U 文件") { pickDocument(Intent.ACTION_OPEN_DOCUMENT, REQ_IMPORT) })
            addView(makeButton("导出全部频道") { pickDocument(Intent.ACTION_CREATE_DOCUMENT, REQ_EXPORT) })
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            addView(TextView(this@CustomSourcesActivity).apply {
                text = "M3U 源管理"
                textSize = ThemeManager.scaledSp(20f)
                setTextColor(getColor(R.color.on_surface))
            })
            addView(actions)
            addView(ScrollView(this@CustomSourcesActivity).apply { addView(listContainer) })
        })
        refreshListUI()
    }

    /** One row a source: name, category, channel count and state, then enable/disable and delete. */
    fun refreshListUI() {
        // The rows are rebuilt from sources on every call, which is how a flipped enable label or
        // a removed row shows up.
        listContainer.removeAllViews()
        if (sources.isEmpty()) {
            listContainer.addView(makeText("暂无自定义源"))
            return
        }
        for (src in sources.toList()) {
            // Disabled wins over lazy. An enabled source with no channels but an m3uUrl reads like
            // "离线 · 离线源 · 0 个频道 · 懒加载", and one with channels, or with neither, gets no suffix.
            val state = when {
                !src.enabled -> " · 已停用"
                src.channels.isEmpty() && src.m3uUrl != null -> " · 懒加载"
                else -> ""
            }
            listContainer.addView(LinearLayout(this).apply {
                // Zero width with weight 1 lets the text take the space left over, so the two
                // buttons keep their own size at the row's end.
                addView(makeText("${src.sourceName} · ${src.category} · ${src.channels.size} 个频道$state"),
                    LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
                addView(makeButton(if (src.enabled) "停用" else "启用") { toggleSource(src) })
                addView(makeButton("删除") { deleteSource(src) })
            })
        }
    }

    private fun makeText(text: String) = TextView(this).apply {
        this.text = text
        textSize = ThemeManager.scaledSp(14f)
        setTextColor(getColor(R.color.on_surface_secondary))
    }

    private fun makeButton(text: String, onClick: () -> Unit) = Button(this).apply {
        this.text = text
        setOnClickListener { onClick() }
    }

    /**
     * The whole list is saved before ChannelStore changes. Enabling merges only this source back,
     * and disabling drops its channels by sourceId.
     */
    private fun toggleSource(src: CustomSource) {
        src.enabled = !src.enabled
        ChannelStore.saveUserCustomSources(sources)
        if (src.enabled) ChannelStore.mergeCustomSources(listOf(src)) else ChannelStore.removeBySourceId(src.sourceId)
        refreshListUI()
    }

    private fun deleteSource(src: CustomSource) {
        // Removed from the screen's list and from ChannelStore before saving, so the saved list no
        // longer holds it.
        sources.remove(src)
        ChannelStore.removeBySourceId(src.sourceId)
        ChannelStore.saveUserCustomSources(sources)
        refreshListUI()
    }

    private fun showAddUrlDialog() {
        val urlInput = EditText(this).apply { hint = "M3U / m3u8 地址" }
        val nameInput = EditText(this).apply { hint = "名称" }
        val categoryInput = EditText(this).apply { hint = "分类（默认：自定义）" }
        AlertDialog.Builder(this)
            .setTitle("添加 URL 源")
            .setView(LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                addView(urlInput)
                addView(nameInput)
                addView(categoryInput)
            })
            .setPositiveButton("添加") { _, _ ->
                val url = urlInput.text.toString().trim()
                // An empty address closes the dialog without adding anything; a blank name is
                // passed on as it is, and a blank category becomes 自定义.
                if (url.isEmpty()) return@setPositiveButton
                val name = nameInput.text.toString().trim()
                val category = categoryInput.text.toString().trim().ifEmpty { "自定义" }
                // The fetch runs on Dispatchers.IO with an id of url_ plus the current epoch
                // milliseconds.
                scope.launch(Dispatchers.IO) {
                    fetchAndAddUrlSource(url, name, "url_${System.currentTimeMillis()}", category)
                }
            }
            .setNegativeButton("取消", null)
            .show()
    }

    private fun pickDocument(action: String, requestCode: Int) {
        val intent = Intent(action).addCategory(Intent.CATEGORY_OPENABLE)
        // Export asks for a new document of type audio/x-mpegurl named channels.m3u; import
        // accepts any type.
        if (requestCode == REQ_EXPORT) intent.setType("audio/x-mpegurl").putExtra(Intent.EXTRA_TITLE, "channels.m3u")
        else intent.setType("*/*")
        try {
            startActivityForResult(intent, requestCode)
        } catch (_: ActivityNotFoundException) {
            // With no picker on the device, export writes to the app's external files directory
            // instead, and import reports that the file could not be read.
            scope.launch { if (requestCode == REQ_EXPORT) exportToFallbackFile() else showReadFileFailedToast() }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (resultCode != RESULT_OK || uri == null) return
        when (requestCode) {
            REQ_IMPORT -> scope.launch { importFile(uri) }
            REQ_EXPORT -> scope.launch { exportTo(uri) }
        }
    }

    private suspend fun importFile(uri: Uri) {
        // Any exception while opening or reading, or a provider returning no stream, leaves text
        // null.
        val text = withContext(Dispatchers.IO) {
            try {
                contentResolver.openInputStream(uri)?.use { it.bufferedReader().readText() }
            } catch (_: Exception) {
                null
            }
        }
        if (text == null) {
            showReadFileFailedToast()
            return
        }
        try {
            // The name is the last path segment after its last '/', so a file URI ending in
            // cache/list.m3u gives list.m3u; a blank or missing segment gives 本地文件.
            val sourceId = "file_${System.currentTimeMillis()}"
            val name = uri.lastPathSegment?.substringAfterLast('/')?.ifBlank { null } ?: "本地文件"
            val infos = M3UParser.parse(text, sourceId, "本地导入", SourceType.CUSTOM_FILE)
            // error throws IllegalStateException, which the catch below turns into an
            // import-failed message carrying that text.
            if (infos.isEmpty()) error("文件中没有频道")
            val channels = infos.map { Channel(it.name, it.url, it.logo) }
            addImportedSource(CustomSource(sourceId, name, "本地导入", true, channels, null, true), channels)
        } catch (e: Exception) {
            showImportFailedToast(e)
        }
    }

    /** Migu channels are written as addresses of the local HTTP service, as MiguHttpServer serves them. */
    private fun localServiceUrl(): String {
        val config = VLCLauncher.getConfig(this)
        val base = "http://${config.host.ifEmpty { "127.0.0.1" }}:${config.port}"
        return if (config.pass.isEmpty()) base else "$base/${config.pass}"
    }

    /**
     * A null stream throws through error. use closes the stream even when the export fails, and
     * every exception reaches the caller, which picks the message.
     */
    private suspend fun writeExport(open: () -> OutputStream?) = withContext(Dispatchers.IO) {
        (open() ?: error("无法写入")).use { M3UExporter.export(ChannelStore.getAll(), localServiceUrl(), it) }
    }

    private suspend fun exportTo(uri: Uri) {
        try {
            writeExport { contentResolver.openOutputStream(uri) }
            showExportedToast(uri)
        } catch (e: Exception) {
            showExportFailedToast(e)
        }
    }

    private suspend fun exportToFallbackFile() {
        // getExternalFilesDir(null) is the app's own directory on external storage; an earlier
        // export there is overwritten.
        val file = File(getExternalFilesDir(null), "channels.m3u")
        try {
            writeExport { file.outputStream() }
            showFallbackExportedToast(file)
        } catch (e: Exception) {
            showFallbackExportFailedToast(e)
        }
    }
}
