/*
 * Keeps one in-memory channel list and a category list derived from it, built from server
 * categories plus user or preset custom sources, and persists favorites, recent history and custom
 * source definitions as JSON arrays in SharedPreferences. `init` records the server category order
 * and fills the list with server channels, then merges any pending custom sources.
 * `mergeCustomSources`, `addChannelInfos` and `removeBySourceId` each replace the whole list,
 * rebuild categories and pull out-of-range indices back to 0. `setContext` must run before
 * persistence works: until then loads return empty and saves do nothing. Only the list-mutating
 * and pending-source methods are `@Synchronized`.
 */
package com.zendarel.tv

import android.content.Context
import org.json.JSONArray
import org.json.JSONObject
import kotlin.math.abs

/**
 * 频道数据模型 + 全局状态持有者。
 *
 * 频道数据来源：
 * 1. Server 端内置源（migu_default）：init() 载入。
 * 2. 本地 Dev 预设源（dev_xxx）、用户 URL 订阅源（url_xxx）、用户本地文件源（file_xxx）：
 *    mergeCustomSources() / addChannelInfos() 合并。
 *
 * init() 之前可用 addPendingCustomSources() 预存自定义源列表，init() 时自动合并。
 *
 * 不属于 Server 分类的分类名，会生成 "custom_" 前缀的 vomsID。
 */
object ChannelStore {

    // Server 端 categories 原始数据（含 vomsID），用于重建分类列表（不含第三方自定义）
    private val miguCategoryMeta = mutableListOf<Pair<String, String>>() // (name, vomsID)

    /**
     * Both lists are replaced wholesale rather than mutated; `allCategories` is only ever produced
     * by `rebuildCategories` from `allChannels`.
     */
    private var allCategories: List<Category> = emptyList()
    private var allChannels: List<ChannelInfo> = emptyList()
    /**
     * Holds channel pids, so a favorite survives list rebuilds as long as a channel with the same
     * pid comes back.
     */
    private val favorites = mutableSetOf<String>()
    /**
     * Ordered most recent first and capped at `MAX_RECENT` by `markWatched`.
     */
    private val recentPids = mutableListOf<String>()
    private const val MAX_RECENT = 8

    private val PREFS_FAVORITES = "migu_tv_favorites"
    private val PREFS_RECENT = "migu_tv_recent"
    private val KEY_FAV_LIST = "fav_list"
    private val KEY_RECENT_LIST = "recent_list"
    /**
     * Stays null until `setContext`; every load and save method returns early while it is null.
     */
    private var appContext: Context? = null

    var currentIndex: Int = 0
        set(value) {
            // The clamp uses the list size at the moment of assignment: with 5 channels, 9 becomes
            // 4 and -1 becomes 0; with no channels the range is 0..0, so the value is always 0.
            field = value.coerceIn(0, (allChannels.size - 1).coerceAtLeast(0))
        }

    var selectedCategoryIndex: Int = 0
        set(value) {
            // Same clamping as `currentIndex`, but against the category count.
            field = value.coerceIn(0, (allCategories.size - 1).coerceAtLeast(0))
        }

    /** 扩展 ChannelInfo — 携带第三方源信息。 */
    data class ChannelInfo(
        val name: String,
        val pid: String,
        val category: String = "",
        val url: String = "",
        val logo: String = "",
        val sourceType: SourceType = SourceType.MIGU,
        val sourceId: String = ""
    )

    // ------------------------------------------------------------------
    //  预存自定义源列表，init() 时自动合并
    // ------------------------------------------------------------------

    private val pendingCustomSources = mutableListOf<CustomSource>()

    @Synchronized
    fun addPendingCustomSources(sources: List<CustomSource>) {
        /**
         * Sources accumulate across calls; `init` reads them but does not clear them, so they are
         * merged again on each `init` until `clearPendingCustomSources` is called.
         */
        pendingCustomSources.addAll(sources)
    }

    @Synchronized
    fun clearPendingCustomSources() {
        pendingCustomSources.clear()
    }

    // ------------------------------------------------------------------
    //  Server 数据载入
    // ------------------------------------------------------------------

    /**
     * Server 数据到位时调用。自动将 pending 自定义源注入并重建分类。
     */
    @Synchronized
    fun init(categories: List<Category>) {
        // This ordered (name, vomsID) list is what `rebuildCategories` puts first, so server
        // categories keep their position even when they end up with no channels.
        miguCategoryMeta.clear()
        for (cat in categories) {
            miguCategoryMeta.add(cat.name to cat.vomsID)
        }

        // 先用 migu 原始数据填充
        val migu = mutableListOf<ChannelInfo>()
        for (cat in categories) {
            for (ch in cat.channelList) {
                // Server channels get an empty url, so deduplication keys them as "migu:" plus
                // pid.
                migu.add(ChannelInfo(ch.name, ch.pID, cat.name, "", ch.logo, SourceType.MIGU, "migu_default"))
            }
        }
        // Replacing the list here drops every previously merged custom channel; only pending
        // sources are re-merged below.
        allChannels = migu
        rebuildCategories()

        // 自动注入 pending 自定义源
        val toMerge = pendingCustomSources.toList()
        if (toMerge.isNotEmpty()) {
            mergeCustomSourcesInternal(toMerge)
        }
    }

    // ------------------------------------------------------------------
    //  自定义源合并（Dev预设 + URL+文件）
    // ------------------------------------------------------------------

    /**
     * 直接合并自定义源。
     */
    @Synchronized
    fun mergeCustomSources(customList: List<CustomSource>) {
        mergeCustomSourcesInternal(customList)
    }

    /**
     * 内部合并实现。
     *
     * category 始终取 src.category（为空时为 "其他"）。
     * 与已有 Server 分类同名时归入该分类（沿用其 vomsID）；否则为独立分类（无 Server vomsID）。
     */
    private fun mergeCustomSourcesInternal(customList: List<CustomSource>) {
        // Channels from all enabled sources are gathered first, then deduplicated against the
        // existing list in one pass.
        val addedInfos = mutableListOf<ChannelInfo>()

        for (src in customList) {
            if (!src.enabled) continue

            // 从每个频道的候选字段中提取 http(s) 地址，取不到则跳过
            val chs = src.channels.mapNotNull { ch ->
                val real = extractHttpUrl(ch) ?: return@mapNotNull null
                // When the name is blank the last URL path segment is used, as computed by
                // `deriveNameFromUrl`.
                val n = ch.name.ifBlank { deriveNameFromUrl(real) }
                Triple(n, real, deriveLogo(ch))
            }

            // A source whose inline channels yield no http(s) URL but which has an `m3uUrl` is
            // skipped with a warning; if it has usable inline channels, those are used and the
            // `m3uUrl` is ignored.
            if (chs.isEmpty() && src.m3uUrl != null) {
                // 远程 URL 尚未拉取，此处忽略，需拉取后用 addChannelInfos() 合并
                android.util.Log.w("ChannelStore",
                    "CustomSource[${src.sourceId}].m3uUrl=${src.m3uUrl} 忽略：请在协程中拉取后用 addChannelInfos() 合并。")
                continue
            }
            if (chs.isEmpty()) continue

            // 分类名：mergeIntoCategory=true 时合并进已有名（这里就是 src.category 本身，无需查表）
            // 但注意：第三方源的 category 无 vomsID，这里始终用 src.category 原名（不查 miguCategoryMeta）
            val catName = src.category.ifBlank { "其他" }

            // The pid is the sourceId plus the base-36 absolute hash of the URL: a URL hashing to
            // -255 gives 255, written "73", so source "url_a" yields "url_a_73".
            val infos = chs.map { (name, url, logo) ->
                ChannelInfo(
                    name = name,
                    pid = "${src.sourceId}_${abs(url.hashCode()).toString(36)}",
                    category = catName,
                    url = url,
                    logo = logo,
                    sourceType = inferSourceType(src.sourceId),
                    sourceId = src.sourceId
                )
            }
            addedInfos.addAll(infos)
        }

        // 合并去重（按 URL 或 migu PID）
        val keyFn = { ci: ChannelInfo -> if (ci.url.isNotBlank()) ci.url else "migu:${ci.pid}" }
        // The key is the URL, or "migu:pid" when the URL is blank. Existing channels come first in
        // the concatenation, so on a clash the existing entry wins and the new one is dropped;
        // order is otherwise preserved.
        val seen = mutableSetOf<String>()
        val union = mutableListOf<ChannelInfo>()
        for (ci in allChannels + addedInfos) {
            if (seen.add(keyFn(ci))) union.add(ci)
        }
        allChannels = union
        rebuildCategories()
        // Indices are reset to 0 only when they now point past the end; otherwise they keep their
        // numeric value even if a different channel now sits there.
        fixupIndices()
    }

    /**
     * 追加已构造好的频道（按 URL 或 migu PID 去重）。
     */
    @Synchronized
    fun addChannelInfos(infos: List<ChannelInfo>) {
        // An empty list returns before the rebuild, leaving categories and indices untouched.
        if (infos.isEmpty()) return
        val keyFn = { ci: ChannelInfo -> if (ci.url.isNotBlank()) ci.url else "migu:${ci.pid}" }
        val seen = mutableSetOf<String>()
        val union = mutableListOf<ChannelInfo>()
        // A blank category is stored as "其他", as mergeCustomSources does
        for (ci in allChannels + infos.map { it.copy(category = it.category.ifBlank { "其他" }) }) {
            // Same first-wins rule as the merge, but incoming entries keep the pid, sourceType and
            // sourceId they were built with.
            if (seen.add(keyFn(ci))) union.add(ci)
        }
        allChannels = union
        rebuildCategories()
        fixupIndices()
    }

    /**
     * 按 sourceId 移除已合并的频道。
     */
    @Synchronized
    fun removeBySourceId(sourceId: String) {
        // Categories of server origin survive even if every channel is removed, because
        // `rebuildCategories` starts from `miguCategoryMeta`.
        allChannels = allChannels.filter { it.sourceId != sourceId }
        rebuildCategories()
        fixupIndices()
    }

    private fun fixupIndices() {
        // On an empty list `lastIndex` is -1, so any index is reset to 0.
        if (currentIndex > allChannels.lastIndex) currentIndex = 0
        if (selectedCategoryIndex > allCategories.lastIndex) selectedCategoryIndex = 0
    }

    private fun rebuildCategories() {
        // Insertion order gives server categories first in server order, then custom categories in
        // the order they first appear in `allChannels`.
        val catOrder = linkedMapOf<String, String>() // name → vomsID
        for ((n, v) in miguCategoryMeta) catOrder[n] = v
        for (ci in allChannels) {
            val cat = ci.category.ifBlank { "其他" }
            if (!catOrder.containsKey(cat)) {
                // The custom vomsID is the base-36 hash of the name; a negative hash keeps its
                // minus sign, e.g. "custom_-1a".
                catOrder[cat] = "custom_${cat.hashCode().toString(36)}"
            }
        }
        val rebuilt = mutableListOf<Category>()
        for ((name, vomsID) in catOrder) {
            // Each category scans the full channel list, so rebuild cost grows with categories
            // times channels.
            val ch = allChannels.filter { it.category == name }
                .map { Channel(it.name, it.pid, it.logo) }
            rebuilt.add(Category(name, vomsID, ch))
        }
        allCategories = rebuilt
    }

    // ------------------------------------------------------------------
    //  工具方法
    // ------------------------------------------------------------------

    /** 从 Channel 三个候选字段中提取 http/https URL。 */
    private fun extractHttpUrl(ch: Channel): String? {
        for (c in listOf(ch.pID, ch.logo, ch.name)) {
            val t = c.trim()
            if (t.startsWith("http://", true) || t.startsWith("https://", true)) return t
        }
        return null
    }

    /**
     * The logo is kept only if it is an http(s) URL distinct from the pID, so a stream URL stored
     * in pID is never reused as a logo; otherwise it is blank.
     */
    private fun deriveLogo(ch: Channel): String =
        if ((ch.logo.startsWith("http://", true) || ch.logo.startsWith("https://", true)) &&
            ch.logo != ch.pID) ch.logo else ""

    private fun deriveNameFromUrl(url: String): String {
        val seg = url.substringAfterLast('/').substringBefore('?').substringBefore('&')
        return if (seg.isBlank()) url.take(40) else seg
    }

    /**
     * Any sourceId without a known prefix is classed as `DEV_PRESET`.
     */
    private fun inferSourceType(sourceId: String): SourceType = when {
        sourceId.startsWith("dev_") -> SourceType.DEV_PRESET
        sourceId.startsWith("url_") -> SourceType.CUSTOM_URL
        sourceId.startsWith("file_") -> SourceType.CUSTOM_FILE
        else -> SourceType.DEV_PRESET
    }

    // ------------------------------------------------------------------
    //  持久化
    // ------------------------------------------------------------------

    fun setContext(context: Context) {
        // The application context is kept, and both loads replace the in-memory sets with what is
        // stored.
        appContext = context.applicationContext
        loadFavorites()
        loadRecent()
    }

    private fun loadFavorites() {
        val ctx = appContext ?: return
        // A missing key reads as "[]"; malformed JSON leaves the set empty through the catch.
        val json = ctx.getSharedPreferences(PREFS_FAVORITES, Context.MODE_PRIVATE)
            .getString(KEY_FAV_LIST, "[]") ?: "[]"
        try {
            favorites.clear()
            val arr = JSONArray(json)
            for (i in 0 until arr.length()) favorites.add(arr.getString(i))
        } catch (_: Exception) { favorites.clear() }
    }

    private fun saveFavorites() {
        val ctx = appContext ?: return
        val arr = JSONArray()
        favorites.forEach { arr.put(it) }
        // `apply` writes asynchronously, so the in-memory set is current before the file is.
        ctx.getSharedPreferences(PREFS_FAVORITES, Context.MODE_PRIVATE)
            .edit().putString(KEY_FAV_LIST, arr.toString()).apply()
    }

    private fun loadRecent() {
        val ctx = appContext ?: return
        val json = ctx.getSharedPreferences(PREFS_RECENT, Context.MODE_PRIVATE)
            .getString(KEY_RECENT_LIST, "[]") ?: "[]"
        try {
            recentPids.clear()
            val arr = JSONArray(json)
            for (i in 0 until arr.length()) recentPids.add(arr.getString(i))
        } catch (_: Exception) { recentPids.clear() }
    }

    private fun saveRecent() {
        val ctx = appContext ?: return
        val arr = JSONArray()
        recentPids.forEach { arr.put(it) }
        ctx.getSharedPreferences(PREFS_RECENT, Context.MODE_PRIVATE)
            .edit().putString(KEY_RECENT_LIST, arr.toString()).apply()
    }

    // ------------------------------------------------------------------
    //  公开 API
    // ------------------------------------------------------------------

    fun markWatched(pid: String) {
        // Removing first makes this a move-to-front: [a,b,c] marked with b becomes [b,a,c]. A
        // ninth distinct pid trims the tail back to `MAX_RECENT` (8).
        recentPids.remove(pid)
        recentPids.add(0, pid)
        if (recentPids.size > MAX_RECENT) recentPids.subList(MAX_RECENT, recentPids.size).clear()
        saveRecent()
    }

    fun getRecent(): List<ChannelInfo> {
        if (allChannels.isEmpty()) return emptyList()
        // If two channels share a pid the later one is returned; recent pids absent from the
        // current list are skipped here but stay stored.
        val idx = allChannels.associateBy { it.pid }
        return recentPids.mapNotNull { idx[it] }
    }

    fun toggleFavorite(pid: String) {
        // Each toggle persists immediately.
        if (favorites.contains(pid)) favorites.remove(pid) else favorites.add(pid)
        saveFavorites()
    }

    fun isFavorite(pid: String): Boolean = favorites.contains(pid)

    /**
     * Results follow channel-list order, not the order in which favorites were added.
     */
    fun getFavorites(): List<ChannelInfo> = allChannels.filter { favorites.contains(it.pid) }

    fun getCategories(): List<Category> = allCategories

    fun getCurrentCategoryChannels(): List<ChannelInfo> {
        if (allCategories.isEmpty()) return emptyList()
        // Clamped again because the stored index was only clamped when it was assigned.
        val idx = selectedCategoryIndex.coerceIn(0, allCategories.size - 1)
        val cat = allCategories[idx]
        return allChannels.filter { it.category == cat.name }
    }

    fun getAll(): List<ChannelInfo> = allChannels

    fun getCurrent(): ChannelInfo? = allChannels.getOrNull(currentIndex)

    fun findIndexByPid(pid: String): Int = allChannels.indexOfFirst { it.pid == pid }

    fun findCategoryIndexByName(name: String): Int =
        allCategories.indexOfFirst { it.name == name }

    fun next(): ChannelInfo? {
        if (allChannels.isEmpty()) return null
        // Wraps from the last channel to the first, then moves the category selection to the new
        // channel's category, or to 0 if its name is not found.
        currentIndex = (currentIndex + 1) % allChannels.size
        val ch = allChannels[currentIndex]
        selectedCategoryIndex = findCategoryIndexByName(ch.category).coerceAtLeast(0)
        return ch
    }

    fun prev(): ChannelInfo? {
        if (allChannels.isEmpty()) return null
        // Wraps from the first channel (or a non-positive index) to the last.
        currentIndex = if (currentIndex <= 0) allChannels.size - 1 else currentIndex - 1
        val ch = allChannels[currentIndex]
        selectedCategoryIndex = findCategoryIndexByName(ch.category).coerceAtLeast(0)
        return ch
    }

    fun isEmpty(): Boolean = allChannels.isEmpty()

    fun size(): Int = allChannels.size

    fun totalCategoryCount(): Int = allCategories.size

    // ------------------------------------------------------------------
    //  用户自定义 URL/文件 源持久化（SharedPreferences）
    // ------------------------------------------------------------------

    private const val PREFS_CUSTOM = "migu_tv_custom_sources"
    private const val KEY_CUSTOM_JSON = "custom_sources_json"

    /**
     * Channel URLs are read from "url", falling back to "pID"; a missing category becomes "其他".
     * Any parse error logs and returns an empty list rather than a partial one.
     */
    fun loadUserCustomSources(): List<CustomSource> {
        val ctx = appContext ?: return emptyList()
        val json = ctx.getSharedPreferences(PREFS_CUSTOM, Context.MODE_PRIVATE)
            .getString(KEY_CUSTOM_JSON, "[]") ?: "[]"
        return try {
            val arr = JSONArray(json)
            val list = mutableListOf<CustomSource>()
            for (i in 0 until arr.length()) {
                val obj = arr.getJSONObject(i)
                val chArr = obj.optJSONArray("channels") ?: JSONArray()
                val chs = mutableListOf<Channel>()
                for (j in 0 until chArr.length()) {
                    val c = chArr.getJSONObject(j)
                    chs.add(Channel(
                        c.optString("name", ""),
                        c.optString("url", c.optString("pID", "")),
                        c.optString("logo", "")
                    ))
                }
                // `m3uUrl` becomes null when the key is absent, JSON null, or blank.
                list.add(CustomSource(
                    sourceId = obj.optString("sourceId", ""),
                    sourceName = obj.optString("sourceName", ""),
                    category = obj.optString("category", "其他"),
                    mergeIntoCategory = obj.optBoolean("mergeIntoCategory", false),
                    channels = chs,
                    m3uUrl = if (obj.isNull("m3uUrl")) null else obj.optString("m3uUrl").takeIf { it.isNotBlank() },
                    enabled = obj.optBoolean("enabled", true)
                ))
            }
            list
        } catch (e: Exception) {
            android.util.Log.e("ChannelStore", "loadUserCustomSources failed", e)
            emptyList()
        }
    }

    fun saveUserCustomSources(list: List<CustomSource>) {
        val ctx = appContext ?: return
        val arr = JSONArray()
        for (src in list) {
            val obj = JSONObject()
            obj.put("sourceId", src.sourceId)
            obj.put("sourceName", src.sourceName)
            obj.put("category", src.category)
            obj.put("mergeIntoCategory", src.mergeIntoCategory)
            // org.json drops the key when the value is null, which `loadUserCustomSources` reads
            // back as a null `m3uUrl`.
            obj.put("m3uUrl", src.m3uUrl)
            obj.put("enabled", src.enabled)
            val chArr = JSONArray()
            for (c in src.channels) {
                val cObj = JSONObject()
                cObj.put("name", c.name)
                // The channel's pID is written under "url", the key `loadUserCustomSources` reads
                // first.
                cObj.put("url", c.pID)
                cObj.put("logo", c.logo)
                chArr.put(cObj)
            }
            obj.put("channels", chArr)
            arr.put(obj)
        }
        // The whole stored list is overwritten, so callers must pass every source they want to
        // keep.
        ctx.getSharedPreferences(PREFS_CUSTOM, Context.MODE_PRIVATE)
            .edit().putString(KEY_CUSTOM_JSON, arr.toString()).apply()
    }
}
