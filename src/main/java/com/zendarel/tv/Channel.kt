/*
 * Describes one channel by its name and pID, plus an optional logo string.
 */
package com.zendarel.tv

data class Channel(
    val name: String,
    val pID: String,
    val logo: String = ""   // 频道图标
)
