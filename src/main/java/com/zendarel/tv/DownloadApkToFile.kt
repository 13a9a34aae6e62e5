/*
 * Copies the bytes at a URL into a file and returns how many were copied.
 */
package com.zendarel.tv

import java.io.File
import java.io.FileOutputStream
import java.net.URL

private fun downloadApkToFile(apkUrl: String, apkFile: File): Long {
    // Both streams are closed by use, even if copying throws.
    return URL(apkUrl).openStream().use { input ->
        FileOutputStream(apkFile).use { output ->
            input.copyTo(output)
        }
    }
}
