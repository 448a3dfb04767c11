package be.evvaria.meridianbet.common.util

import android.widget.TextView

/**
 * Puts the drawable [drawableRes] at the start of the text, replacing any other compound
 * drawables; 0 removes it.
 */
fun TextView.setDrawableLeft(drawableRes: Int) {
    setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0)
}
