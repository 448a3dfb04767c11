package be.evvaria.meridianbet.shared.ui.view.widget.sport

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A row of text tabs of a sport screen (time, region, antepost). Exactly one tab is selected; a
 * tap on a tab selects it and reports its position to the listener given to [setTabs].
 */
class SportTabFilter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var listener: (Int) -> Unit = { }

    var selectedTab: Int = 0
        private set

    init {
        orientation = HORIZONTAL
    }

    /**
     * Replaces the tabs with one per title, in order, and keeps [listener] for later taps.
     */
    fun setTabs(listener: (Int) -> Unit, titles: List<String>) {
        this.listener = listener
        removeAllViews()
        titles.forEachIndexed { index, title ->
            addView(TextView(context).apply {
                text = title
                gravity = Gravity.CENTER
                setOnClickListener { selectTab(index, true) }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        selectTab(selectedTab, false)
    }

    /**
     * Marks the tab at [position] selected; the listener hears of it only when [notify] is set.
     */
    fun selectTab(position: Int, notify: Boolean) {
        selectedTab = position
        for (i in 0 until childCount) getChildAt(i).isSelected = i == position
        if (notify) listener(position)
    }

    /** Selects the tab at [position] without telling the listener. */
    fun setSelected(position: Int) = selectTab(position, false)

    fun showIf(show: Boolean) {
        visibility = if (show) View.VISIBLE else View.GONE
    }
}
