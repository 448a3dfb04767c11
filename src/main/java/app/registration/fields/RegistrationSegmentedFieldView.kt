/*
 * A registration form field made of a translated label and a segmented button group, reported to
 * the form as a RegistrationFilledRow. bind must run before anything else: it keeps the item,
 * inflates and checks the layout, sets fieldType to "EMAIL" and hooks the group's position
 * listener. Until then, getItemId, getValue and binding access fail. getValue sends the item id,
 * its required and unique flags (null read as false), and fieldType as the value.
 */
package app.registration.fields

import databinding.DonationViewModel
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import be.evvaria.meridianbet.core.modelui.DefaultEditTextUI
import be.evvaria.meridianbet.core.modelui.RegistrationFilledRow
import com.addisonelliott.segmentedbutton.SegmentedButton
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup
import com.google.firebase.messaging.A_2
import util.ResourceHelper

class RegistrationSegmentedFieldView(context: Context) : BaseRegistrationField(context, null, 0) {

    private val translatorCallback = ResourceHelper.translator(getContext())

    private lateinit var item: DefaultEditTextUI
    private var viewBinding: DonationViewModel? = null
    /**
     * Reading this before bind has built viewBinding throws NullPointerException.
     */
    private val binding get() = viewBinding!!

    var fieldType: String? = null

    override fun bind(item: DefaultEditTextUI) {
        this.item = item
        // Inflate the layout and bind its views by hand, failing on the first missing one
        val view = LayoutInflater.from(context).inflate(2131559015, this, false)
        addView(view)
        // missingId moves to each id just before its lookup, so whichever check fails, the
        // exception names that view's resource.
        var missingId = 2131363493
        val group = ViewBindings.findChildViewById<SegmentedButtonGroup>(view, 2131363493)
        if (group != null) {
            missingId = 2131363656
            if (ViewBindings.findChildViewById<SegmentedButton>(view, 2131363656) != null) {
                missingId = 2131363657
                if (ViewBindings.findChildViewById<SegmentedButton>(view, 2131363657) != null) {
                    missingId = 2131364168
                    val label = ViewBindings.findChildViewById<TextView>(view, 2131364168)
                    if (label != null) {
                        // Only the root, the group and the label are kept; the two
                        // SegmentedButtons are only required to exist.
                        viewBinding = DonationViewModel(view as ConstraintLayout, group, label)
                        fieldType = "EMAIL"
                        // The label is the translated hint followed by the item's required or
                        // optional suffix, chosen with shouldHaveOptionalOrRequired.
                        binding.textLabel.text = "${this.translatorCallback.invoke(item.hint)}${item.getRequiredOrOptional(shouldHaveOptionalOrRequired)}"

                        binding.buttonGroup.setOnPositionChangedListener(A_2(this, 5))
                        return
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun resetState() {

    }

    override fun getItemId(): String =
        item.id

    override fun getValue(): RegistrationFilledRow =
        RegistrationFilledRow(item.id, item.required ?: false, 0, fieldType, item.unique ?: false)

    override fun showError(errorMessage: String) {

    }

    fun getTranslator(): Function1<*, *> {
        return translatorCallback
    }
}
