/*
 * Registration row where a document type is first picked from the id-sorted entries submitted to
 * d, and the value is then entered through c, which is bound to the chosen entry. Until a choice
 * is made, getItemId, getValue, resetState and showError work with a "CHOOSE_DOCUMENT" placeholder
 * and with e; after that they forward to c. The binding exists from construction because init runs
 * onFinishInflate, but bind must run before setSelected, since it sets item. c takes this field's
 * event during bind, so event has to be set before bind.
 */
package app.registration.fields

import android.content.Context
import android.view.LayoutInflater
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.DefaultEditTextUI
import be.evvaria.meridianbet.core.modelui.RegistrationFilledRow
import databinding.DocumentFieldBinding
import extensions.hideKeyboard
import fastlogin.WidgetCallback
import extensions.setVisible
import util.ResourceHelper
import ui.selection.DefaultEditTextAdapter
import ui.selection.RegisterRequest

class DocumentField(context: Context) : BaseRegistrationField(context, null, 0) {

    private var binding: DocumentFieldBinding? = null

    private fun getBinding(): DocumentFieldBinding {
        return binding!!
    }

    private lateinit var item: DefaultEditTextUI
    var selectedItem: DefaultEditTextUI? = null

    val translator = ResourceHelper.resourceHelperCallback(getContext())

    init {
        onFinishInflate()
    }

    override fun getItemId(): String {
        return if (selectedItem == null) "CHOOSE_DOCUMENT" else selectedItem?.id ?: ""
    }


    override fun getValue(): RegistrationFilledRow {
        // With nothing chosen, this returns a required, unique row with a null value under the
        // placeholder id.
        return if (selectedItem == null) {
            RegistrationFilledRow("CHOOSE_DOCUMENT", true, 0, null, true)
        } else {
            binding!!.c.getValue()
        }
    }

    override fun bind(item: DefaultEditTextUI) {
        this.item = item
        getBinding().f.text =
            "${ResourceHelper.translate(this.item.id.lowercase())}${
                item.getRequiredOrOptional(
                    shouldHaveOptionalOrRequired
                )
            }"
        getBinding().c.apply {
            initView()
            // c always shows the required or optional marker, whatever this field's own setting
            // is.
            shouldHaveOptionalOrRequired = true
            event = this@DocumentField.event
        }

        if (getBinding().d.adapter == null) {
            getBinding().d.adapter = DefaultEditTextAdapter(WidgetCallback(this, 18))
        }

        (getBinding().d.adapter as DefaultEditTextAdapter?)?.submitList(item.innerList.sortedWith(
            compareBy { it.id }
        ))

        getBinding().g.setOnClickListener {
            toggleRecycler()
        }
    }

    override fun closeDropdown(itemId: String) {
        // The placeholder id leaves the list as it is; any other id collapses it.
        if (itemId == "CHOOSE_DOCUMENT") return
        recyclerVisible = false
        getBinding().d.setVisible(recyclerVisible)
        getBinding().b.setImageDrawable(
            context.getDrawable(
                if (recyclerVisible) R.drawable.ic_arrow_down_theme
                else R.drawable.ic_arrow_right_theme
            )
        )
    }

    override fun resetState() {
        // Before any choice, e is cleared; after one, c's own resetState runs.
        if (selectedItem == null) {
            getBinding().e.text = ""
        } else {
            getBinding().c.resetState()
        }
    }

    override fun setReadOnly(readOnly: Boolean) {
        //NA
    }

    override fun isInputFocused(): Boolean {
        return getBinding().c.isInputFocused()
    }

    override fun showError(message: String) {
        if (selectedItem == null) {
            getBinding().e.text = message
        } else {
            getBinding().c.showError(message)
        }
    }

    override fun onFinishInflate() {
        this.binding = DocumentFieldBinding.inflate(LayoutInflater.from(context), this, true)
        super.onFinishInflate()
    }

    var recyclerVisible = false
    fun toggleRecycler() {
        // The keyboard is hidden on every toggle, both opening and closing; g's background and b's
        // icon then follow the new state.
        context.hideKeyboard(getBinding().root)
        recyclerVisible = !recyclerVisible
        getBinding().d.setVisible(recyclerVisible)
        getBinding().g.setBackgroundResource(
            if (recyclerVisible) R.drawable.background_edit_text_open
            else R.drawable.background_edit_text_unfocused
        )
        getBinding().b.setImageDrawable(
            context.getDrawable(
                if (recyclerVisible) R.drawable.ic_arrow_down_theme
                else R.drawable.ic_arrow_right_theme
            )
        )
    }

    fun selectItem(value: DefaultEditTextUI, closeRecycler: Boolean) {
        // resetState runs before selectedItem changes, so on the first choice it clears e, and on
        // later ones it resets the previously bound c.
        resetState()
        // This marks the chosen entry itself as required, which changes the object held in
        // item.innerList.
        value.required = true
        if (closeRecycler) toggleRecycler()
        getBinding().c.setVisible(true)
        getBinding().c.bind(value)
        // c's text is emptied so that a value typed for the previous type is not kept. PERSONAL_ID
        // then switches c to number input, and every other id switches it to text input.
        getBinding().c.setText("")
        if (value.id == "PERSONAL_ID") getBinding().c.setNumberInputType() else getBinding().c.setTextInputType()
        selectedItem = value
        getBinding().g.text = translator(value.hint)
        event?.invoke(RegisterRequest(null, null))
    }

    fun setSelected(id: String?) {
        // Nothing happens when no entry in item.innerList has this id; a matching entry is
        // selected without toggling the list.
        this.item.innerList.firstOrNull {
            it.id == id
        }?.let {
            selectItem(value = it, closeRecycler = false)
        }
    }

    override fun setValue(value: Any) {
        getBinding().c.setValue(value as String?)
    }
}
