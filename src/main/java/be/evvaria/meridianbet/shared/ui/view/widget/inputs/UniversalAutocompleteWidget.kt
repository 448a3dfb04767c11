/*
 * A labelled selection field with an expandable list. Tapping the value text toggles a recycler of
 * options; picking one stores its id, shows its name, resets the message line and passes the
 * chosen option's obj to the listener. bind keeps the source options next to display items built
 * from them, and lookups by selectedId return to the options for obj. The binding comes from
 * onFinishInflate for XML use, or from the first bind otherwise.
 */
package be.evvaria.meridianbet.shared.ui.view.widget.inputs

import ui.selection.AutocompleteAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import be.evvaria.meridianbet.common.R as AppResources
import be.evvaria.meridianbet.core.modelui.AckrillaLocationUI
import be.evvaria.meridianbet.core.modelui.AutocompleteUI
import be.evvaria.meridianbet.core.modelui.UniversalAutocompleteUI
import databinding.CurrencyFieldBinding
import translation.TranslatorViewCallback
import app.ui.dialogs.ViewUtils

class UniversalAutocompleteWidget(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    val translator: (Int) -> String = TranslatorViewCallback(context, 25)
    private var binding: CurrencyFieldBinding? = null
    private val requireBinding get() = binding!!

    private var label: String = ""
    private var placeholder: String = ""
    private var listener: ((Any?) -> Unit)? = null


    /**
     * Set only by onItemSelected and matched against option ids by getValue and getLocationId. It
     * survives a later bind, so a new list yields whichever new option has the same id, if any.
     */
    private var selectedId: String? = null
    /**
     * toggleList flips this flag and shows or hides the recycler to match. setRecyclerVisible only
     * sets the flag, so the next toggle goes to the opposite of the value given.
     */
    private var expanded = false

    private var options: List<UniversalAutocompleteUI> = listOf()
    private var items = listOf<AutocompleteUI>()

    /**
     * The layout is inflated into this view only when no binding exists yet. The options and the
     * display items keep the same order and ids. An adapter is created only when the recycler has
     * none.
     */
    fun bind(
        list: ArrayList<UniversalAutocompleteUI>,
        label: String,
        value: String,
    ) {
        this.label = label
        this.placeholder = value
        if (binding == null) binding = CurrencyFieldBinding.inflate(LayoutInflater.from(context), this)
        items = list.map {
            AutocompleteUI(
                id = it.id,
                displayName = it.name
            )
        }
        options = list
        requireBinding.textViewLabel.text = this.label
        requireBinding.textViewValue.text = this.placeholder

        if (requireBinding.recyclerViewValues.adapter == null) {
            // The adapter is kept across bind calls and only its list is replaced below. Its item
            // callback routes each pick into onItemSelected for this widget.
            requireBinding.recyclerViewValues.adapter = AutocompleteAdapter { onItemSelected(this, it) }
        }
        (requireBinding.recyclerViewValues.adapter as AutocompleteAdapter?)?.submitList(items)
        requireBinding.textViewValue.setOnClickListener {
            toggleList()
        }
    }

    fun getLocationId(): Int {

        val selectedOption =
            options.firstOrNull { it.id == selectedId }?.obj
        val locationId = (selectedOption as? AckrillaLocationUI)?.id
        // Example: an id of 42 gives 42, and 42.7 is truncated to 42. No match, or an obj that is
        // not an AckrillaLocationUI, gives 0.
        return locationId?.toDouble()?.toInt() ?: 0
    }


    fun setRecyclerVisible(visible: Boolean) {
        expanded = visible
    }

    fun toggleList() {
        expanded = !expanded
        ViewUtils.setVisible(requireBinding.recyclerViewValues, expanded)
        val arrowIcon = if (expanded) {
            context.getDrawable(AppResources.drawable.ic_arrow_down_theme)
        } else {
            context.getDrawable(AppResources.drawable.ic_arrow_right_theme)
        }
        requireBinding.imageViewArrow.setImageDrawable(arrowIcon)
    }

    fun getValue(): Any? {
        val selectedOption =
            options.firstOrNull { it.id == selectedId }?.obj
        return selectedOption

    }

    fun setListener(event: (Any?) -> Unit) {
        listener = event
    }

    /**
     * Instance shortcut to the static handler, for callers that hold the widget.
     */
    fun onItemSelected(item: AutocompleteUI) = onItemSelected(this, item)

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun onItemSelected(
            widget: UniversalAutocompleteWidget,
            item: AutocompleteUI,
        ) {
            // The message text, its color and the value background are reset, replacing whatever
            // earlier message or styling these views had.
            widget.requireBinding.textViewMessage.setText("")
            widget.requireBinding.textViewMessage.setTextColor(widget.context.getColor(AppResources.color.secondary_text_color))
            widget.requireBinding.textViewValue.setBackgroundResource(AppResources.drawable.background_edit_text_unfocused)
            // A pick comes from the shown list, so toggling here collapses it and restores the
            // right-arrow icon.
            widget.toggleList()
            // This must be set before the listener runs, because the listener receives getValue(),
            // which looks the option up by this id.
            widget.selectedId = item.id
            widget.requireBinding.textViewValue.setText(item.displayName)
            widget.listener?.invoke(widget.getValue())
        }
    }

    /**
     * The binding is created before super.onFinishInflate, so the layout exists once XML inflation
     * finishes. A later bind() reuses this binding.
     */
    override fun onFinishInflate() {
        binding = CurrencyFieldBinding.inflate(LayoutInflater.from(context), this)
        super.onFinishInflate()
    }
}
