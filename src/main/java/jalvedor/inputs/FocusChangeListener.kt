/*
 * Reacts to focus changes on several input widgets; kind picks the branch, and viewHolder and
 * widget are cast to the types that branch expects. Most branches switch an input between focused,
 * unfocused and error looks. Kind 0 instead asks SystemJalveDorAdapter's callback to set up the
 * keyboard, kind 3 swaps a container background, and kind 5 reports a Paysafe field value when
 * focus leaves. Any kind above 5 or below 0 falls to the InputFieldBinding branch.
 */
package jalvedor.inputs

import databinding.CommonEditTextBinding
import databinding.DefaultEditTextWidgetBinding
import databinding.DefaultPasswordWidgetBinding
import databinding.FormInputBinding
import databinding.InputFieldBinding

import android.graphics.drawable.Drawable
import android.view.View
import android.view.inputmethod.InputConnection

import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.PaysafeRowUI
import be.evvaria.meridianbet.shared.ui.view.widget.inputs.CommonEditText
import be.evvaria.meridianbet.shared.ui.view.widget.inputs.DefaultEditTextWidget
import be.evvaria.meridianbet.shared.ui.view.widget.inputs.DefaultPasswordWidget

import com.google.android.gms.internal.measurement.k1_2

import events.PaysafeFieldChange
import forms.FormInputViewHolder
import paysafe.PaysafeRowViewHolder
import widgets.InputFieldWidget

// kind selects which owner/widget pair this listener serves
class FocusChangeListener(val kind: Int, val viewHolder: Any, val widget: Any) :
    View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (kind) {
            // Only gaining focus matters here; the widget is sent as the InputConnection inside an
            // OnInitKeyboard event.
            0 -> {
                if (hasFocus) {
                    (viewHolder as SystemJalveDorAdapter).callback.invoke(OnInitKeyboard(widget as InputConnection))
                }
            }

            // Gaining focus always shows the focused look, even when hasError is set; the error
            // appears only on blur.
            1 -> {
                val binding = viewHolder as CommonEditTextBinding
                if (hasFocus) {
                    binding.input.onFocus()
                } else if ((widget as CommonEditText).hasError) {
                    binding.input.showError()
                } else {
                    binding.input.onUnfocus()
                }
            }

            // On blur, afterTextChange selects the error look instead of the plain unfocused one.
            2 -> {
                val binding = viewHolder as DefaultEditTextWidgetBinding
                if (hasFocus) {
                    binding.input.onFocus()
                } else {
                    if ((widget as DefaultEditTextWidget).afterTextChange) {
                        binding.input.showError()
                    } else {
                        binding.input.onUnfocus()
                    }
                }
            }

            // Each of the three states picks its own drawable resource: focused, blurred after a
            // text change, and blurred otherwise. The nullable result is assigned to the container
            // as it is.
            3 -> {
                val container = (viewHolder as DefaultPasswordWidgetBinding).inputContainer
                val passwordWidget = widget as DefaultPasswordWidget
                val background: Drawable? = if (hasFocus) {
                    k1_2.p(R.drawable.background_edit_text_focused, passwordWidget.context)
                } else {
                    if (passwordWidget.afterTextChange) {
                        k1_2.p(R.drawable.payment_row_red, passwordWidget.context)
                    } else {
                        k1_2.p(R.drawable.background_edit_text_unfocused, passwordWidget.context)
                    }
                }

                container.background = background
            }

            // The holder's hasError wins in both focus states, so an input with an error never
            // shows the plain focused or unfocused look.
            4 -> {
                val formHolder = viewHolder as FormInputViewHolder<*>
                val binding = widget as FormInputBinding
                if (hasFocus) {
                    if (formHolder.hasError) {
                        binding.input.showError()
                    } else {
                        binding.input.onFocus()
                    }
                } else {
                    if (formHolder.hasError) {
                        binding.input.showError()
                    } else {
                        binding.input.onUnfocus()
                    }
                }
            }

            // Acts only on blur, and only when the holder has an event. The value is read from the
            // holder at that moment and paired with the row's id.
            5 -> {
                if (!hasFocus) {
                    val rowHolder = viewHolder as PaysafeRowViewHolder
                    rowHolder.event?.let { event ->
                        val fieldId = (widget as PaysafeRowUI).id
                        val value = rowHolder.value
                        event.invoke(PaysafeFieldChange().also {
                            it.fieldId = fieldId
                            it.value = value
                        })
                    }
                }
            }

            else -> {
                // Same rule as kind 2, but for InputFieldWidget.
                val binding = viewHolder as InputFieldBinding
                if (hasFocus) {
                    binding.input.onFocus()
                } else {
                    if ((widget as InputFieldWidget).afterTextChange) {
                        binding.input.showError()
                    } else {
                        binding.input.onUnfocus()
                    }
                }
            }
        }
    }
}
