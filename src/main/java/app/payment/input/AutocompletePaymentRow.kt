/*
 * Builds a payment form row whose value is picked from a fixed list of options. bind inflates the
 * layout, sets up the option list and a click listener on the value text, and copies the row's
 * type, required flag and validation pattern into inputParamValue. onItemSelected handles a picked
 * item: it clears the error, toggles the list, stores the item id as the value and reports an
 * InputChangedEvent. bind must run before any method that reads binding.
 */
package app.payment.input

import ui.selection.AutocompleteAdapter as ConfigEndpoints
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.api.dto.request.InputParameters
import be.evvaria.meridianbet.core.modelui.AutocompleteUI
import be.evvaria.meridianbet.core.modelui.PaymentMethodUI
import be.evvaria.meridianbet.core.room.model.PaymentInputParameters
import callbacks.PaymentRowCallback
import databinding.GetLiveSummaryContinuation
import events.InputChangedEvent
import app.ui.click.WidgetClickListener
import paymentrow.PaymentRowView
import util.ResourceHelper
import app.ui.dialogs.ViewUtils
import fastlogin.WidgetCallback

class AutocompletePaymentRow(
    context: Context,
    val event: ((InputChangedEvent) -> Unit)?
) : PaymentRowView(context, null, 0) {

    /**
     * Stays null until bind finds all four views; binding dereferences it with !!, so clear,
     * setError and toggleRecyclerView throw NullPointerException if called first.
     */
    private var _binding: GetLiveSummaryContinuation? = null
    private val binding: GetLiveSummaryContinuation get() = _binding!!
    /**
     * Shared result object: bind fills type, required and regexValidation, onItemSelected sets
     * value, clear empties value, and getValue returns the same object.
     */
    var inputParamValue = InputParameters()
    @Suppress("UNCHECKED_CAST")
    val translator: (Int) -> String = WidgetCallback(context, 25) as (Int) -> String
    var adapter: ArrayAdapter<String>? = null
    /**
     * Filled in bind with one AutocompleteUI per option value, using the same string as both id
     * and display name.
     */
    var list: List<AutocompleteUI> = emptyList()
    var hasError = false
    /**
     * Tracks whether the option list is shown; it starts false, so the first toggle shows the
     * list.
     */
    private var recyclerVisible = false

    @SuppressLint("SetTextI18n")
    override fun bind(paymentRow: PaymentInputParameters, paymentMethodUI: PaymentMethodUI) {
        // attachToRoot is false, so the inflated view is added to this row explicitly on the next
        // line.
        val v = LayoutInflater.from(context).inflate(R.layout.payment_row_autocomplete, this, false)
        this.addView(v)

        // id is reassigned before each lookup, so when a view is missing, id still names that view
        // for the exception at the end.
        var id = 2131362636
        val arrowView = ViewBindings.findChildViewById<ImageView>(v, id)
        if (arrowView != null) {
            id = 2131363418
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(v, id)
            if (recyclerView != null) {
                id = 2131363992
                val labelView = ViewBindings.findChildViewById<TextView>(v, id)
                if (labelView != null) {
                    id = 2131364100
                    val valueView = ViewBindings.findChildViewById<TextView>(v, id)
                    if (valueView != null) {
                        // Reached only when all four child views were found.
                        _binding = GetLiveSummaryContinuation(
                            v as ConstraintLayout,
                            arrowView,
                            recyclerView,
                            labelView,
                            valueView
                        )
                        // A null values list gives no options rather than failing.
                        list = paymentRow.values?.map {
                            AutocompleteUI(it, it)
                        } ?: emptyList()
                        binding.recyclerViewValues.apply {
                            // Inside apply this is the recycler's own adapter, created only when
                            // it has none, so a repeated bind keeps the existing one; the as? cast
                            // below skips submitList if some other adapter type is set.
                            if (adapter == null) {
                                adapter = ConfigEndpoints(PaymentRowCallback(this@AutocompletePaymentRow, 23))
                            }
                        }
                        (binding.recyclerViewValues.adapter as? ConfigEndpoints)?.submitList(list)
                        val rowBinding = binding
                        rowBinding.textViewValue.setOnClickListener(WidgetClickListener(16, rowBinding, this))
                        binding.textViewValue.text =
                            ResourceHelper.translate("choose_placeholder_${paymentMethodUI.displayName.lowercase().replace(" ", "_")}")
                        val optionalText = if (paymentRow.required) {
                            ""
                        } else {
                            translator(R.string.input_filed_optional)
                        }
                        inputParamValue.type = paymentRow.type
                        inputParamValue.required = paymentRow.required
                        inputParamValue.regexValidation = paymentRow.regexValidation
                        // The space is always inserted, so a required row's label ends with a
                        // trailing space.
                        binding.textViewLabel.text = "${paymentRow.translate} $optionalText"
                        return
                    }
                }
            }
        }
        // Reached only when a lookup failed; id holds the resource id of the first missing view,
        // and getResourceName turns it into a readable name.
        throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(id))
    }

    fun toggleRecyclerView() {
        // Flips the flag, then shows or hides the list and picks the arrow from the new state:
        // down when shown, right when hidden.
        recyclerVisible = recyclerVisible.not()
        ViewUtils.setVisible(binding.recyclerViewValues, recyclerVisible)
        binding.imageViewArrow.setImageDrawable(
            context.getDrawable(
                if (recyclerVisible) {
                    R.drawable.ic_arrow_down_theme
                } else {
                    R.drawable.ic_arrow_right_theme
                }
            )
        )
    }

    fun setRecyclerVisible(recyclerVisible: Boolean) {
        // Sets only the flag; the list visibility and arrow stay as they are until the next
        // toggleRecyclerView flips from this value.
        this.recyclerVisible = recyclerVisible
    }

    override fun isErrorShown(): Boolean = hasError

    override fun getRowId(): String? = inputParamValue.type

    override fun clear() {
        // Empties both the stored value and the shown text; the error state is left as it was.
        inputParamValue.value = ""
        binding.textViewValue.text = ""
    }

    override fun setError(isError: Boolean) {
        val rowBinding = binding
        hasError = isError
        // An error shows the translated prompt on the value text with a red background; clearing
        // it removes the prompt and restores the unfocused background.
        if (hasError) {
            rowBinding.textViewValue.error = translator(R.string.please_choose_item_from_list)
            rowBinding.textViewValue.setBackgroundResource(R.drawable.payment_row_red)
        } else {
            rowBinding.textViewValue.error = null
            rowBinding.textViewValue.setBackgroundResource(R.drawable.background_edit_text_unfocused)
        }
    }

    override fun getValue(): InputParameters = inputParamValue

    companion object {
        @JvmStatic
        fun onItemSelected(row: AutocompletePaymentRow, item: AutocompleteUI) {
            with(row) {
                // Clears any error and toggles the list, which hides it when it was open, then
                // stores the item id and shows its translated name. The event is sent last so it
                // carries the new value, and nothing is sent when event is null.
                setError(false)
                toggleRecyclerView()
                inputParamValue.value = item.id
                binding.textViewValue.text = ResourceHelper.translate(item.displayName)
                event?.invoke(InputChangedEvent(inputParamValue))
            }
        }
    }
}
