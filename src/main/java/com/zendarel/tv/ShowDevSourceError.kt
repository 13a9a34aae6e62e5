/*
 * Shows a short toast with the source's name and the exception message.
 */
package com.zendarel.tv

import android.widget.Toast

private fun MainActivity.showDevSourceError(src: CustomSource, e: Exception) {
    Toast.makeText(this, "预置源 ${src.sourceName} 加载失败: ${e.message}", Toast.LENGTH_SHORT).show()
}
