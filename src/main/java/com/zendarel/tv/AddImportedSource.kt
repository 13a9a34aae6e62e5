/*
 * Appends an imported source, persists the list, merges it into the store, toasts the channel
 * count and refreshes the list UI.
 */
package com.zendarel.tv

import android.widget.Toast

internal suspend fun CustomSourcesActivity.addImportedSource(src: CustomSource, channels: List<Channel>) {
    sources.add(src)
    ChannelStore.saveUserCustomSources(sources)
    ChannelStore.mergeCustomSources(listOf(src))
    Toast.makeText(ctx(), "导入成功（${channels.size} 个频道）", Toast.LENGTH_SHORT).show()
    refreshListUI()
}
