package com.zendarel.tv

import java.io.File
import java.io.FileOutputStream
import java.net.URL

private fun downloadApkToFile(apkUrl: String, apkFile: File): Long {
    val url = URL(apkUrl)
    return url.openStream().use { input ->
        FileOutputStream(apkFile).use { output ->
            input.copyTo(output)
        }
    }
}
