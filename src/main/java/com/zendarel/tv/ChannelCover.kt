/*
 * Draws channel artwork into new in-memory bitmaps and returns them as BitmapDrawables. A category
 * name picks a two-colour gradient, first from a fixed table and otherwise from a hash-chosen
 * fallback, so the same category always gets the same colours. makeCover paints a rounded
 * gradient, translucent shapes from drawShapes, and one centred, auto-shrunk name. makeBannerCover
 * draws its own shapes, a dark lower scrim, and left-aligned title, category tag and subtext.
 * Nothing is kept between calls; each call builds a fresh bitmap of the requested size.
 */
package com.zendarel.tv

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable

/**
 * 频道封面生成器：为每个频道动态生成带名称和渐变背景的 Drawable。
 */
object ChannelCover {

    /** 每个分组分类对应的两色渐变（左上 → 右下） */
    private val categoryColors = mapOf(
        "卫视" to intArrayOf(0xFF29A0CA.toInt(), 0xFF1E6B8C.toInt()),
        "地方" to intArrayOf(0xFF6B8E23.toInt(), 0xFF3D5214.toInt()),
        "影视" to intArrayOf(0xFFFF1493.toInt(), 0xFF990066.toInt()),
        "新闻" to intArrayOf(0xFFE74C3C.toInt(), 0xFF922B21.toInt()),
        "体育" to intArrayOf(0xFF2ECC71.toInt(), 0xFF186A3B.toInt()),
        "少儿" to intArrayOf(0xFFF39C12.toInt(), 0xFFCA6F1E.toInt()),
        "综艺" to intArrayOf(0xFF9B59B6.toInt(), 0xFF5B2C6F.toInt()),
        "音乐" to intArrayOf(0xFF1ABC9C.toInt(), 0xFF117A65.toInt()),
        "纪实" to intArrayOf(0xFF7F8C8D.toInt(), 0xFF2C3E50.toInt()),
        "教育" to intArrayOf(0xFF3498DB.toInt(), 0xFF1F618D.toInt()),
        "其他" to intArrayOf(0xFF34495E.toInt(), 0xFF1B2631.toInt()),
        "国外" to intArrayOf(0xFF0097A7.toInt(), 0xFF004D40.toInt())
    )

    /** 备用渐变（按分组名 hashCode 取模） */
    private val fallbackPalettes = listOf(
        intArrayOf(0xFF29A0CA.toInt(), 0xFF145C73.toInt()),   // 蓝
        intArrayOf(0xFFFF1493.toInt(), 0xFF8B0A50.toInt()),   // 粉红
        intArrayOf(0xFF4488FF.toInt(), 0xFF2233AA.toInt()),   // 深蓝
        intArrayOf(0xFF44AA44.toInt(), 0xFF226622.toInt()),   // 绿
        intArrayOf(0xFFAA4488.toInt(), 0xFF662255.toInt()),   // 紫
        intArrayOf(0xFFDD8822.toInt(), 0xFF995511.toInt())    // 橙
    )

    /**
     * An exact key match in categoryColors wins; any other string, including an empty one, falls
     * through to the hashed fallback list.
     */
    fun getGradientForCategory(category: String): IntArray {
        categoryColors[category]?.let { return it }
        // The mask clears the sign bit so that a negative hashCode still gives a valid index. For
        // example, a hash of -7 becomes 2147483641, and 2147483641 % 6 gives index 1.
        val idx = (category.hashCode() and 0x7FFFFFFF) % fallbackPalettes.size
        return fallbackPalettes[idx]
    }

    /**
     * 生成频道封面 BitmapDrawable。
     * @param name   频道名称
     * @param category 所属分组（决定渐变色）
     * @param widthPx / heightPx 封面像素尺寸
     * @param radiusPx 圆角半径
     */
    fun makeCover(name: String, category: String, widthPx: Int, heightPx: Int, radiusPx: Int = 24): BitmapDrawable {
        // createBitmap throws for a zero or negative width or height. The new ARGB_8888 bitmap
        // starts fully transparent.
        val bmp = Bitmap.createBitmap(widthPx, heightPx, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        val palette = getGradientForCategory(category)

        // ── 背景渐变（圆角） ──
        val rect = RectF(0f, 0f, widthPx.toFloat(), heightPx.toFloat())
        // The gradient runs along the full diagonal from top-left to bottom-right. CLAMP keeps the
        // end colours beyond that line.
        val grad = LinearGradient(
            0f, 0f, widthPx.toFloat(), heightPx.toFloat(),
            palette[0], palette[1], Shader.TileMode.CLAMP
        )
        val bgPaint = Paint().apply {
            isAntiAlias = true
            shader = grad
        }
        // 圆角背景
        val roundPath = Path().apply {
            addRoundRect(rect, radiusPx.toFloat(), radiusPx.toFloat(), Path.Direction.CW)
        }
        // Only the rounded path is filled, so the pixels outside the corner radius stay
        // transparent.
        canvas.drawPath(roundPath, bgPaint)

        // ── 装饰几何图形（微妙的半透明圆/线） ──
        drawShapes(canvas, widthPx, heightPx, palette)

        // ── 频道名称 ──
        val textPaint = Paint().apply {
            color = 0xFFFFFFFF.toInt()
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
            setShadowLayer(8f, 0f, 4f, 0x99000000.toInt())  // 文字阴影
        }
        // 名称为空白时使用默认文字
        val displayName = name.ifBlank { "频道" }
        // The text starts at 28% of the height and shrinks 2px at a time until it fits within 82%
        // of the width or reaches the floor. For a height of 200 it goes 56, 54 … down to 24,
        // where the loop stops even if the name is still too wide.
        var textSize = heightPx * 0.28f
        textPaint.textSize = textSize
        // 确保文字不超出封面宽度的 82%
        val maxWidth = widthPx * 0.82f
        while (textPaint.measureText(displayName) > maxWidth && textSize > heightPx * 0.12f) {
            textSize -= 2f
            textPaint.textSize = textSize
        }
        val bounds = Rect()
        textPaint.getTextBounds(displayName, 0, displayName.length, bounds)
        // The baseline sits half the measured ink height below the centre, which roughly centres
        // the glyphs vertically. A height of 200 with a bounds height of 40 gives a baseline at
        // 120.
        val yPos = heightPx / 2f + bounds.height() / 2f
        // The x value is the horizontal centre because textAlign is CENTER.
        canvas.drawText(displayName, widthPx / 2f, yPos, textPaint)

        // Setting the bounds to the bitmap size gives the drawable a ready drawing area.
        // isFilterBitmap smooths it when it is scaled.
        return BitmapDrawable(bmp).apply {
            isFilterBitmap = true
            setBounds(0, 0, widthPx, heightPx)
        }
    }

    /** 在封面上绘制装饰几何图形 */
    private fun drawShapes(canvas: Canvas, w: Int, h: Int, palette: IntArray) {
        // All positions are fractions of w and h, so the shapes scale with the cover. Circle radii
        // follow the shorter side.
        val shapePaint = Paint().apply {
            isAntiAlias = true
            color = Color.argb(48, 255, 255, 255)  // 半透明白
            style = Paint.Style.FILL
        }

        // 左上角装饰圆
        canvas.drawCircle(w * 0.12f, h * 0.18f, Math.min(w, h) * 0.08f, shapePaint)
        // 右下角装饰圆
        canvas.drawCircle(w * 0.88f, h * 0.85f, Math.min(w, h) * 0.12f, shapePaint)

        // 微弱线条
        val linePaint = Paint().apply {
            isAntiAlias = true
            color = Color.argb(30, 255, 255, 255)
            strokeWidth = 2f
        }
        // Two faint horizontal lines sit at 72% and 80% of the height. Their alpha of 30 is lower
        // than the circles' 48.
        canvas.drawLine(w * 0.15f, h * 0.72f, w * 0.85f, h * 0.72f, linePaint)
        canvas.drawLine(w * 0.20f, h * 0.80f, w * 0.60f, h * 0.80f, linePaint)
    }

    /**
     * 生成大尺寸 Banner 封面（频道名 + 副文本 + 分组标签）
     */
    fun makeBannerCover(
        name: String,
        subText: String,
        category: String,
        widthPx: Int,
        heightPx: Int,
        radiusPx: Int = 32
    ): BitmapDrawable {
        val bmp = Bitmap.createBitmap(widthPx, heightPx, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        val palette = getGradientForCategory(category)

        // ── 背景渐变 ──
        val rect = RectF(0f, 0f, widthPx.toFloat(), heightPx.toFloat())
        // The gradient axis ends at 70% of the width. Past that point, CLAMP fills with
        // palette[1].
        val grad = LinearGradient(
            0f, 0f, widthPx * 0.7f, heightPx.toFloat(),
            palette[0], palette[1], Shader.TileMode.CLAMP
        )
        val bgPaint = Paint().apply {
            isAntiAlias = true
            shader = grad
        }
        canvas.drawRoundRect(rect, radiusPx.toFloat(), radiusPx.toFloat(), bgPaint)

        // ── 装饰图形 ──
        val shapePaint = Paint().apply {
            isAntiAlias = true
            color = Color.argb(40, 255, 255, 255)
            style = Paint.Style.FILL
        }
        // Circle radii follow the height, not the width. Parts that fall beyond the bitmap edges
        // are simply cut off.
        canvas.drawCircle(widthPx * 0.85f, heightPx * 0.25f, heightPx * 0.35f, shapePaint)
        canvas.drawCircle(widthPx * 0.92f, heightPx * 0.80f, heightPx * 0.22f, shapePaint)
        canvas.drawCircle(widthPx * 0.08f, heightPx * 0.55f, heightPx * 0.18f, shapePaint)

        // ── 底部暗色遮罩（为文字提供可读性） ──
        val scrimPaint = Paint().apply {
            color = Color.argb(90, 0, 0, 0)
        }
        // The scrim covers the bottom 45% across the full width. It is drawn after the circles, so
        // it darkens them too.
        canvas.drawRect(0f, heightPx * 0.55f, widthPx.toFloat(), heightPx.toFloat(), scrimPaint)

        // ── 频道名称（大号加粗）──
        val titlePaint = Paint().apply {
            color = Color.WHITE
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            isAntiAlias = true
            setShadowLayer(12f, 0f, 6f, 0xCC000000.toInt())
        }
        // The title starts at 18% of the height and drops 3px per step. For a height of 400 it
        // goes 72, 69 … 42, then 39, where the loop ends because 39 is no longer above 40.
        var titleSize = heightPx * 0.18f
        titlePaint.textSize = titleSize
        val maxTitleW = widthPx * 0.70f
        while (titlePaint.measureText(name) > maxTitleW && titleSize > heightPx * 0.10f) {
            titleSize -= 3f
            titlePaint.textSize = titleSize
        }
        // The title is left-aligned at 6% of the width with its baseline at 74% of the height,
        // between the tag at 64% and the subtext at 87%. Unlike makeCover, a blank name is drawn
        // as given.
        canvas.drawText(name, widthPx * 0.06f, heightPx * 0.74f, titlePaint)

        // ── 分组标签 ──
        val tagPaint = Paint().apply {
            color = Color.argb(230, 255, 255, 255)
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            isAntiAlias = true
            textSize = heightPx * 0.075f
        }
        // The tag's size stays fixed at 7.5% of the height, with no shrink-to-fit step.
        val tagText = "● $category"
        canvas.drawText(tagText, widthPx * 0.06f, heightPx * 0.64f, tagPaint)

        // ── 副文本 ──
        val subPaint = Paint().apply {
            color = Color.argb(210, 255, 255, 255)
            isAntiAlias = true
            textSize = heightPx * 0.06f
        }
        // The subtext uses a fixed 6% of the height and is not measured against the width.
        canvas.drawText(subText, widthPx * 0.06f, heightPx * 0.87f, subPaint)

        // As in makeCover, the bounds match the bitmap size.
        return BitmapDrawable(bmp).apply {
            isFilterBitmap = true
            setBounds(0, 0, widthPx, heightPx)
        }
    }
}
