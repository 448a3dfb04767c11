/*
 * Turns focus changes into keyboard requests, expanded-state updates or calls into other handlers,
 * with kind choosing both the behaviour and the type that target is cast to. Keyboard requests
 * carry the focused view and a fixed label, so the receiver can tell which field asked. Kinds 5
 * and 8 pass both gaining and losing focus on, while the expanding widgets mirror the focus flag.
 */
package app.listeners

import app.tickets.OnInitKeyboard

import android.view.View
import android.widget.EditText

import be.evvaria.meridianbet.shared.ui.view.widget.jalvedor.TicketFastCodeWidget
import be.evvaria.meridianbet.shared.ui.view.widget.jalvedor.TicketPaymentFieldWidget
import be.evvaria.meridianbet.shared.ui.view.widget.jalvedor.TicketStakeWidget
import be.evvaria.meridianbet.shared.ui.view.widget.limit.ChooseExclusionWidget
import be.evvaria.meridianbet.shared.ui.view.widget.payments.InputBetShopWidget
import be.evvaria.meridianbet.shared.ui.view.widget.registration.StreetWidget
import be.evvaria.meridianbet.shared.ui.view.widget.ticket.TicketAutoCashWidget
import be.evvaria.meridianbet.shared.ui.view.widget.time.ChooseTimeWidget

import com.google.android.material.datepicker.DateSelector
import com.sdk.getidlib.ui.features.form.FormFieldsFragment

import holders.ViewHolderAction
import app.registration.fields.FormFocusHandler

class FocusChangeHandler(
    val target: Any,
    val kind: Int
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // Kinds 0, 1, 2, 7 and 10 react only to gaining focus; losing focus is ignored.
        when (kind) {
            0 -> if (hasFocus) (target as TicketFastCodeWidget).onEvent?.invoke(OnInitKeyboard(view, "FAST_CODE_WIDGET"))
            1 -> if (hasFocus) (target as TicketPaymentFieldWidget).onEvent?.invoke(OnInitKeyboard(view, "PAYMENT_FILED"))
            2 -> if (hasFocus) {
                val widget = target as TicketStakeWidget
                // A fieldType equal to STAKE_FILED keeps that label, and any other value falls
                // back to STAKE_BY_COMB_FILED.
                widget.onEvent?.invoke(
                    OnInitKeyboard(view, if (widget.fieldType == "STAKE_FILED") "STAKE_FILED" else "STAKE_BY_COMB_FILED")
                )
            }
            3 -> {
                val widget = target as ChooseExclusionWidget
                // hasFocus and expand are kept equal, so the widget is expanded exactly while
                // focused, and updateVisibility runs after both are set.
                widget.hasFocus = hasFocus
                widget.expand = hasFocus
                ChooseExclusionWidget.updateVisibility(widget)
            }
            // Runs on both gaining and losing focus, and hides the keyboard only once no field in
            // the array holds focus, so moving focus within the group keeps it open.
            4 -> if ((target as Array<EditText>).none { it.hasFocus() }) com.google.android.material.internal.ViewUtils.hideKeyboard(view, false)
            5 -> FormFieldsFragment.l(target as FormFieldsFragment, view, hasFocus)
            6 -> {
                val widget = target as InputBetShopWidget
                widget.hasFocus = hasFocus
                widget.expand = hasFocus
                widget.updateVisibility()
            }
            7 -> if (hasFocus) (target as ViewHolderAction).onFieldFocused()
            8 -> FormFocusHandler.onFocusChanged(target as FormFocusHandler, hasFocus)
            9 -> {
                // Unlike kinds 3, 6 and the default branch, no visibility update follows the state
                // change here.
                val widget = target as StreetWidget
                widget.hasFocus = hasFocus
                widget.expand = hasFocus
            }
            // The callback always receives true, since it is only invoked when focus is gained.
            10 -> if (hasFocus) (target as TicketAutoCashWidget).onInitKeyboard?.invoke(hasFocus)
            else -> {
                // Every kind outside 0 to 10 lands here and treats target as a ChooseTimeWidget.
                val widget = target as ChooseTimeWidget
                widget.hasFocus = hasFocus
                widget.expand = hasFocus
                ChooseTimeWidget.updateVisibility(widget)
            }
        }
    }
}
