/*
 * Draws text with a black outline. Each frame paints the text three times: normally, then as a
 * 10px black stroke, then filled in the original color on top.
 */
package be.evvaria.meridianbet.shared.ui.view.widget.inputs

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class OutlineTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs, 0) {
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val textColor = textColors.defaultColor
        val strokeWidth = 10f
        setTextColor(Color.BLACK)
        paint.setStrokeWidth(strokeWidth)
        paint.setStyle(Paint.Style.STROKE)
        super.onDraw(canvas)
        // Color, stroke width and style are put back after the stroke pass, so the final pass and
        // the next frame start from the original color and fill style.
        setTextColor(textColor)
        paint.setStrokeWidth(0f)
        paint.setStyle(Paint.Style.FILL)
        super.onDraw(canvas)
    }
}
