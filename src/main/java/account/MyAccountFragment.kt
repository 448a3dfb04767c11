/*
 * Builds the account screen in code as one scrolling column and connects it to a view model of its
 * own. The account read from accountUIMutableStateFlow fills the details text, the e-mail field
 * and the three switches, and accountRows fills the menu buttons. Save sends the form through
 * updateAccount, and its answer on sharingResult either shows the error or asks for the account
 * again, which refills the form. The password widget's confirm goes to changePassword, and the
 * answer comes back on languageResult. onCreateView must run before onViewCreated, because the
 * listeners use the lateinit views it creates.
 */
package account

import activity.BaseActivity
import activity.BaseDialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.viewModels
import app.casino.ui.ChangeEmailFragment
import app.error.ApiError
import app.viewmodel.AppSessionViewModel
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.common.enumumeration.MenuEvent
import be.evvaria.meridianbet.core.modelui.MyAccountRowUI
import be.evvaria.meridianbet.core.modelui.MyAccountUI
import be.evvaria.meridianbet.core.modelui.RegistrationFilledRow
import be.evvaria.meridianbet.core.usecase.model.GetMyAccountValue
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.LoadingResource
import be.evvaria.meridianbet.shared.ui.view.account.ChangePasswordWidget2
import extensions.observeData
import ui.selection.OnRegistrationClicked

/**
 * The player's account: personal details, the account menu's rows, e-mail, password and newsletter (menu item 1018 and
 * the profile dialog).
 */
class MyAccountFragment : BaseDialogFragment() {

    // Its own, so the results of an earlier visit are not shown again.
    private val userViewModel: AppSessionViewModel by viewModels()

    /**
     * All of these are set in onCreateView; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var details: TextView
    lateinit var rows: LinearLayout
    lateinit var email: EditText
    /**
     * Held in the order e-mail, SMS, push; the save map and showDetails read them by index 0, 1
     * and 2.
     */
    lateinit var newsletters: List<SwitchCompat>
    lateinit var save: Button
    lateinit var changeEmail: Button
    lateinit var detailsMessage: TextView
    lateinit var changePassword: ChangePasswordWidget2
    lateinit var passwordMessage: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val column = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        column.addView(TextView(requireContext()).apply { text = translate(R.string.my_account) })
        details = TextView(requireContext())
        column.addView(details)
        // The account menu's rows: each opens its menu item's screen.
        rows = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        column.addView(rows)
        // The e-mail and the newsletters, saved together on the server.
        email = EditText(requireContext()).apply { hint = translate(R.string.email_hint) }
        column.addView(email)
        // The order of this list fixes those indexes, so a reorder here must be matched in the
        // save click and in showDetails.
        newsletters = listOf(R.string.newletter_email, R.string.newletter_sms, R.string.newletter_push).map {
            SwitchCompat(requireContext()).apply { text = translate(it) }.also(column::addView)
        }
        save = Button(requireContext()).apply { text = translate(R.string.button_save) }
        column.addView(save)
        detailsMessage = TextView(requireContext())
        column.addView(detailsMessage)
        // The personal details sheet, whose e-mail change is saved on the server too.
        changeEmail = Button(requireContext()).apply { text = translate(R.string.change_email) }
        column.addView(changeEmail)
        column.addView(TextView(requireContext()).apply { text = translate(R.string.change_password) })
        changePassword = ChangePasswordWidget2(requireContext())
        column.addView(changePassword)
        passwordMessage = TextView(requireContext())
        column.addView(passwordMessage)
        return ScrollView(requireContext()).apply { addView(column) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null account leaves the details as they were; a value that is not a MyAccountUI fails
        // the cast; errors go to handleError.
        observeData(userViewModel.accountUIMutableStateFlow, { account -> (account as MyAccountUI?)?.let { showDetails(it) } }, { handleError(it) })
        // The account as the server has it now.
        userViewModel.getMyAccountLiveData.postValue(GetMyAccountValue(true))
        userViewModel.accountRows.observe(viewLifecycleOwner) { showRows(it) }
        // Called after the observer is attached, so the loaded rows reach showRows.
        userViewModel.loadAccountRows()

        save.setOnClickListener {
            // Cleared first so an earlier answer is not shown beside the new request.
            detailsMessage.text = ""
            userViewModel.updateAccount(hashMapOf(
                "email" to email.text.toString().trim(), "newsletterEmail" to newsletters[0].isChecked,
                "newsletterSms" to newsletters[1].isChecked, "newsletterPush" to newsletters[2].isChecked
            ))
        }
        changeEmail.setOnClickListener { ChangeEmailFragment().show(childFragmentManager, "CHANGE_EMAIL_FRAGMENT") }
        // The saved account is shown again as the server has it; a refused one shows the server's error.
        userViewModel.sharingResult.observe(viewLifecycleOwner) {
            // Only a LoadingResource that carries a result is handled; any other value is ignored.
            val result = (it as? LoadingResource)?.result ?: return@observe
            if (result is ErrorResult) {
                // Falls back to the translated invalid_email_message when the error is not an
                // ApiError or has no message.
                detailsMessage.text = (result.error as? ApiError)?.errorResponse?.message ?: translate(R.string.invalid_email_message)
            } else {
                detailsMessage.text = translate(R.string.successfully_changed_account)
                // Reloads the account, so the form then shows the values the server stored.
                userViewModel.getMyAccountLiveData.postValue(GetMyAccountValue(true))
            }
        }

        // The form's confirm sends the current password, the new one and its repetition.
        changePassword.setListener { event ->
            if (event !is OnRegistrationClicked) return@setListener
            // Takes the first three rows as current, new and repeated password; a non-String value
            // becomes "", and a list with fewer than three rows throws.
            val (old, new, repeated) = event.list.map { ((it as RegistrationFilledRow).value as? String).orEmpty() }
            passwordMessage.text = ""
            userViewModel.changePassword(old, new, repeated)
        }
        // The server's answer: its error message, or that the password was changed.
        observeData(userViewModel.languageResult, {
            // The success value itself is not read; any success shows the same text.
            passwordMessage.text = translate(R.string.password_changed)
        }, {
            // Uses the server's message when there is one, otherwise the translated
            // invalid_password_message.
            passwordMessage.text = (it as? ApiError)?.errorResponse?.message ?: translate(R.string.invalid_password_message)
        })
    }

    /**
     * Rebuilds the buttons from scratch on each emission; each button keeps its id in its tag and,
     * when tapped, routes that id to the host activity's menu handling. If the host is not a
     * BaseActivity, a tap does nothing.
     */
    private fun showRows(items: List<MyAccountRowUI>) {
        rows.removeAllViews()
        for (item in items) {
            rows.addView(Button(requireContext()).apply {
                // For example, id 1013 shows the translated transaction_history, while an id
                // missing from rowTitles, such as 55, shows "55".
                text = rowTitles[item.id]?.let { translate(it) } ?: item.id.toString()
                tag = item.id
                setOnClickListener { (activity as? BaseActivity)?.onMenuItemClicked(MenuEvent.MenuItemNonSelectableClick(item.id)) }
            })
        }
    }

    // The titles of the menu items the account menu opens, as their screens name them.
    private val rowTitles = mapOf(
        1002 to R.string.label_deposit, 1006 to R.string.payment_withdrawal_label, 37 to R.string.casino_promotion,
        1012 to R.string.my_bets, 1013 to R.string.transaction_history, 1017 to R.string.settings_label,
        1019 to R.string.payout_ticket_to_online_account_label, 1024 to R.string.bank_account_title,
        1014 to R.string.casino_transaction_history, 1025 to R.string.casino_reports, 1008 to R.string.bonus_label,
        1009 to R.string.personal_limits
    )

    /**
     * Joins name, e-mail, phone, address and birthdate into five lines; for example, first name
     * Ana and last name Kos give the line "Ana Kos".
     */
    private fun showDetails(account: MyAccountUI) {
        details.text = listOf(
            "${account.firstName} ${account.lastName}", account.email, account.phone,
            "${account.street}, ${account.postalCode} ${account.city}, ${account.country}", account.birthdate
        ).joinToString("\n")
        // Overwrites whatever was typed but not yet saved, each time the account is loaded again.
        email.setText(account.email)
        listOf(account.newsletterEmail, account.newsletterSms, account.newsletterPush).forEachIndexed { i, on -> newsletters[i].isChecked = on }
    }
}
