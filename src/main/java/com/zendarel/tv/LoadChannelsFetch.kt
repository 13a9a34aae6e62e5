/*
 * Replaces the activity's channelList with the result of MiguApi.fetchChannelList.
 */
package com.zendarel.tv

private suspend fun MainActivity.loadChannelsFetchChannelList() {
    channelList = MiguApi.fetchChannelList()
}
