/*
 * Merges a copy of the source, with isDevSource set to true, into ChannelStore.
 */
package com.zendarel.tv

private fun mergeDevCustomSource(src: CustomSource) {
    ChannelStore.mergeCustomSources(listOf(src.copy(isDevSource = true)))
}
