/*
 * Lets the user pay with a saved phone number or type a new one, and reports whether the current
 * choice is valid. onFinishInflate binds the views and wires two callbacks: picks from the
 * AutocompleteChoosePhoneNumberWidget go to handlePhoneSelected, and typing goes to
 * handleInputChanged. Both handlers recompute isValid and call onValidityChanged only when the
 * result differs from the stored valid flag. setPhoneNumbers feeds the list to the picker and adds
 * the "new" entry unless hideNew is set. getData returns whichever number is in effect.
 */
package be.evvaria.meridianbet.shared.ui.view.widget.payments.phonunumber

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBindings
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.PaymentMethodUI
import be.evvaria.meridianbet.shared.ui.view.widget.inputs.CommonEditText
import databinding.PhoneNumbersBinding
import util.ResourceHelper
import session.PhoneNumberHolder
import app.ui.dialogs.ViewUtils

class PhoneNumbersWidget @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?
) : ConstraintLayout(context, attributeSet, 0) {

    private var _binding: PhoneNumbersBinding? = null

    private val binding: PhoneNumbersBinding
        get() = _binding!!

    val translator: (Int) -> String = { ResourceHelper.translate(context, it) }

    /**
     * Holds the last validity reported through onValidityChanged. It starts false, so the first
     * valid result fires the callback.
     */
    private var valid = false

    var validationRegex: String? = null

    private var onPhoneSelectedListener: ((String) -> Unit)? = null

    /**
     * Set only by handlePhoneSelected, and null until the picker reports a choice.
     */
    private var selectedValue: String? = null

    var onValidityChanged: ((Boolean) -> Unit)? = null

    // The screen shows the messages this widget reports (as toasts).
    private var onErrorListener: ((String) -> Unit)? = null

    fun setOnErrorListener(listener: (String) -> Unit) {
        onErrorListener = listener
    }

    /** The pattern a new phone number must match; null accepts any number. */
    var regex: String?
        get() = validationRegex
        set(value) {
            validationRegex = value
        }

    // Returns the selected phone number or the new phone number
    fun getData(): String {
        // Both "new" and an empty choice fall back to the typed number. A null selection, meaning
        // nothing has been picked yet, returns the empty string and ignores the input.
        return if (selectedValue == "new" || selectedValue == "") {
            binding.phoneInput.getValue() ?: ""
        } else {
            selectedValue ?: ""
        }
    }

    fun setPaymentMethod(
        paymentMethodUI: PaymentMethodUI
    ) {
        binding.phoneInput.setHint(translator(R.string.lp_new_phone_number))
    }

    fun setPhoneNumbers(
        phoneNumbers: List<String>,
        hideNew: Boolean
    ) {
        // Copies into a new list, so the caller's list is unchanged. Example: ["061"] with hideNew
        // false becomes ["061", "new"], and the picker then preselects "061".
        val list = if (!hideNew) {
            val phoneNumbersWithNew = ArrayList<String>()
            phoneNumbersWithNew.addAll(phoneNumbers)
            phoneNumbersWithNew.add("new")
            phoneNumbersWithNew
        } else {
            phoneNumbers
        }

        // This must run before bind. The preselection that bind makes reaches handlePhoneSelected,
        // which shows the input again when the first entry is "new". In the other order, this line
        // would hide it afterwards.
        ViewUtils.setVisible(
            view = binding.newPhoneInputLayout,
            visible = false
        )

        ViewUtils.setVisible(
            view = binding.choosePhoneNumber,
            visible = list.isNotEmpty()
        )
        binding.choosePhoneNumber.bind(list, hideNew)
    }

    fun isValid(): Boolean {
        // Only a "new" choice depends on the typed text. A saved number is valid whenever one is
        // chosen, while null or empty is invalid.
        return if (selectedValue == "new") {
            validateInput()
        } else {
            !selectedValue.isNullOrEmpty()
        }
    }

    fun validateInput(): Boolean {
        // With a regex, the whole input must match, not just part of it. Without one, any
        // non-empty text passes. Example: the regex \d{9} accepts "061234567" but not "061 234
        // 567".
        return if (validationRegex != null) {
            val pattern = validationRegex!!.toRegex()
            pattern.matches(binding.phoneInput.getValue() ?: "")
        } else {
            (binding.phoneInput.getValue() ?: "").isNotEmpty()
        }
    }

    private fun handleInputChanged(s: String) {
        // The input error reflects only the typed text, while the reported validity follows
        // isValid. So typing while a saved number is chosen can show an error without changing
        // validity.
        if (!validateInput()) {
            binding.phoneInput.setError(
                message = translator(R.string.lp_error)
            )
        } else {
            binding.phoneInput.clearError()
        }
        val valid = this.isValid()
        if (this.valid != valid) {
            this.valid = valid
            onValidityChanged?.invoke(valid)
        }
    }

    private fun handlePhoneSelected(selectedPhone: String) {
        // Also writes the pick to PhoneNumberHolder.selectedPhone before the widget's own state is
        // updated.
        PhoneNumberHolder.selectedPhone = selectedPhone
        selectedValue = selectedPhone
        ViewUtils.setVisible(
            view = binding.newPhoneInputLayout,
            visible = selectedValue == "new"
        )
        val valid = this.isValid()
        if (this.valid != valid) {
            this.valid = valid
            onValidityChanged?.invoke(valid)
        }
    }

    /**
     * Inflates the layout by hand and checks each required child; a missing child throws
     * NullPointerException naming it. Two of the looked-up children are only checked and are not
     * kept in the binding.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        val view = LayoutInflater.from(context).inflate(2131559000, this, false)
        addView(view)
        // Binds the inflated views, failing on the first required one that is missing
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        val choosePhoneNumber = ViewBindings.findChildViewById<AutocompleteChoosePhoneNumberWidget>(view, 2131362151)
            ?: missingView(2131362151)
        val newPhoneGroup = ViewBindings.findChildViewById<Group>(view, 2131362497)
            ?: missingView(2131362497)
        val phoneInput = ViewBindings.findChildViewById<CommonEditText>(view, 2131362778)
            ?: missingView(2131362778)
        val newPhoneInputLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362901)
            ?: missingView(2131362901)
        ViewBindings.findChildViewById<ProgressBar>(view, 2131363353) ?: missingView(2131363353)
        ViewBindings.findChildViewById<View>(view, 2131364523) ?: missingView(2131364523)
        _binding = PhoneNumbersBinding(
            view as ConstraintLayout,
            choosePhoneNumber,
            newPhoneGroup,
            phoneInput,
            newPhoneInputLayout
        )
        // These handlers are set here, so the preselection made by setPhoneNumbers already reaches
        // handlePhoneSelected. Calling setPhoneNumbers before inflation fails on binding.
        binding.phoneInput.onValueChanged = {
            handleInputChanged(it)
        }
        binding.choosePhoneNumber.onValueSelected = {
            handlePhoneSelected(it)
        }
    }

    fun setPhoneSelectionListener(listener: (String) -> Unit) {
        onPhoneSelectedListener = listener
        // Forwards the picker's value-changed events, which come from its adapter, to the
        // listener. Needs onFinishInflate to have run.
        binding.choosePhoneNumber.onValueChanged = {
            onPhoneSelectedListener?.invoke(it)
        }
    }

    fun clearValue() {
        // Clears only the typed text. The chosen number is left as it is.
        binding.phoneInput.setValue("")
    }

    fun hideNewPhoneButton(hide: Boolean) {
        // Hides or shows the group holding the new-number controls. setPhoneNumbers does not
        // change this group.
        ViewUtils.setVisible(
            binding.newPhoneGroup,
            !hide
        )
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
