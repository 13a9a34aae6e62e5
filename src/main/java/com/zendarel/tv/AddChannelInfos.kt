/*
 * Forwards developer channel infos unchanged to ChannelStore.addChannelInfos.
 */
package com.zendarel.tv

private fun addDevChannelInfos(infos: List<ChannelStore.ChannelInfo>) {
    ChannelStore.addChannelInfos(infos)
}
