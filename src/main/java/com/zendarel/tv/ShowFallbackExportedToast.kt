/*
 * Logs the absolute path of the fallback export file, then shows that path in a long toast.
 */
package com.zendarel.tv

import android.util.Log
import android.widget.Toast
import java.io.File

internal suspend fun CustomSourcesActivity.showFallbackExportedToast(file: File) {
    Log.i("CustomSourcesAct", "导出(降级)到: ${file.absolutePath}")
    Toast.makeText(ctx(), "已导出到：${file.absolutePath}", Toast.LENGTH_LONG).show()
}
