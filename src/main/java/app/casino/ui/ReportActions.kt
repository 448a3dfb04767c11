/*
 * Runs one of a set of UI and background actions chosen by kind on an untyped target, casting
 * target to the type that branch expects. A caller must pair each kind with a target of the
 * matching type. Most branches act only through side effects and the call returns Unit; kinds 22
 * and 24 instead return the value they read. Any kind outside 0 to 28, negative ones included,
 * falls to the else branch and reloads a GamesFragment.
 */
package app.casino.ui

import android.text.TextUtils
import android.view.inputmethod.ExtractedTextRequest
import android.widget.Button
import android.widget.CheckBox
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.viewModelScope
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.background.systemjob.SystemJobScheduler
import androidx.work.impl.utils.EnqueueRunnable
import androidx.work.impl.utils.PreferenceUtils
import be.evvaria.meridianbet.casino.CasinoGameActivity
import be.evvaria.meridianbet.shared.ui.view.widget.jalvedor.NumericTicketKeyboardWidget
import be.evvaria.meridianbet.shared.ui.view.widget.inputs.InputRowWidget
import be.evvaria.meridianbet.shared.ui.view.widget.registration.RegisterStreetTextView
import kotlin.time.AbstractLongTimeSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import activity.BaseActivity
import app.compose.ComposeAction
import app.databinding.MyBetsExpandedBinding
import databinding.TicketExpandedBinding
import app.dialogs.InfoDialog
import app.donation.ui.DonationDialogFragment
import app.games.GamesFragment
import app.home.HomeFragment
import live.favorites.LivePageFragment as LoadingFragment
import app.navigation.NavigationAction
import app.results.ResultsFragment
import app.session.SessionState
import settingsui.SettingsDialogFragment as DisplaySettingsFragment
import settingsui.SettingsDialogFragment as GeneralSettingsFragment
import settingsui.SettingsDialogFragment as LocaleSettingsFragment
import app.sport.events.SportFragment
import app.state.ToggleState
import app.transfer.TransferFragment
import app.transfer.TransferListFragment
import app.ui.dialogs.ViewUtils
import app.viewmodel.FilterViewModel
import app.viewmodel.MakeDonationPostTask
import app.viewmodel.PopupViewModel
import ticket.dialog.TicketDetailsDialog as CasinoTransactionDialog

/** Small actions selected by [kind], each one working on its own [target]. */
class ReportActions(val target: Any, val kind: Int) : () -> Any {
    /**
     * Each branch casts target before doing anything, so a kind paired with the wrong target
     * throws ClassCastException with no effect.
     */
    override fun invoke(): Any {
        when (kind) {
            // Kinds 0 to 2 only disable a button; binding!! throws NullPointerException if the
            // dialog's view is not yet created or already destroyed.
            0 -> ((target as ReportSearchDialog).binding!!.buttonSearch as Button).isEnabled = false
            1 -> ((target as CasinoTransactionDialog).binding!!.buttonSearch as Button).isEnabled = false
            2 -> ((target as AccountFormDialog).binding!!.buttonConfirm as Button).isEnabled = false
            3 -> (target as HomeFragment).balanceViewModel.refresh()
            4 -> (target as PopupViewModel).visible.value = false
            5 -> (target as CasinoGameActivity).finish()
            6 -> (target as NavigationAction).invoke()
            7 -> (target as TransferFragment).reload(true)
            8 -> (target as TransferListFragment).reload(true)
            9 -> {
                // Clears everything typed into the current input connection
                val widget = target as NumericTicketKeyboardWidget
                // text is null when there is no input connection or no extracted text; the
                // selection then spans 0 to 0 and the final delete is skipped.
                val text: CharSequence? = widget.inputConnection?.getExtractedText(ExtractedTextRequest(), 0)?.text
                // For extracted text "123" the selection spans 0 to 3, committing an empty string
                // replaces it, and the delete below then removes up to 3 characters still before
                // the cursor.
                widget.inputConnection?.setSelection(0, text?.length ?: 0)
                if (!TextUtils.isEmpty(widget.inputConnection?.getSelectedText(0))) {
                    widget.inputConnection?.commitText("", 1)
                }
                if (text != null) {
                    widget.inputConnection?.deleteSurroundingText(text.length, 0)
                }
            }
            10 -> {
                val fragment = target as DonationDialogFragment
                val donationViewModel = fragment.donationViewModel
                // The amount is parsed from the input row's text; a missing donation or missing
                // transaction details sends an empty string.
                val amount = ViewUtils.parseAmount((fragment.binding!!.inputAmount as InputRowWidget).value)
                val checked = (fragment.binding!!.checkBox as CheckBox).isChecked
                val transactionDetails = fragment.donation?.transactionDetails ?: ""
                // The post runs on Dispatchers.IO inside the view model's scope, so it is
                // cancelled when that view model is cleared.
                donationViewModel.viewModelScope.launch(
                    Dispatchers.IO,
                    block = MakeDonationPostTask(donationViewModel, amount, checked, transactionDetails, null)
                )
            }
            11 -> (target as FilterViewModel).reset()
            12 -> (target as ComposeAction).invoke()
            13 -> (target as ComposeAction).invoke()
            14 -> {
                val fragment = target as SportFragment
                fragment.reload(true)
                fragment.balanceViewModel.refresh()
            }
            15 -> {
                val state = target as ToggleState
                // Flips a Boolean stored as Any; a null or non-Boolean value makes the cast throw.
                state.value = !(state.value as Boolean)
            }
            // Kinds 16 to 18 restart the host activity, which must be a BaseActivity; a detached
            // fragment has a null activity and nothing happens.
            16 -> ((target as GeneralSettingsFragment).activity as BaseActivity?)?.restart()
            17 -> ((target as LocaleSettingsFragment).activity as BaseActivity?)?.restart()
            18 -> ((target as DisplaySettingsFragment).activity as BaseActivity?)?.restart()
            19 -> (target as InfoDialog).dismiss()
            20 -> ViewUtils.setVisible((target as LoadingFragment).binding!!.layoutProgress as ConstraintLayout, true)
            21 -> {
                SessionState.lastInput = ""
                ViewUtils.setVisible((target as MyBetsExpandedBinding).expandedPanel, false)
            }
            // Returns a fresh time mark from the time source rather than Unit.
            22 -> return (target as AbstractLongTimeSource).markNow()
            23 -> EnqueueRunnable.enqueue(target as WorkContinuationImpl)
            24 -> {
                // Returns the stored time of the last cancel-all read through PreferenceUtils,
                // rather than Unit.
                return (target as PreferenceUtils).lastCancelAllTimeMillis
            }
            25 -> {
                // Cancels every pending job, resets the scheduled state and schedules the work again
                val workManager = target as WorkManagerImpl
                // Jobs in every JobScheduler namespace are cancelled first, then the scheduled
                // marks in the work database are cleared so Schedulers.schedule hands the eligible
                // work to the schedulers again.
                val context = workManager.applicationContext
                // API 34 and above get an extra cancelAll before the per-id cancel loop.
                SystemJobScheduler.cancelAllInAllNamespaces(context)
                val workDatabase = workManager.workDatabase
                workDatabase.workSpecDao().resetScheduledState()
                Schedulers.schedule(workManager.configuration, workDatabase, workManager.schedulers)
            }
            26 -> (target as RegisterStreetTextView).reset()
            27 -> ViewUtils.setVisible((target as TicketExpandedBinding).keyboard, false)
            28 -> {
                val fragment = target as ResultsFragment
                // While results load, the no-results group and the featured leagues are hidden and
                // the progress bar is shown.
                ViewUtils.setVisible(fragment.binding!!.groupNoResults as Group, false)
                ViewUtils.setVisible(fragment.binding!!.progress as ProgressBar, true)
                ViewUtils.setVisible(fragment.binding!!.groupFeaturedAndTopLeagues, false)
            }
            else -> (target as GamesFragment).reload(true)
        }
        // Every branch other than 22 and 24 ends here.
        return Unit
    }
}
