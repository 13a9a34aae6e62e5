/*
 * Holds one named category and the channels in it, which default to an empty list.
 */
package com.zendarel.tv

data class Category(
    val name: String,
    val vomsID: String,
    val channelList: List<Channel> = emptyList()
)
