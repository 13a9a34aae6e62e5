package com.zendarel.tv

/**
 * 自定义直播源数据类
 *
 * sourceId        — 唯一 ID
 * sourceName      — 显示名称
 * category        — 所属分组
 * mergeIntoCategory — true=合并到已有分类；false=独立新建分类
 * channels        — 频道列表
 * m3uUrl          — M3U 订阅地址
 * enabled         — 是否启用
 */
data class CustomSource(
    val sourceId: String,
    val sourceName: String,
    val category: String,
    val mergeIntoCategory: Boolean = false,
    val channels: List<Channel> = emptyList(),
    val m3uUrl: String? = null,
    var enabled: Boolean = true,
    val isDevSource: Boolean = false
)
