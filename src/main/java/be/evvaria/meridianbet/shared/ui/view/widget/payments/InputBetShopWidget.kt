/*
 * A collapsible autocomplete picker for bet shops. Typing in the edit text sets `mValue`, and
 * `filterBetShops` then sends the matching shops to the list adapter; the arrow button opens and
 * closes the list. Tapping a shop goes through `onBetShopSelected`, which stores it in
 * `betShopUI`, closes the list, reports it to `withdrawEvent`, writes its name into the field and
 * clears focus. `updateVisibility` and `updateStyle` both read the shared `expand`, `hasFocus`,
 * `mValue` and `betShopUI` state. Typing only filters after `configure` has attached the text
 * watcher.
 */
package be.evvaria.meridianbet.shared.ui.view.widget.payments

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.BetShopUI
import databinding.LayoutAutocompleteEdittextMenuBinding
import extensions.setVisible
import paymentwidget.BetShopSelectedEvent
import paymentwidget.ViewModelOwnerSupplier
import java.util.Locale

class InputBetShopWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {
    /**
     * Inflated into this layout when the widget is built, so `binding` is usable from `init`
     * onward.
     */
    private val binding =
        LayoutAutocompleteEdittextMenuBinding.inflate(LayoutInflater.from(context), this, true)

    var event: ((BetShopSelectedEvent) -> Unit)? = null
    var withdrawEvent: ((BetShopSelectedEvent) -> Unit)? = null
    /**
     * When true, the list is shown, the arrow points down and the field uses its selected
     * background.
     */
    var expand: Boolean = false

    var betShopUI: BetShopUI? = null
    var hasFocus = false
    /**
     * The current filter query. An empty query keeps every shop, since `contains("")` is true.
     */
    var mValue: String = ""
    var betShops: List<BetShopUI> = emptyList()

    init {
        // Opening the list runs `updateVisibility`, which clears the text and the query so that
        // the full list shows.
        binding.button.setOnClickListener {
            expand = !expand
            updateVisibility()
            binding.customEditText.requestFocus()
        }

        // Losing focus while no shop is picked makes `updateVisibility` send a
        // `BetShopSelectedEvent` with null.
        binding.customEditText.setOnFocusChangeListener { v, hasFocus ->
            this.hasFocus = hasFocus
            updateVisibility()
        }

        // The adapter is set only once. Its callback passes the tapped shop, with this widget, to
        // `onBetShopSelected`.
        if (binding.recyclerViewItems.adapter == null) {
            binding.recyclerViewItems.adapter =
                ViewModelOwnerSupplier { onBetShopSelected(this, it) }
        }
    }

    fun getEditText(): EditText = binding.customEditText

    fun getValue(): BetShopUI? = betShopUI

    // The picked shop, as the withdraw dialog's callback reads it.
    val input: BetShopUI? get() = betShopUI

    /** The shops offered (the withdraw method's retail payout places). */
    @JvmName("showBetShops")
    fun setBetShops(betShops: List<BetShopUI>) {
        this.betShops = betShops
        filterBetShops()
    }

    /**
     * This sets only the view's selected state. It does not change `betShopUI`.
     */
    fun setBetShopSelected(selected: Boolean) {
        isSelected = selected
    }

    /**
     * Filters with the current query before attaching the watcher, so the list starts out filled.
     * Later typing then refilters on each change.
     */
    fun configure(event: (BetShopSelectedEvent) -> Unit, betShops: List<BetShopUI>) {
        withdrawEvent = event
        this.betShops = betShops
        filterBetShops()
        binding.customEditText.setHintText("")
        binding.customEditText.addTextChangedListener(textWatcher)
    }

    fun updateVisibility() {
        if (expand) {
            binding.customEditText.setText("")
            mValue = ""
            filterBetShops()
        }
        // For example, the user types "cen" and then leaves the field without tapping a shop.
        // `betShopUI` is still null, so a null event is sent.
        if (!hasFocus && betShopUI == null) {
            withdrawEvent?.invoke(BetShopSelectedEvent(null))
        }
        updateStyle()
        binding.recyclerViewItems.setVisible(expand)
    }

    /**
     * A null message restores the normal background through `updateStyle`. Any message switches to
     * the red row.
     */
    fun setErrorState(errorMessage: String?) {
        if (errorMessage == null) {
            updateStyle()
        } else {
            binding.customEditText.background =
                binding.customEditText.context
                    .getDrawable(R.drawable.edit_text_row_red)
        }
    }

    /**
     * Both sides are lowercased with `Locale.ROOT`. For example, "Central Shop" is kept for the
     * query "cen". A shop with a null name matches only the empty query.
     */
    fun filterBetShops() {
        val filteredBetShops = betShops.filter { betShop ->
            (betShop.name ?: "").lowercase(Locale.ROOT).contains(mValue.lowercase(Locale.ROOT))
        }
        if (filteredBetShops.isEmpty()) {
        }
        (binding.recyclerViewItems.adapter as? ViewModelOwnerSupplier)?.submitList(filteredBetShops)
    }

    fun updateStyle() {
        binding.button.setImageResource(
            if (expand) R.drawable.ic_arrow_bottom_black
            else R.drawable.ic_arrow_right_black
        )
        binding.customEditText.background = context.getDrawable(
            if (!expand) R.drawable.withdraw_autocomplete_textview_deselected
            else R.drawable.withdraw_autocomplete_textview_selected
        )
    }

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // No-op
        }

        // Each edit replaces the query and refilters right away.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            mValue = s?.toString() ?: ""
            filterBetShops()
        }

        override fun afterTextChanged(s: Editable?) {
            // No-op
        }
    }

    /**
     * The watcher is detached while the text is set, so writing a shop's name does not refilter
     * the list. The cursor is then moved to the end.
     */
    fun setText(amount: String) {
        binding.customEditText.removeTextChangedListener(textWatcher)
        mValue = amount
        binding.customEditText.setText(amount)
        binding.customEditText.setSelection(binding.customEditText.length())
        binding.customEditText.addTextChangedListener(textWatcher)
    }

    companion object {

        @JvmStatic
        fun onBetShopSelected(container: InputBetShopWidget, value: BetShopUI) {
            container.betShopUI = value
            container.expand = false
            container.withdrawEvent?.invoke(BetShopSelectedEvent(container.betShopUI))
            container.setText(value.name ?: "")

            // If the field had focus, clearing it fires the focus listener, which runs
            // `updateVisibility` once more with `hasFocus` false.
            container.binding.customEditText.clearFocus()
            container.updateVisibility()
        }
    }
}
