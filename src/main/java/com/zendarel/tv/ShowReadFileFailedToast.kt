/*
 * Shows a short toast with a fixed message saying the file could not be read.
 */
package com.zendarel.tv

import android.widget.Toast

internal suspend fun CustomSourcesActivity.showReadFileFailedToast() {
    Toast.makeText(ctx(), "读取文件失败", Toast.LENGTH_SHORT).show()
}
