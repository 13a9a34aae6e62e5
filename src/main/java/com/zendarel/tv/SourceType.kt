package com.zendarel.tv

/**
 * Where a channel comes from: the Migu server list, a developer preset from assets, a user's M3U
 * address or a user's imported M3U file.
 */
enum class SourceType {
    MIGU,
    DEV_PRESET,
    CUSTOM_URL,
    CUSTOM_FILE
}
