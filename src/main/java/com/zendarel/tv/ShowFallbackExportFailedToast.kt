/*
 * Shows a short toast with the exception message when the fallback export fails.
 */
package com.zendarel.tv

import android.widget.Toast

internal suspend fun CustomSourcesActivity.showFallbackExportFailedToast(e: Exception) {
    Toast.makeText(ctx(), "导出失败：${e.message}", Toast.LENGTH_SHORT).show()
}
