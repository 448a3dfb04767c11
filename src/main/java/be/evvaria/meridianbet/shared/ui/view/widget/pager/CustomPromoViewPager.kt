package be.evvaria.meridianbet.shared.ui.view.widget.pager

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * The promotions pager at the top of the home screen.
 */
class CustomPromoViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs)
