/*
 * Waits 30 seconds, then cancels the fetch job if it is still active and shows a timeout message.
 */
package com.zendarel.tv

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

internal suspend fun MainActivity.awaitChannelsTimeout(fetchJob: Job) {
    delay(30_000)
    if (fetchJob.isActive) {
        fetchJob.cancel()
        statusText.text = "刷新超时"
    }
}
