/*
 * Reads the whole response at a URL on the calling thread and decodes it as UTF-8.
 */
package com.zendarel.tv

import java.net.URL

private fun MainActivity.fetchUpdateJson(baseUrl: String): String {
    return URL(baseUrl).readBytes().toString(Charsets.UTF_8)
}
