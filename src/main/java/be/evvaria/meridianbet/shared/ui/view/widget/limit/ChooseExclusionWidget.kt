package be.evvaria.meridianbet.shared.ui.view.widget.limit

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import be.evvaria.meridianbet.core.modelui.limit.ExclusionLimitUI
import util.ResourceHelper

/**
 * The self-exclusion picker of the personal limits screen: the chosen exclusion and, while the
 * widget is expanded, the list of exclusion types to choose from. A choice goes to the listener
 * given to [setItems]. A choice shows its label translated (its label is a translation key).
 */
class ChooseExclusionWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var hasFocus: Boolean = false

    var expand: Boolean = false

    /** The id of the chosen exclusion. */
    var selectedId: String? = null
        private set

    private var items: List<ExclusionLimitUI> = emptyList()
    private var listener: (ExclusionLimitUI) -> Unit = { }
    private val selectedText = TextView(context)
    private val options = RadioGroup(context)

    init {
        orientation = VERTICAL
        addView(selectedText)
        addView(options)
    }

    /** Starts collapsed. */
    fun initialize() {
        hasFocus = false
        expand = false
        updateVisibility(this)
        selectedText.setOnClickListener {
            expand = !expand
            updateVisibility(this)
        }
    }

    /** Replaces the choices with [items]; a choice later goes to [listener]. */
    fun setItems(listener: (ExclusionLimitUI) -> Unit, items: List<ExclusionLimitUI>) {
        this.listener = listener
        this.items = items
        options.removeAllViews()
        items.forEach { item ->
            options.addView(RadioButton(context).apply {
                text = ResourceHelper.translate(item.label)
                tag = item.id
                setOnClickListener { handleSelection(this@ChooseExclusionWidget, item) }
            })
        }
        setSelected(selectedId)
    }

    /** Marks the exclusion with [id] chosen. */
    fun setSelected(id: String?) {
        selectedId = id
        val item = items.firstOrNull { it.id == id }
        selectedText.text = item?.let { ResourceHelper.translate(it.label) } ?: id
        for (i in 0 until options.childCount) {
            val option = options.getChildAt(i) as RadioButton
            option.isChecked = option.tag == id
        }
    }

    companion object {
        /** Chooses [item], collapses the list and tells the listener. */
        @JvmStatic
        fun handleSelection(widget: ChooseExclusionWidget, item: ExclusionLimitUI) {
            widget.setSelected(item.id)
            widget.expand = false
            updateVisibility(widget)
            widget.listener(item)
        }

        /** Shows the list of choices only while the widget is expanded. */
        @JvmStatic
        fun updateVisibility(widget: ChooseExclusionWidget) {
            widget.options.visibility = if (widget.expand) View.VISIBLE else View.GONE
        }
    }
}
