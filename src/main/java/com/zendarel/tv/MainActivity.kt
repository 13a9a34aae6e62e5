/*
 * Runs the app's single dashboard screen, a TV-style channel browser with a header, category tabs,
 * a sidebar, a featured banner and a card grid. On create it queues saved custom sources in
 * ChannelStore, reads the port and pass from shared preferences, starts MiguHttpService, inflates
 * the layout, loads channels and checks for an update. Channel data moves from MiguApi into
 * channelList, then renderChannelList hands it to ChannelStore and rebuilds every section from
 * ChannelStore's state. All coroutines start on the main-thread scope and hop to Dispatchers.IO
 * only for network and file work, so views are touched only after each withContext block returns.
 * The settings dialog and the update check read and write one preferences file through the
 * companion's keys.
 */
package com.zendarel.tv

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.edit

import coil.Coil

import com.zendarel.tv.utils.M3UParser

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient
import okhttp3.Request

import org.json.JSONArray
import org.json.JSONObject

class MainActivity : androidx.appcompat.app.AppCompatActivity() {
    /**
     * Every coroutine in this class is launched from this Main-dispatched scope, so code after a
     * withContext block resumes on the main thread and may update views directly.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Assigned in setupContentView along with the other view fields; reading any of them before
     * that call throws UninitializedPropertyAccessException.
     */
    lateinit var statusText: TextView
    lateinit var progressBar: ProgressBar
    private lateinit var tvVersion: TextView
    private lateinit var tvStats: TextView
    private lateinit var headerActions: LinearLayout
    private lateinit var sidebarRecent: LinearLayout
    private lateinit var sidebarFavorites: LinearLayout
    private lateinit var sidebarButtons: LinearLayout
    private lateinit var categoryTabRow: LinearLayout
    private lateinit var bannerSlot: FrameLayout
    private lateinit var gridCategoryTitle: TextView
    private lateinit var gridSubtitle: TextView
    private lateinit var gridContainer: LinearLayout
    private lateinit var contentScroll: ScrollView
    private lateinit var logoView: View
    /**
     * Holds the last list taken from MiguApi. renderChannelList passes it to ChannelStore.init,
     * and onResume checks whether it is empty to decide if a rerender is worth doing.
     */
    var channelList: List<Category> = emptyList()
    /**
     * Handle to the running load coroutine. Each loadChannels call cancels it before launching a
     * new one, so an older fetch is stopped before it can overwrite channelList.
     */
    private var loadJob: Job? = null
    /**
     * Index into ChannelStore.categories. It is kept across rerenders and clamped at render time,
     * so it can safely outlive a list that has shrunk.
     */
    private var selectedTabIndex = 0
    /**
     * Set before the asset load starts, so the rerender that the load itself triggers, and every
     * later render, returns early instead of loading the presets again.
     */
    private var devSourcesLoaded = false

    /**
     * In-memory copies of the saved port and pass. loadPrefs and the settings dialog's save
     * refresh them; the port is passed to the play-all launcher.
     */
    private var port = 1234
    private var pass = ""

    /**
     * The preferences file name and its keys. loadPrefs, checkUpdate and showSettingsDialog each
     * read these keys with their own literal defaults, so a default changed in one place must be
     * changed in the others.
     */
    companion object {
        private const val PREFS_NAME = "migu_tv_prefs"
        private const val KEY_USER_ID = "user_id"
        private const val KEY_TOKEN = "token"
        private const val KEY_PORT = "port"
        private const val KEY_RATE_TYPE = "rate_type"
        private const val KEY_PASS = "pass"
        private const val KEY_ENABLE_HDR = "enable_hdr"
        private const val KEY_ENABLE_H265 = "enable_h265"
        private const val KEY_HOST = "host"
        private const val KEY_HOST_PROXY_HOST = "host_proxy_host"
        private const val KEY_HOST_PROXY_PORT = "host_proxy_port"
        private const val KEY_USE_HOST_PROXY = "use_host_proxy"
        private const val KEY_UPDATE_URL = "update_url"
        private const val TAG = "MiguTV"
    }

    /**
     * The order matters: ThemeManager must be initialised before any view calls scaledSp,
     * ChannelStore needs its context before loadUserCustomSources, and setupContentView must run
     * before loadChannels, which writes to progressBar, statusText and every container.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ThemeManager.init(this)
        ChannelStore.setContext(this) // 初始化数据中心，以便后续的自定义源加载
        // 恢复用户之前添加的自定义源
        val savedUserSources = ChannelStore.loadUserCustomSources()
        if (savedUserSources.isNotEmpty()) {
            ChannelStore.addPendingCustomSources(savedUserSources)
        }
        // The prefs are read here rather than lazily because the header's play-all button uses
        // port as soon as the first render happens.
        loadPrefs()
        startService()
        setupContentView()
        loadChannels()
        checkUpdate()
    }

    /**
     * Together with startService in onCreate, the first launch calls MiguHttpService.start twice
     * in a row, and each later return to the screen calls it again.
     */
    override fun onResume() {
        super.onResume()
        MiguHttpService.start(this)
        // 重新读取持久化的自定义源，确保从CustomSourcesActivity切换回来时列表同步
        ChannelStore.clearPendingCustomSources()
        ChannelStore.addPendingCustomSources(ChannelStore.loadUserCustomSources())
        // Before the first load finishes there is nothing to redraw; the load's own
        // renderChannelList call runs later.
        if (channelList.isNotEmpty()) renderChannelList()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // isFinishing is true only for a real exit, such as the sidebar's exit button calling
        // finish(). A destroy caused by a configuration change leaves the service running.
        if (isFinishing) MiguHttpService.stop(this)
    }

    /**
     * A null from getString becomes an empty string, so pass is never null.
     */
    private fun loadPrefs() {
        val prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE)
        port = prefs.getInt(KEY_PORT, 1234)
        pass = prefs.getString(KEY_PASS, "") ?: ""
    }

    /**
     * With manual = false, as in the startup call, only a newer version produces visible output
     * (the update dialog). With manual = true, every outcome, including "already latest", no
     * address configured and failure, is also shown as a toast.
     */
    private fun checkUpdate(manual: Boolean = false) {
        val prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE)
        val customUrl = prefs.getString(KEY_UPDATE_URL, "")?.trim() ?: ""
        // When nothing has been saved, a built-in default host is used. The settings dialog can
        // store an empty string, which makes this branch fall through.
        val proxyHost = prefs.getString(KEY_HOST_PROXY_HOST, "203.0.113.10")?.trim() ?: ""
        val proxyPort = prefs.getInt(KEY_HOST_PROXY_PORT, 80)

        // 自定义地址优先；未配置时自动用远程代理地址
        val checkUrl: String
        val apkBase: String
        // A custom URL is used as it is, and the base for relative APK paths is everything before
        // its last slash; for example, x/dl/version.json gives the base x/dl.
        if (customUrl.isNotEmpty()) {
            checkUrl = customUrl
            apkBase = customUrl.substringBeforeLast("/")
        } else if (proxyHost.isNotEmpty()) {
            checkUrl = "http://$proxyHost:$proxyPort/version.json"
            apkBase = "http://$proxyHost:$proxyPort"
        } else {
            android.util.Log.d("UpdateCheck", "未配置更新地址和远程代理，跳过更新检查")
            if (manual) Toast.makeText(this, "未配置更新地址，请先在配置中设置", Toast.LENGTH_LONG).show()
            return
        }
        android.util.Log.d("UpdateCheck", "baseUrl=$checkUrl")

        scope.launch {
            try {
                // The body is read on the IO thread. A missing body becomes an empty string, which
                // makes the JSONObject constructor below throw and sends control to the catch
                // block.
                val responseBody = withContext(Dispatchers.IO) {
                    val request = Request.Builder().url(checkUrl).get().build()
                    OkHttpClient().newCall(request).execute().use { it.body?.string() ?: "" }
                }
                android.util.Log.d("UpdateCheck", "响应: $responseBody")

                // Compares the package's integer versionCode with the server's versionCode field.
                // A missing field becomes 0, which cannot exceed a positive installed code, so no
                // update is offered.
                val pkgInfo = packageManager.getPackageInfo(packageName, 0)
                val currentCode = pkgInfo.versionCode
                val currentName = pkgInfo.versionName
                android.util.Log.d("UpdateCheck", "currentCode=$currentCode")
                val json = JSONObject(responseBody)
                val serverCode = json.optInt("versionCode", 0)
                val serverName = json.optString("version", "")
                var apkUrl = json.optString("apkUrl", "")

                android.util.Log.d("UpdateCheck", "serverCode=$serverCode serverVersion=$serverName apkUrl=$apkUrl")

                // The APK path is resolved against apkBase. For base B, "/app.apk" becomes
                // B/app.apk and "app.apk" becomes B/app.apk. Anything starting with "http",
                // including https, is used unchanged.
                if (serverCode > currentCode && apkUrl.isNotEmpty()) {
                    if (apkUrl.startsWith("/")) apkUrl = apkBase + apkUrl
                    else if (!apkUrl.startsWith("http")) apkUrl = apkBase + "/" + apkUrl
                    android.util.Log.d("UpdateCheck", "触发更新! final apkUrl=$apkUrl")
                    showUpdateDialog(serverName, apkUrl)
                } else {
                    android.util.Log.d("UpdateCheck", "已是最新版本")
                    if (manual) Toast.makeText(this@MainActivity, "已是最新版本 v$currentName ($currentCode)", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                // Network, JSON and package lookup failures all end here. The automatic startup
                // check only logs them.
                android.util.Log.d("UpdateCheck", "检查更新失败: ${e.message}", e)
                if (manual) Toast.makeText(this@MainActivity, "检查更新失败: ${e.message}", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * The negative button has a null listener, so it just dismisses the dialog and no later
     * reminder is scheduled.
     */
    private fun showUpdateDialog(version: String, apkUrl: String) {
        AlertDialog.Builder(this)
            .setTitle("发现新版本 v$version")
            .setMessage("是否下载更新？\n(下载后自动安装)")
            .setPositiveButton("更新") { _, _ -> downloadAndInstallApk(apkUrl) }
            .setNegativeButton("稍后", null)
            .show()
    }

    /**
     * Shows a non-cancelable spinner dialog while the APK downloads to a fixed file name in the
     * external cache, overwriting any earlier download. The file is checked against this app's
     * signature before the system installer is started. The dialog is dismissed on both the
     * success path and the failure path, and any error message is shown in an alert.
     */
    private fun downloadAndInstallApk(apkUrl: String) {
        val progress = AlertDialog.Builder(this)
            .setTitle("正在下载更新")
            .setView(ProgressBar(this).apply { isIndeterminate = true })
            .setCancelable(false)
            .show()

        scope.launch {
            try {
                val apkFile = File(externalCacheDir, "migu-update.apk")
                withContext(Dispatchers.IO) {
                    val request = Request.Builder().url(apkUrl).get().build()
                    OkHttpClient().newCall(request).execute().use { resp ->
                        if (!resp.isSuccessful) error("HTTP ${resp.code}")
                        // Streams the body straight into the file instead of holding the whole APK
                        // in memory.
                        resp.body?.byteStream()?.use { input ->
                            apkFile.outputStream().use { output -> input.copyTo(output) }
                        }
                    }
                    // The check runs inside the IO block because reading the archive's package
                    // info parses the file from disk. On a mismatch the file is deleted before the
                    // error is thrown.
                    if (!isSignedLikeThisApp(apkFile)) {
                        apkFile.delete()
                        error("安装包签名与当前应用不一致")
                    }
                }
                // Reached only when both the download and the signature check succeeded.
                progress.dismiss()
                installApk(apkFile)
            } catch (e: Exception) {
                progress.dismiss()
                AlertDialog.Builder(this@MainActivity)
                    .setTitle("下载失败").setMessage(e.message)
                    .setPositiveButton("确定", null).show()
            }
        }
    }

    /**
     * GET_SIGNATURES is deprecated, hence the suppression. Returns true only when the archive
     * declares this app's package name and its set of signature strings equals the installed set.
     * For example, installed {A} and archive {A} match, while archive {A, B} does not. Any null
     * along the way, or an empty installed set, gives false.
     */
    @Suppress("DEPRECATION")
    private fun isSignedLikeThisApp(apkFile: File): Boolean {
        val flags = android.content.pm.PackageManager.GET_SIGNATURES
        val archive = packageManager.getPackageArchiveInfo(apkFile.path, flags) ?: return false
        if (archive.packageName != packageName) return false
        val installed = packageManager.getPackageInfo(packageName, flags)
        val expected = installed.signatures?.map { it.toCharsString() }?.toSet() ?: return false
        val actual = archive.signatures?.map { it.toCharsString() }?.toSet() ?: return false
        return expected.isNotEmpty() && expected == actual
    }

    /**
     * FileProvider throws IllegalArgumentException unless a provider with this
     * "<package>.fileprovider" authority is declared and covers the cache path. The read-URI grant
     * lets the installer open the content URI, and NEW_TASK starts it in its own task.
     */
    private fun installApk(apkFile: File) {
        val intent = Intent(Intent.ACTION_VIEW)
        val uri = androidx.core.content.FileProvider.getUriForFile(
            this, "$packageName.fileprovider", apkFile
        )
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    private fun startService() {
        MiguHttpService.start(this)
    }

    // ══════════════════════════════════════════════════════
    // 内容总览 UI（仪表盘式频道管理界面）
    // ══════════════════════════════════════════════════════

    private fun setupContentView() {
        // Assigns every lateinit view field. Any render method called before this would throw.
        setContentView(R.layout.activity_main)

        tvVersion = findViewById(R.id.tvVersion)
        statusText = findViewById(R.id.statusText)
        progressBar = findViewById(R.id.progressBar)

        // 控制区按钮容器
        headerActions = findViewById(R.id.headerActions)
        // 分类标签行
        categoryTabRow = findViewById(R.id.categoryTabRow)
        // 侧边栏容器
        sidebarButtons = findViewById(R.id.sidebarButtons)
        sidebarRecent = findViewById(R.id.sidebarRecent)
        sidebarFavorites = findViewById(R.id.sidebarFavorites)
        tvStats = findViewById(R.id.tvStats)
        // Banner 推荐行
        bannerSlot = findViewById(R.id.bannerSlot)
        // 频道网格
        gridCategoryTitle = findViewById(R.id.gridCategoryTitle)
        gridSubtitle = findViewById(R.id.gridSubtitle)
        gridContainer = findViewById(R.id.gridContainer)
        contentScroll = findViewById(R.id.contentScroll)
        logoView = findViewById(R.id.logoView)

        // 版本号
        try {
            // If the package lookup throws, the label falls back to a fixed version string.
            val pkg = packageManager.getPackageInfo(packageName, 0)
            tvVersion.text = "v${pkg.versionName} · 已连接"
        } catch (_: Exception) {
            tvVersion.text = "v1.6 · 已连接"
        }

        // Logo 焦点
        logoView.isFocusable = true
        logoView.isClickable = true
    }

    // ── 频道加载 ────────────────────────────────────────

    private fun loadChannels() {
        // There are two paths. With a cached list, it renders at once and then refreshes silently
        // in the background. Without one, it shows the progress bar, fetches, and then renders or
        // reports an empty list or an error. Both paths run MiguApi.watchFetchTimeout next to the
        // fetch and cancel that watcher once the fetch finishes.
        val cached = MiguApi.getCachedChannelList()
        android.util.Log.d(TAG, "loadChannels: cached size=${cached.size}")

        if (cached.isNotEmpty()) {
            channelList = cached
            renderChannelList()
            // Cancels any earlier load so only one background refresh writes to channelList at a
            // time.
            loadJob?.cancel()
            loadJob = scope.launch {
                try {
                    val fetchJob = launch {
                        MiguApi.fetchChannels(this@MainActivity)
                        // On the refresh path the cached list is kept if the network returns
                        // nothing. The cold path below takes the result even when it is empty.
                        if (MiguApi.channelList.isNotEmpty()) channelList = MiguApi.channelList
                    }
                    val watchJob = launch {
                        MiguApi.watchFetchTimeout(fetchJob, this@MainActivity)
                    }
                    // join waits for the fetch; the watcher is then cancelled so it does not
                    // outlive the fetch it guards.
                    fetchJob.join()
                    watchJob.cancel()
                    // Errors on this background refresh are swallowed by the empty catch, and the
                    // screen keeps showing the cached list.
                    if (channelList.isNotEmpty()) {
                        renderChannelList()
                    }
                } catch (_: Exception) {}
            }
            return
        }

        // The progress bar and status text are used only on the cold path, because the cached path
        // has already rendered content.
        progressBar.visibility = View.VISIBLE
        statusText.text = "加载频道列表中..."
        android.util.Log.d(TAG, "loadChannels: fetching from network")

        loadJob?.cancel()
        loadJob = scope.launch {
            try {
                val fetchJob = launch {
                    MiguApi.fetchChannels(this@MainActivity)
                    channelList = MiguApi.channelList
                }
                val watchJob = launch {
                    MiguApi.watchFetchTimeout(fetchJob, this@MainActivity)
                }
                fetchJob.join()
                watchJob.cancel()

                android.util.Log.d(TAG, "loadChannels: completed, ${channelList.size} channels")
                progressBar.visibility = View.GONE

                // When the list is empty nothing is rerendered, so whatever views were built
                // earlier stay on screen under the new status text.
                if (channelList.isEmpty()) {
                    statusText.text = "加载完成，但频道列表为空"
                    return@launch
                }
                renderChannelList()
            } catch (e: Exception) {
                android.util.Log.e(TAG, "loadChannels: error: ${e.message}", e)
                progressBar.visibility = View.GONE
                statusText.text = "加载失败: ${e.message}"
            }
        }
    }

    // ── 频道渲染 ─────────────────────────────────────────

    fun renderChannelList() {
        ChannelStore.init(channelList)

        // 从 asset 读取 custom_sources.json（开发预置可视源），只加载一次
        loadDevCustomSourcesOnce()

        // Clearing every container first means each render replaces the previous views rather than
        // appending to them.
        categoryTabRow.removeAllViews()
        sidebarButtons.removeAllViews()
        sidebarRecent.removeAllViews()
        sidebarFavorites.removeAllViews()
        gridContainer.removeAllViews()
        bannerSlot.removeAllViews()
        headerActions.removeAllViews()

        val categories = ChannelStore.getCategories()
        val totalChannels = ChannelStore.size()
        if (categories.isEmpty()) {
            statusText.text = "频道列表为空"
            tvStats.text = ""
            renderEmptyState()
            return
        }

        // The empty check above must come first, because with zero categories the range 0..-1
        // would make coerceIn throw. For example, a saved index of 5 with 3 categories becomes 2.
        val currentCatIdx = selectedTabIndex.coerceIn(0, categories.size - 1)
        ChannelStore.selectedCategoryIndex = currentCatIdx

        statusText.text = "频道: ${totalChannels} 个  |  分类: ${categories.size} 个"
        tvStats.text = "共 ${totalChannels} 频道 · ${categories.size} 分类"

        renderHeaderActions()
        renderCategoryTabs(categories, currentCatIdx)
        renderSidebarButtons()
        renderSidebarRecent()
        renderSidebarFavorites()
        renderBanner(categories[currentCatIdx])
        renderCardGrid(categories[currentCatIdx])

        // Focus is requested last, after the grid has been filled.
        rootContainerPostFocus()
    }

    /**
     * Fills the banner slot with a full-size message and blanks the grid headings; the grid itself
     * was already cleared by the caller.
     */
    private fun renderEmptyState() {
        val emptyBanner = TextView(this).apply {
            text = "暂无频道，请检查网络或稍后重试"
            textSize = ThemeManager.scaledSp(20f)
            setTextColor(getColor(R.color.on_surface_disabled))
            gravity = Gravity.CENTER
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
        }
        bannerSlot.addView(emptyBanner)
        gridCategoryTitle.text = "暂无可显示内容"
        gridSubtitle.text = ""
    }

    // ── 控制区（播放全部 / 更新 / 设置） ──────────────

    private fun renderHeaderActions() {
        headerActions.removeAllViews()

        val btnPlayAll = makeHeaderAction("▶ 播放全部", true) { VLCLauncher.launchAllChannels(this, port) }
        val btnCheckUpdate = makeHeaderAction("↻ 更新", false) { checkUpdate(manual = true) }
        val btnSettings = makeHeaderAction("⚙ 设置", false) { showSettingsDialog() }

        headerActions.addView(btnPlayAll)
        headerActions.addView(btnCheckUpdate)
        headerActions.addView(btnSettings)
    }

    /**
     * Builds one pill button with two drawables created once and swapped on focus. Focus always
     * uses the primary fill and on_surface text, and losing focus restores colours according to
     * the primary flag. Padding and margins are raw pixels, not dp.
     */
    private fun makeHeaderAction(text: String, primary: Boolean, onClick: () -> Unit): TextView {
        val corner = 14f
        val btn = TextView(this).apply {
            this.text = text
            textSize = ThemeManager.scaledSp(13f)
            setTextColor(if (primary) getColor(R.color.on_surface) else getColor(R.color.on_surface_secondary))
            setPadding(24, 12, 24, 12)
            isFocusable = true
            isClickable = true
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(8, 0, 0, 0)
            }
        }

        val normalStyle = GradientDrawable().apply {
            setCornerRadius(corner)
            if (primary) {
                setColor(getColor(R.color.primary))
            } else {
                setColor(getColor(R.color.surface_variant))
                setStroke(1, getColor(R.color.divider))
            }
        }
        val focusStyle = GradientDrawable().apply {
            setCornerRadius(corner)
            setColor(getColor(R.color.primary))
        }
        btn.background = normalStyle

        btn.setOnFocusChangeListener { v, hasFocus ->
            v.background = if (hasFocus) focusStyle else normalStyle
            (v as? TextView)?.setTextColor(
                if (hasFocus) getColor(R.color.on_surface)
                else if (primary) getColor(R.color.on_surface) else getColor(R.color.on_surface_secondary)
            )
            // The 1.06 scale grows the focused button without affecting its neighbours' layout.
            v.animate().scaleX(if (hasFocus) 1.06f else 1f).scaleY(if (hasFocus) 1.06f else 1f).setDuration(100).start()
        }
        btn.setOnClickListener { onClick() }
        return btn
    }

    // ── 分类标签（分类切换） ───────────────────────────────

    private fun renderCategoryTabs(categories: List<Category>, currentIdx: Int) {
        categoryTabRow.removeAllViews()
        categories.forEachIndexed { idx, cat ->
            if (cat.channelList.isEmpty()) return@forEachIndexed
            val tab = makeCategoryTab(
                name = cat.name,
                selected = idx == currentIdx
            ) {
                // Only the index is stored; the full rerender then redraws tabs, banner and grid
                // for the new category.
                selectedTabIndex = idx
                renderChannelList()
            }
            categoryTabRow.addView(tab)
        }
    }

    /**
     * The "selected" tag marks the current category's tab. When focus leaves, the listener reads
     * that tag to decide whether to keep the highlight, while a focused tab is always highlighted.
     * The tag is set before the view is added, so it is in place before any focus event can
     * arrive.
     */
    private fun makeCategoryTab(name: String, selected: Boolean, onClick: () -> Unit): TextView {
        val btn = TextView(this).apply {
            text = name
            textSize = ThemeManager.scaledSp(15f)
            setTextColor(if (selected) getColor(R.color.on_surface) else getColor(R.color.on_surface_tertiary))
            setPadding(28, 14, 28, 14)
            setTypeface(typeface, if (selected) Typeface.BOLD else Typeface.NORMAL)
            isFocusable = true
            isClickable = true
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(6, 0, 6, 0)
            }
        }

        fun updateStyle(v: View, sel: Boolean) {
            if (sel) {
                v.setBackgroundColor(getColor(R.color.surface_selected))
            } else {
                v.setBackgroundColor(getColor(android.R.color.transparent))
            }
        }

        updateStyle(btn, selected)
        btn.setOnFocusChangeListener { v, hasFocus ->
            val sel = if (!hasFocus) (v as? TextView)?.tag == "selected" else true
            updateStyle(v, sel)
            (v as? TextView)?.setTextColor(
                if (sel) getColor(R.color.on_surface) else getColor(R.color.on_surface_tertiary)
            )
        }
        btn.setOnClickListener { onClick() }
        btn.tag = if (selected) "selected" else ""

        return btn
    }

    // ── 侧边栏按钮 ─────────────────────────────────────

    private fun renderSidebarButtons() {
        sidebarButtons.removeAllViews()
        sidebarButtons.addView(makeSidebarItem(sidebarButtons, "⟳ 刷新", R.color.accent_green) {
            MiguApi.clearCache()
            loadChannels()
        })
        sidebarButtons.addView(makeSidebarItem(sidebarButtons, "📺 M3U 源管理", R.color.accent_purple) {
            startActivity(Intent(this@MainActivity, CustomSourcesActivity::class.java))
        })
        sidebarButtons.addView(makeSidebarItem(sidebarButtons, "✕ 退出", R.color.accent_red) {
            finish()
        })
    }

    // ── 侧边栏最近观看 ─────────────────────────────────

    private fun renderSidebarRecent() {
        sidebarRecent.removeAllViews()
        // Up to 8 recent channels at 4 per row gives at most two rows of mini cards.
        val recent = ChannelStore.getRecent().take(8)
        if (recent.isEmpty()) {
            sidebarRecent.addView(TextView(this).apply {
                text = "暂无观看记录"
                textSize = ThemeManager.scaledSp(12f)
                setTextColor(getColor(R.color.on_surface_hint))
                setPadding(8, 8, 8, 8)
            })
            return
        }
        renderMiniGrid(sidebarRecent, recent, 4)
    }

    // ── 侧边栏我的收藏 ─────────────────────────────────

    private fun renderSidebarFavorites() {
        sidebarFavorites.removeAllViews()
        // Uses the same 8-item, 4-per-row limit as the recent list, so both sidebar sections have
        // the same size.
        val favs = ChannelStore.getFavorites().take(8)
        if (favs.isEmpty()) {
            sidebarFavorites.addView(TextView(this).apply {
                text = "暂无收藏"
                textSize = ThemeManager.scaledSp(12f)
                setTextColor(getColor(R.color.on_surface_hint))
                setPadding(8, 8, 8, 8)
            })
            return
        }
        renderMiniGrid(sidebarFavorites, favs, 4)
    }

    // ── 侧边栏小网格（最近观看 / 收藏列表共用）────────────────

    private fun renderMiniGrid(target: LinearLayout, channels: List<ChannelStore.ChannelInfo>, perRow: Int) {
        val dm = resources.displayMetrics
        val d = dm.density
        val cardWdp = 80
        val coverHdp = cardWdp * 9 / 16   // 45dp (16:9)
        val textHdp = 28
        val gapDp = 10
        val cardW = (cardWdp * d).toInt()
        val coverH = (coverHdp * d).toInt()
        val textH = (textHdp * d).toInt()
        val gapPx = (gapDp * d).toInt()

        var row = LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }
        channels.forEachIndexed { idx, ch ->
            val card = makeChannelCard(ch.name, ch.pid, "", ch.logo, cardW, coverH, textH)
            val cardLP = LinearLayout.LayoutParams(cardW, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                // The first card in each row gets no start margin, so gaps appear only between
                // cards.
                if (idx % perRow != 0) marginStart = gapPx
            }
            row.addView(card, cardLP)

            // 行满或到最后一个时把当前行加入容器，并开始新的一行
            if ((idx + 1) % perRow == 0 || idx == channels.lastIndex) {
                target.addView(row)
                // For example, 6 channels at 4 per row flush after index 3 and index 5. A new row
                // is created only when more cards remain, so no empty trailing row is added. Rows
                // after the first get a top gap.
                if (idx != channels.lastIndex) {
                    row = LinearLayout(this).apply {
                        orientation = LinearLayout.HORIZONTAL
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply { topMargin = gapPx }
                    }
                }
            }
        }
    }

    /**
     * Styles the item by its parent's orientation. A horizontal parent gets a compact wrap-width
     * pill (12 sp, radius 18); a vertical parent gets a full-width item (14 sp, radius 14). The
     * outline in colorRes becomes a solid fill on focus.
     */
    private fun makeSidebarItem(
        parent: LinearLayout,
        text: String,
        colorRes: Int,
        onClick: () -> Unit
    ): TextView {
        val color = getColor(colorRes)
        val isHorizontal = parent.orientation == LinearLayout.HORIZONTAL
        return TextView(this).apply {
            this.text = text
            textSize = ThemeManager.scaledSp(if (isHorizontal) 12f else 14f)
            setTextColor(getColor(R.color.on_surface_secondary))
            setPadding(if (isHorizontal) 10 else 16, if (isHorizontal) 8 else 14, if (isHorizontal) 10 else 16, if (isHorizontal) 8 else 14)
            isFocusable = true
            isClickable = true
            layoutParams = LinearLayout.LayoutParams(
                if (isHorizontal) LinearLayout.LayoutParams.WRAP_CONTENT else LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                if (isHorizontal) setMargins(4, 0, 4, 0) else setMargins(0, 3, 0, 3)
            }

            val normalStyle = GradientDrawable().apply {
                cornerRadius = if (isHorizontal) 18f else 14f
                setStroke(2, color)
                setColor(Color.TRANSPARENT)
            }
            val focusStyle = GradientDrawable().apply {
                cornerRadius = if (isHorizontal) 18f else 14f
                setColor(color)
            }
            background = normalStyle

            setOnFocusChangeListener { v, hasFocus ->
                v.background = if (hasFocus) focusStyle else normalStyle
                (v as? TextView)?.setTextColor(if (hasFocus) getColor(R.color.on_surface) else getColor(R.color.on_surface_secondary))
                v.animate().scaleX(if (hasFocus) 1.03f else 1f).scaleY(if (hasFocus) 1.03f else 1f).setDuration(80).start()
            }
            setOnClickListener { onClick() }
        }
    }

    // ── Banner 推荐行（内容区宽度，16:9）────────────────────

    private fun renderBanner(cat: Category) {
        bannerSlot.removeAllViews()
        val channels = cat.channelList
        if (channels.isEmpty()) return

        val featured = channels.first()
        val dm = resources.displayMetrics
        val d = dm.density
        val marginPx = (24 * d).toInt()
        val fullW = bannerSlot.width.takeIf { it > 100 } ?: (dm.widthPixels - marginPx)
        val bannerH = (fullW * 9f / 16f).toInt()
        val corner = (16 * d).toInt()

        // 用实际 View 构建 Banner
        val bannerCard = makeBannerCard(featured.name, cat.name, channels.size, featured.pID, featured.logo, fullW, bannerH, corner)
        bannerSlot.addView(bannerCard)
    }

    /**
     * Stacks layers in a FrameLayout: a cover (a remote logo loaded by Coil, or a generated cover
     * from ChannelCover), a dark scrim when a logo is used, and a full-size bottom-end label. Only
     * the wrapper can take focus, and its pid tag and click both identify the channel.
     */
    private fun makeBannerCard(name: String, catName: String, count: Int, pid: String, logoUrl: String, w: Int, h: Int, corner: Int): FrameLayout {
        val c = corner.toFloat()
        val wrapper = FrameLayout(this).apply {
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, h)
            isFocusable = true
            isClickable = true
            tag = pid
        }

        // Banner 封面层 — 有 logo 用远程图标，无 logo 用渐变封面
        if (logoUrl.isNotBlank()) {
            val cover = ImageView(this).apply {
                layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                scaleType = ImageView.ScaleType.CENTER_CROP
                // clipToOutline with the BACKGROUND provider rounds the image to the shape of its
                // transparent rounded background.
                clipToOutline = true
                setOutlineProvider(ViewOutlineProvider.BACKGROUND)
                background = GradientDrawable().apply {
                    cornerRadius = c
                    setColor(Color.TRANSPARENT)
                }
            }
            // enqueue is asynchronous; the ImageView stays empty until Coil delivers the image.
            val loader = Coil.imageLoader(cover.context)
            val req = coil.request.ImageRequest.Builder(cover.context)
                .data(logoUrl)
                .target(cover)
                .crossfade(true)
                .build()
            loader.enqueue(req)
            wrapper.addView(cover)

            // 渐变遮罩（让文字可读）
            val gradient = View(this).apply {
                layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                background = GradientDrawable().apply {
                    cornerRadius = c
                    // With BOTTOM_TOP the first colour sits at the bottom, so the bottom text area
                    // is darkest and the top stays clear.
                    orientation = GradientDrawable.Orientation.BOTTOM_TOP
                    colors = intArrayOf(0xCC000000.toInt(), Color.TRANSPARENT)
                }
            }
            wrapper.addView(gradient)
        } else {
            val cover = View(this).apply {
                layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                background = ChannelCover.makeBannerCover(name, "分类 · $catName  $count 个频道", catName, w, h, corner)
            }
            wrapper.addView(cover)
        }

        // "立即观看"按钮
        val watchBtn = TextView(this).apply {
            text = "▶ 立即观看 $name"
            textSize = ThemeManager.scaledSp(14f)
            setTextColor(getColor(R.color.on_surface))
            gravity = Gravity.END or Gravity.BOTTOM
            setPadding(ThemeManager.scaledDp(24), 0, ThemeManager.scaledDp(24), ThemeManager.scaledDp(20))
            // Kept non-focusable so D-pad focus lands on the wrapper, which owns the click and the
            // zoom.
            isFocusable = false
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        }
        wrapper.addView(watchBtn)

        // 焦点
        wrapper.setOnFocusChangeListener { v, hasFocus ->
            v.animate().scaleX(if (hasFocus) 1.015f else 1f).scaleY(if (hasFocus) 1.015f else 1f).setDuration(120).start()
        }

        wrapper.setOnClickListener {
            VLCLauncher.launchChannel(this@MainActivity, pid)
        }

        return wrapper
    }

    // ── 频道卡片网格（至少 4 列，16:9 封面 + 底部频道名）────────────

    private fun renderCardGrid(cat: Category) {
        gridCategoryTitle.text = cat.name
        gridSubtitle.text = "共 ${cat.channelList.size} 个频道"

        gridContainer.removeAllViews()
        val channels = cat.channelList
        // Only an empty category reaches this placeholder; renderChannelList handles an empty
        // category list before calling this.
        if (channels.isEmpty()) {
            gridContainer.addView(TextView(this).apply {
                text = "该分类暂无频道"
                textSize = ThemeManager.scaledSp(14f)
                setTextColor(getColor(R.color.on_surface_disabled))
            })
            return
        }

        val dm = resources.displayMetrics
        val d = dm.density
        val marginPx = (24 * d).toInt()
        val availW = dm.widthPixels - marginPx
        val cardWdp = 80
        val coverHdp = cardWdp * 9 / 16   // 45dp (16:9)
        val textHdp = 28
        val gapDp = 10
        val cardW = (cardWdp * d).toInt()
        val coverH = (coverHdp * d).toInt()
        val textH = (textHdp * d).toInt()
        val gapPx = (gapDp * d).toInt()

        // 根据屏幕宽度动态计算每行列数
        val cols = ((availW + gapPx) / (cardW + gapPx)).coerceAtLeast(4)

        var row = LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }
        // Same row-building as renderMiniGrid, but with the computed column count and the real
        // category name for generated covers.
        channels.forEachIndexed { idx, ch ->
            val card = makeChannelCard(ch.name, ch.pID, cat.name, ch.logo, cardW, coverH, textH)
            val cardLP = LinearLayout.LayoutParams(cardW, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                if (idx % cols != 0) marginStart = gapPx
            }
            row.addView(card, cardLP)

            if ((idx + 1) % cols == 0 || idx == channels.lastIndex) {
                gridContainer.addView(row)
                if (idx != channels.lastIndex) {
                    row = LinearLayout(this).apply {
                        orientation = LinearLayout.HORIZONTAL
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply { topMargin = gapPx }
                    }
                }
            }
        }
    }

    // ── 单个频道卡片（16:9 封面 + 底部频道名）────────────────

    private fun makeChannelCard(name: String, pid: String, catName: String, logoUrl: String, w: Int, coverH: Int, textH: Int): View {
        val d = resources.displayMetrics.density
        val coverCorner = (12 * d).toInt()
        val cardCorner = (14 * d).toInt()

        val normalBg = GradientDrawable().apply {
            cornerRadius = cardCorner.toFloat()
            setColor(getColor(R.color.surface))
        }
        val focusBg = GradientDrawable().apply {
            cornerRadius = cardCorner.toFloat()
            setColor(getColor(R.color.channel_selected))
            setStroke(3, getColor(R.color.accent_blue))
        }

        val wrapper = FrameLayout(this).apply {
            layoutParams = LinearLayout.LayoutParams(w, coverH + textH)
            background = normalBg
            isFocusable = true
            isClickable = true
            tag = pid

            // 焦点
            setOnFocusChangeListener { v, hasFocus ->
                v.background = if (hasFocus) focusBg else normalBg
                v.animate().scaleX(if (hasFocus) 1.04f else 1f).scaleY(if (hasFocus) 1.04f else 1f).setDuration(90).start()
                // findViewWithTag compares tags with equals, so it matches the boxed R.id.tv_label
                // value stored as the label's plain tag.
                val nameText = v.findViewWithTag<TextView>(R.id.tv_label)
                nameText?.setTextColor(if (hasFocus) getColor(R.color.on_surface) else getColor(R.color.on_surface_secondary))
            }

            // 封面层（16:9）— 有 logo 用远程图标，无 logo 用渐变封面
            if (logoUrl.isNotBlank()) {
                val cover = ImageView(this@MainActivity).apply {
                    layoutParams = FrameLayout.LayoutParams(w, coverH)
                    // FIT_CENTER shows the whole logo inside the small cover, unlike the banner's
                    // CENTER_CROP.
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    clipToOutline = true
                    setOutlineProvider(ViewOutlineProvider.BACKGROUND)
                    background = GradientDrawable().apply {
                        cornerRadius = coverCorner.toFloat()
                        setColor(Color.TRANSPARENT)
                    }
                }
                val loader = Coil.imageLoader(cover.context)
                val req = coil.request.ImageRequest.Builder(cover.context)
                    .data(logoUrl)
                    .target(cover)
                    .crossfade(true)
                    .build()
                loader.enqueue(req)
                addView(cover)
            } else {
                val cover = View(this@MainActivity).apply {
                    layoutParams = FrameLayout.LayoutParams(w, coverH)
                    // Without a logo, the cover is drawn from the channel and category names.
                    background = ChannelCover.makeCover(name, catName, w, coverH, coverCorner)
                }
                addView(cover)
            }

            // 底部频道名（封面之下）
            val nameLabel = TextView(this@MainActivity).apply {
                text = name
                textSize = ThemeManager.scaledSp(12f)
                setTextColor(getColor(R.color.on_surface_secondary))
                gravity = Gravity.CENTER
                isFocusable = false
                includeFontPadding = false
                layoutParams = FrameLayout.LayoutParams(w, textH).apply {
                    topMargin = coverH
                }
                tag = R.id.tv_label
            }
            // 给名字文字打 tag 供焦点事件查找
            nameLabel.setTag(R.id.tv_label, nameLabel)
            addView(nameLabel)

            setOnClickListener {
                VLCLauncher.launchChannel(this@MainActivity, pid)
            }
        }
        return wrapper
    }

    // ── 根容器重新获取焦点 ──────────────────────────────

    private fun rootContainerPostFocus() {
        contentScroll.post {
            // 聚焦到网格中第一个卡片
            val firstRow = gridContainer.getChildAt(0)
            (firstRow as? LinearLayout)?.getChildAt(0)?.requestFocus()
        }
    }

    // ── 开发预置自定义源 ─────────────────────────────────

    private fun loadDevCustomSourcesOnce() {
        if (devSourcesLoaded) return
        // Setting the flag before launching means a failed asset read is not retried on later
        // renders.
        devSourcesLoaded = true
        scope.launch(Dispatchers.IO) {
            val assetSources = try {
                val json = assets.open("custom_sources.json").bufferedReader().use { it.readText() }
                parseCustomSourcesFromJson(json)
            } catch (e: Exception) {
                android.util.Log.e(TAG, "读取 assets/custom_sources.json 失败", e)
                emptyList<CustomSource>()
            }
            if (assetSources.isEmpty()) return@launch

            var totalAdded = 0
            // The lazy client is built only if some source needs a download.
            val client: OkHttpClient by lazy { OkHttpClient() }

            for (src in assetSources) {
                try {
                    val m3uUrl = src.m3uUrl
                    // A source with inline channels uses them and ignores its URL; a source with
                    // neither channels nor a URL is skipped silently.
                    if (src.channels.isNotEmpty() || m3uUrl == null) {
                        if (src.channels.isNotEmpty()) {
                            withContext(Dispatchers.Main) { ChannelStore.addPendingCustomSources(listOf(src)) }
                            totalAdded += src.channels.size
                        }
                        continue
                    }
                    // M3U URL 源：OkHttp 下载 M3U 文本，再解析为频道列表
                    val request = Request.Builder().url(m3uUrl).get().build()
                    // execute blocks the thread, which is acceptable here because the coroutine
                    // runs on Dispatchers.IO.
                    val body = client.newCall(request).execute().use { it.body?.string() ?: "" }
                    // Parsed channels are tagged DEV_PRESET under the source's id and category.
                    val infos = M3UParser.parse(body, src.sourceId, src.category, SourceType.DEV_PRESET)
                    if (infos.isNotEmpty()) {
                        withContext(Dispatchers.Main) { ChannelStore.addChannelInfos(infos) }
                        totalAdded += infos.size
                    }
                } catch (e: Exception) {
                    android.util.Log.e(TAG, "预置源 ${src.sourceName}(${src.sourceId}) 加载失败: ${e.message}", e)
                    withContext(Dispatchers.Main) {
                        Toast.makeText(this@MainActivity, "预置源 ${src.sourceName} 加载失败: ${e.message}", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            // 开发源加载完成后触发一次渲染刷新
            if (totalAdded > 0) {
                withContext(Dispatchers.Main) { renderChannelList() }
            }
        }
    }

    /**
     * Expects a top-level JSON array; each missing field gets a default, and the id and name
     * defaults use the entry's index. A channel's pID comes from "url" and falls back to "pID".
     * For example, {"name":"A","url":"u"} gives Channel(name A, pID u, logo empty).
     */
    private fun parseCustomSourcesFromJson(json: String): List<CustomSource> {
        val arr = JSONArray(json)
        val out = mutableListOf<CustomSource>()
        for (i in 0 until arr.length()) {
            val o = arr.getJSONObject(i)
            val chArr = o.optJSONArray("channels") ?: JSONArray()
            val channels = mutableListOf<Channel>()
            for (j in 0 until chArr.length()) {
                val c = chArr.getJSONObject(j)
                channels.add(
                    Channel(
                        name = c.optString("name", ""),
                        pID = c.optString("url", c.optString("pID", "")),
                        logo = c.optString("logo", "")
                    )
                )
            }
            // isNull is true for both an absent key and a JSON null; a blank string also becomes
            // null. For example, "m3uUrl": "  " gives null, so the source counts as URL-less.
            val m3uUrl = if (o.isNull("m3uUrl")) null else o.optString("m3uUrl").ifBlank { null }
            out.add(
                CustomSource(
                    sourceId = o.optString("sourceId", "dev_$i"),
                    sourceName = o.optString("sourceName", "内置源$i"),
                    category = o.optString("category", "其他"),
                    mergeIntoCategory = o.optBoolean("mergeIntoCategory", false),
                    channels = channels,
                    m3uUrl = m3uUrl,
                    enabled = o.optBoolean("enabled", true)
                )
            )
        }
        return out
    }

    // ── 设置对话框 ───────────────────────────────────────

    private fun showSettingsDialog() {
        val prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE)
        val view = layoutInflater.inflate(R.layout.dialog_settings, null)

        val userIdInput = view.findViewById<EditText>(R.id.etUserId)
        val tokenInput = view.findViewById<EditText>(R.id.etToken)
        val portInput = view.findViewById<EditText>(R.id.etPort)
        val rateTypeInput = view.findViewById<EditText>(R.id.etRateType)
        val passInput = view.findViewById<EditText>(R.id.etPass)
        val hdrCheckbox = view.findViewById<CheckBox>(R.id.cbHDR)
        val h265Checkbox = view.findViewById<CheckBox>(R.id.cbH265)
        val hostProxyHostInput = view.findViewById<EditText>(R.id.etHostProxyHost)
        val hostProxyPortInput = view.findViewById<EditText>(R.id.etHostProxyPort)
        val useHostProxyCheckbox = view.findViewById<CheckBox>(R.id.cbHostProxy)
        val updateUrlInput = view.findViewById<EditText>(R.id.etUpdateUrl)
        val fontScaleRadio = view.findViewById<RadioGroup>(R.id.rgFontScale)

        userIdInput.setText(prefs.getString(KEY_USER_ID, ""))
        tokenInput.setText(prefs.getString(KEY_TOKEN, ""))
        portInput.setText(prefs.getInt(KEY_PORT, 1234).toString())
        rateTypeInput.setText(prefs.getInt(KEY_RATE_TYPE, 3).toString())
        passInput.setText(prefs.getString(KEY_PASS, ""))
        hdrCheckbox.isChecked = prefs.getBoolean(KEY_ENABLE_HDR, true)
        h265Checkbox.isChecked = prefs.getBoolean(KEY_ENABLE_H265, true)
        hostProxyHostInput.setText(prefs.getString(KEY_HOST_PROXY_HOST, "203.0.113.10") ?: "203.0.113.10")
        hostProxyPortInput.setText(prefs.getInt(KEY_HOST_PROXY_PORT, 80).toString())
        useHostProxyCheckbox.isChecked = prefs.getBoolean(KEY_USE_HOST_PROXY, true)
        updateUrlInput.setText(prefs.getString(KEY_UPDATE_URL, "") ?: "")

        // 字号切换
        when (ThemeManager.scale) {
            ThemeManager.FontScale.NORMAL -> fontScaleRadio.check(R.id.rbScaleNormal)
            ThemeManager.FontScale.LARGE -> fontScaleRadio.check(R.id.rbScaleLarge)
            ThemeManager.FontScale.XLARGE -> fontScaleRadio.check(R.id.rbScaleXLarge)
            else -> {}
        }

        AlertDialog.Builder(this)
            .setTitle("Migu TV 配置")
            .setView(view)
            .setPositiveButton("保存") { _, _ ->
                prefs.edit {
                    putString(KEY_USER_ID, userIdInput.text.toString().trim())
                    putString(KEY_TOKEN, tokenInput.text.toString().trim())
                    putInt(KEY_PORT, portInput.text.toString().toIntOrNull() ?: 1234)
                    putInt(KEY_RATE_TYPE, rateTypeInput.text.toString().toIntOrNull() ?: 3)
                    putString(KEY_PASS, passInput.text.toString().trim())
                    putBoolean(KEY_ENABLE_HDR, hdrCheckbox.isChecked)
                    putBoolean(KEY_ENABLE_H265, h265Checkbox.isChecked)
                    putBoolean(KEY_USE_HOST_PROXY, useHostProxyCheckbox.isChecked)
                    putString(KEY_HOST_PROXY_HOST, hostProxyHostInput.text.toString().trim())
                    putInt(KEY_HOST_PROXY_PORT, hostProxyPortInput.text.toString().toIntOrNull() ?: 80)
                    putString(KEY_UPDATE_URL, updateUrlInput.text.toString().trim())
                }
                // 字号切换生效
                ThemeManager.scale = when (fontScaleRadio.checkedRadioButtonId) {
                    R.id.rbScaleLarge -> ThemeManager.FontScale.LARGE
                    R.id.rbScaleXLarge -> ThemeManager.FontScale.XLARGE
                    else -> ThemeManager.FontScale.NORMAL
                }
                // Parsed with the same fallback as the saved value, so memory and preferences
                // agree.
                port = portInput.text.toString().toIntOrNull() ?: 1234
                pass = passInput.text.toString().trim()
                MiguHttpService.stop(this)
                MiguHttpService.start(this)
                // MiguApi's cache is not cleared here, so this reload renders any cached list
                // first and refreshes in the background.
                loadChannels()
            }
            .setNegativeButton("取消", null)
            .create()
            .apply { setCanceledOnTouchOutside(true); setCancelable(true); show() }
    }
}
