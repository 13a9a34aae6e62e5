/*
 * Waits 30 seconds; if the fetch job is still active, cancels it, hides the progress bar, shows a
 * timeout message and logs an error.
 */
package com.zendarel.tv

import android.util.Log
import android.view.View
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

internal suspend fun MainActivity.awaitRetryChannelsTimeout(fetchJob: Job) {
    delay(30_000)
    // Jobs that have already completed or been cancelled are left untouched.
    if (fetchJob.isActive) {
        fetchJob.cancel()
        progressBar.visibility = View.GONE
        statusText.text = "加载超时，请检查网络后重试"
        Log.e("MiguTV", "loadChannels: timeout after 30s")
    }
}
