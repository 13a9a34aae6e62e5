/*
 * Shows a long toast naming the URI the export was saved to.
 */
package com.zendarel.tv

import android.net.Uri
import android.widget.Toast

internal suspend fun CustomSourcesActivity.showExportedToast(uri: Uri) {
    Toast.makeText(ctx(), "已保存：$uri", Toast.LENGTH_LONG).show()
}
