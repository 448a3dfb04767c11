/*
 * Builds a registration panel for one operator. It inflates the child layout, checks that all
 * required child views exist and builds YettelBinding from the part of them it keeps. The submit
 * button sends the current text of the phone EditText to the callback stored by setListener, while
 * setLoading shows the progress bar and changes the button's enabled state. The EditText is not in
 * the binding, so the click handler fetches it by id on each tap. Binding-backed methods need
 * onFinishInflate to have finished.
 */
package be.evvaria.meridianbet.shared.ui.view.widget.fastregister

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import android.widget.EditText
import android.widget.ImageView
import androidx.viewbinding.ViewBindings
import be.evvaria.meridianbet.common.R
import databinding.YettelBinding
import extensions.setEnabledState
import extensions.setVisible
import app.ui.click2.TelecomRegisterEvent
import util.ResourceHelper

class YettelWidget(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {
    private var binding: YettelBinding? = null
    /**
     * Throws NullPointerException until onFinishInflate has built the binding.
     */
    private val requireBinding get() = binding!!
    /**
     * Null until setListener runs; taps before that send nothing.
     */
    private var listener: ((TelecomRegisterEvent) -> Unit)? = null
    val translator = ResourceHelper.getStringTranslatorFromContext(context)
    override fun onFinishInflate() {
        super.onFinishInflate()
        // Inflated unattached and then added, so the lookups and the later click handler search
        // this root.
        val view = LayoutInflater.from(context).inflate(2131559066, this, false)
        addView(view)

        // Looks up every required child view; the id of the first missing one is reported below
        var missingId = 2131362034
        run {
            val button = ViewBindings.findChildViewById<Button>(view, missingId) ?: return@run
            missingId = 2131362141
            val checkBox = ViewBindings.findChildViewById<CheckBox>(view, missingId) ?: return@run
            missingId = 2131362338
            // Only its presence is checked here; the click handler looks it up again by the same
            // id.
            ViewBindings.findChildViewById<EditText>(view, missingId) ?: return@run
            missingId = 2131362495
            ViewBindings.findChildViewById<Group>(view, missingId) ?: return@run
            missingId = 2131362615
            ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = 2131363341
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, missingId) ?: return@run
            missingId = 2131363768
            val termsText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131363868
            val descText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131363941
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131364032
            val registerWithFormText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131364182
            val titleText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131364482
            ViewBindings.findChildViewById<View>(view, missingId) ?: return@run

            // Only the views used later go into the binding; the cast needs a ConstraintLayout
            // root.
            binding = YettelBinding(
                view as ConstraintLayout, button, checkBox, progressBar, termsText, descText,
                registerWithFormText, titleText
            )

            with(requireBinding) {
                title.text = translator(R.string.yettel_title)
                text.text = translator(R.string.yettel_desc)

                btnPrivacyPolicy.text = translator(R.string.yettel_terms)
                registerOrsubmitPhone.text = translator(R.string.button_yettel)
                proceedAsSpectator.text = translator(R.string.button_or_register_with_form)
                checkbox.setOnCheckedChangeListener { _, _ -> }
                // The typed number goes to the quick registration's listener.
                registerOrsubmitPhone.setOnClickListener {
                    // Reads the field at tap time, so the text sent is whatever is typed then,
                    // with no length check.
                    listener?.invoke(TelecomRegisterEvent(view.findViewById<EditText>(2131362338).text.toString()))
                }
                btnPrivacyPolicy.setOnClickListener { }
            }
            // Success exits here, so the throw below runs only after a failed lookup.
            return
        }
        // getResourceName turns the failing numeric id into its resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    fun setListener(callback: (TelecomRegisterEvent) -> Unit) {
        listener = callback
    }

    /**
     * Passes the opposite flag to the button's setEnabledState, so setLoading(false) hides the
     * progress bar and reverses the button's state.
     */
    fun setLoading(isLoading: Boolean) = with(requireBinding) {
        progress.setVisible(isLoading)
        registerOrsubmitPhone.setEnabledState(!isLoading)
    }
}
