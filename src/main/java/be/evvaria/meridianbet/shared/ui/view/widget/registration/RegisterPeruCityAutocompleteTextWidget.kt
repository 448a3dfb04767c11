package be.evvaria.meridianbet.shared.ui.view.widget.registration

import E5.PeruCityAutocompleteBinding
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.ClickActionListener
import be.evvaria.meridianbet.core.modelui.AutocompleteUI
import extensions.setVisible
import ui.selection.AutocompleteAdapter

/**
 * The Peruvian city picker of the registration form: the chosen city and, below it, the list of
 * [cities] that a tap on the field opens and closes. A pick goes to [listener].
 */
class RegisterPeruCityAutocompleteTextWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var listener: ((AutocompleteUI) -> Unit)? = null

    private val binding = PeruCityAutocompleteBinding(this, TextView(context), RecyclerView(context))

    /** Whether the list of cities is open. */
    var recyclerVisible: Boolean = false
        private set

    init {
        orientation = VERTICAL
        addView(binding.input)
        addView(binding.list)
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = AutocompleteAdapter { selectItem(it, true) }
        binding.list.setVisible(false)
        binding.input.setOnClickListener(ClickActionListener(22, this, binding))
    }

    /** The cities to pick from. */
    fun setCities(cities: List<AutocompleteUI>) {
        (binding.list.adapter as AutocompleteAdapter).submitList(cities)
    }

    /** Shows [item] as chosen and closes the list; [notify] also tells the listener. */
    fun selectItem(item: AutocompleteUI, notify: Boolean) {
        binding.input.text = item.displayName
        if (recyclerVisible) toggleDropDown(this, binding)
        if (notify) listener?.invoke(item)
    }

    companion object {

        /** Opens the list of [widget], or closes it when it is open. */
        @JvmStatic
        fun toggleDropDown(widget: RegisterPeruCityAutocompleteTextWidget, binding: PeruCityAutocompleteBinding) {
            widget.recyclerVisible = !widget.recyclerVisible
            binding.list.setVisible(widget.recyclerVisible)
        }
    }
}
