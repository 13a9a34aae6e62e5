/*
 * Builds a new OkHttpClient on each call, with 10-second connect and 15-second read timeouts.
 */
package com.zendarel.tv

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

val DevHttpClientFactory = {
    OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .build()
}
