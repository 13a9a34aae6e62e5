package com.zendarel.tv

import java.net.URL

private fun MainActivity.fetchUpdateJson(baseUrl: String): String {
    val url = URL(baseUrl)
    val text = url.readBytes().toString(Charsets.UTF_8)
    return text
}
