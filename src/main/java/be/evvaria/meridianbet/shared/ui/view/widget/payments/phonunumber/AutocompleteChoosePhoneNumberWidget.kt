/*
 * Shows a collapsible picker of phone numbers. It has a header with the current choice, a list
 * that the header opens and closes, and a separate row for entering a new number. bind() rebuilds
 * the views for a fresh list, preselects the first entry and hands the list to the adapter, which
 * reports picks back through selectValue. selectValue updates the header, shows either the header
 * or the new-number row, and passes the choice on through onValueSelected. The value string "new"
 * stands for a number that is not in the list.
 */
package be.evvaria.meridianbet.shared.ui.view.widget.payments.phonunumber

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import be.evvaria.meridianbet.common.R
import databinding.AutocompleteChoosePhoneNumberBinding
import util.ResourceHelper
import phonenumber.ChoosePhoneNumberAdapter
import app.ui.dialogs.ViewUtils

class AutocompleteChoosePhoneNumberWidget @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?
) : ConstraintLayout(context, attributeSet, 0) {

    /**
     * True while the list is shown. Only toggleRecyclerView flips it, and bind reads it to reopen
     * a rebuilt list.
     */
    var recyclerVisible = false

    /**
     * Holds the current choice: a listed number, "new", or empty when nothing is chosen.
     */
    private var selectedValue: String = ""

    private var _binding: AutocompleteChoosePhoneNumberBinding? = null

    /**
     * Throws if read before onFinishInflate or bind has inflated a binding.
     */
    private val binding: AutocompleteChoosePhoneNumberBinding
        get() = _binding!!

    var onValueChanged: ((String) -> Unit)? = null

    var onValueSelected: ((String) -> Unit)? = null

    var list = emptyList<String>()

    val translator: (Int) -> String = { ResourceHelper.translate(context, it) }

    fun bind(
        phoneNumbers: List<String>,
        hideNew: Boolean
    ) {
        this.list = phoneNumbers

        // The new views replace the ones shown before, so numbers no longer listed don't stay.
        removeAllViews()
        _binding = AutocompleteChoosePhoneNumberBinding.inflate(
            LayoutInflater.from(context),
            this
        )

        binding.titleText.text = translator(R.string.lp_available_numbers)

        binding.newPhoneText.text = translator(R.string.lp_new_phone_number)

        binding.newPhoneLayout.setOnClickListener {
            selectValue("new", true)
        }

        binding.selectedValueLayout.setOnClickListener {
            toggleRecyclerView()
        }

        // A non-empty list always preselects its first number without opening or closing the list.
        // An empty list keeps an earlier "new" choice and clears any other. Example:
        // bind(listOf("061", "062"), false) selects "061".
        if (phoneNumbers.isNotEmpty()) {
            selectedValue = phoneNumbers[0]
            selectValue(phoneNumbers[0], false)
        } else if (selectedValue != "new") {
            selectedValue = ""
        }

        // The adapter starts from the selection made just above. Later picks come back through
        // selectValue with isUserSelection true, so the list closes after each pick.
        if (binding.recyclerViewValues.adapter == null) {
            binding.recyclerViewValues.adapter = ChoosePhoneNumberAdapter(
                hideNew,
                selectedValue,
                { selectValue(it, true) },
                { onValueChanged?.invoke(it) }
            )
        }
        (binding.recyclerViewValues.adapter as ChoosePhoneNumberAdapter?)?.submitList(this.list)
        // The new list shows as the one it replaces did: still open after a number is deleted from it.
        if (recyclerVisible) { recyclerVisible = false; toggleRecyclerView() }
    }

    fun toggleRecyclerView() {
        recyclerVisible = !recyclerVisible
        ViewUtils.setVisible(
            binding.recyclerViewValues,
            recyclerVisible
        )
        binding.arrowIcon.setImageDrawable(
            context.getDrawable(if (recyclerVisible) R.drawable.ic_arrow_down_theme else R.drawable.ic_arrow_right_theme)
        )
        // Only opening runs the expand animation; closing just hides the list.
        if (recyclerVisible) {
            ViewUtils.expand(
                context,
                binding.recyclerViewValues
            )
        }
    }

    fun selectValue(
        value: String,
        isUserSelection: Boolean
    ) {
        binding.hintText.text = ""
        binding.hintText.setTextColor(context.getColor(R.color.secondary_text_color))
        binding.newPhoneLayout.setBackgroundResource(R.drawable.background_edit_text_unfocused)
        binding.selectedValueLayout.setBackgroundResource(R.drawable.background_edit_text_unfocused)

        // A pick by the user closes the open list. The preselection in bind passes false, so the
        // list stays as it was.
        if (isUserSelection) {
            toggleRecyclerView()
        }

        selectedValue = value

        // A value that is not in the list leaves the header text unchanged.
        if (selectedValue != "new") {
            val valuePick = list.firstOrNull { it == selectedValue }
            valuePick?.let {
                binding.selectedValueText.text = it
            }
        }
        ViewUtils.setVisible(
            binding.newPhoneLayout,
            selectedValue == "new"
        )
        ViewUtils.setVisible(
            binding.selectedValueLayout,
            selectedValue != "new"
        )
        // Fires both for user picks and for the preselection that bind makes.
        onValueSelected?.invoke(value)
    }

    /**
     * Reads the adapter's own selection, not selectedValue. Throws if bind has not yet set an
     * adapter.
     */
    fun getValue(): String {
        return (binding.recyclerViewValues.adapter as ChoosePhoneNumberAdapter).selectedValue
    }

    /**
     * Inflates the layout once so that binding is usable before bind runs. bind later replaces
     * these views.
     */
    override fun onFinishInflate() {
        _binding = AutocompleteChoosePhoneNumberBinding.inflate(
            LayoutInflater.from(context),
            this
        )
        super.onFinishInflate()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

}
