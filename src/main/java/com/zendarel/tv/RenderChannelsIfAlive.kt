/*
 * Renders the channel list only while the activity is neither destroyed nor finishing.
 */
package com.zendarel.tv

private fun MainActivity.renderChannelsIfAlive() {
    if (!isDestroyed && !isFinishing) renderChannelList()
}
