// Stand-in for the GetID SDK: not the vendor's code.
package com.sdk.getidlib.utils

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable

/** A button background filled with [color], its corners rounded by 8dp. */
fun createSolidButtonSelectorStateDrawable(color: Int, resources: Resources): Drawable =
    GradientDrawable().apply {
        setColor(color)
        cornerRadius = 8 * resources.displayMetrics.density
    }

/** A button background that shows [hover] while pressed and [normal] otherwise. */
fun makeButtonSelector(normal: Drawable, hover: Drawable): Drawable =
    StateListDrawable().apply {
        addState(intArrayOf(android.R.attr.state_pressed), hover)
        addState(intArrayOf(), normal)
    }
