package app.jalvedor.ui

import android.view.View
import androidx.lifecycle.viewModelScope
import app.databinding.VerificationBinding
import app.fragment.VerificationDialog
import app.viewmodel.SmsActivationCoroutine
import be.evvaria.meridianbet.shared.ui.view.widget.inputs.VerificationCodeWidget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The login button of the verification dialog ([kind] 9): [owner] is the VerificationDialog and
 * [payload] its binding. The typed code is sent with the dialog's phone number to activate the
 * account; loading shows until the result arrives.
 */
class ClickHandler(val kind: Int, val owner: Any, val payload: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        val dialog = owner as VerificationDialog
        val binding = payload as VerificationBinding
        val code = (binding.codeWidget as VerificationCodeWidget).fullCode
        dialog.setLoading(true)
        val viewModel = dialog.getViewModel()
        viewModel.viewModelScope.launch(Dispatchers.IO, block = SmsActivationCoroutine(viewModel, code, dialog.phoneNumber))
    }
}
