/*
 * Holds mutable settings, each with a default value, so a config can be created empty and then
 * filled in one field at a time.
 */
package com.zendarel.tv

/**
 * As a data class, its equals, hashCode and copy cover every field listed here.
 */
data class MiguConfig(
    var userId: String = "",
    var token: String = "",
    var port: Int = 1234,
    var host: String = "",
    var rateType: Int = 3, // 画质参数
    var pass: String = "", // API密码
    var enableHDR: Boolean = true,
    var enableH265: Boolean = true,
    var updateInterval: String = "6", // 更新时间间隔
    var ignoreCategory: String = "", // 忽略的分类
    var mergeTVCategory: Boolean = true,
    var useHostProxy: Boolean = false, // 使用宿主机代理
    var hostProxyHost: String = "192.168.31.10",
    var hostProxyPort: Int = 1234,
)
