/*
 * Replaces channelList with a fresh result from MiguApi.fetchChannelList.
 */
package com.zendarel.tv

private suspend fun MainActivity.retryChannelsFetchData() {
    channelList = MiguApi.fetchChannelList()
}
