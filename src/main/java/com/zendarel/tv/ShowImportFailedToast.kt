/*
 * Shows a short toast with the exception message when an import fails.
 */
package com.zendarel.tv

import android.widget.Toast

internal suspend fun CustomSourcesActivity.showImportFailedToast(e: Exception) {
    Toast.makeText(ctx(), "导入失败：${e.message}", Toast.LENGTH_SHORT).show()
}
