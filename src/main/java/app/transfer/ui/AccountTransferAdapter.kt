/*
 * Displays account transfer records as RecyclerView rows, with ListAdapter diffing each new list
 * through the supplied item callback. Data arrives through setItems or submit. ListAdapter then
 * calls onCreateViewHolder, which inflates the row layout and gathers its views into an
 * AccountTransferItemBinding. It also calls onBindViewHolder, which fills captions, localized type
 * texts, date, amount, colours and icon from one item. selectedTransactionId is read during
 * binding to expand a single row, and each row's click goes to a ClickHandler given the holder's
 * adapter and the item.
 */
package app.transfer.ui

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.jalvedor.ui.ClickHandler
import app.http.InflateHelper
import app.ui.dialogs.setVisible
import app.ui.event.ModelDiffCallback
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.AccountTransferUI
import databinding.AccountTransferItemBinding
import util.AmountFormatter
import util.ResourceHelper
import java.util.Date

/**
 * The supplied diffCallback decides which rows DiffUtil treats as the same item and which as
 * unchanged; the companion's itemCallback is one such callback.
 */
class AccountTransferAdapter(
    diffCallback: DiffUtil.ItemCallback<AccountTransferUI>,
) : ListAdapter<AccountTransferUI, RecyclerView.ViewHolder>(diffCallback) {
    /**
     * The row with this transactionId shows its details group. Setting this does not rebind
     * anything, so rows change only on their next bind.
     */
    var selectedTransactionId: String? = null

    /** A caption the report screen gives the list; the rows carry their own labels. */
    var label: String = ""

    /** Shows [list]'s transactions (other items are left out); null shows none. */
    fun setItems(list: List<Any?>?) {
        // filterIsInstance builds a new list on every call, so ListAdapter never skips an update
        // as the identical list it already holds.
        submitList(list?.filterIsInstance<AccountTransferUI>())
    }

    /** As [setItems], under the name the casino transaction history calls. */
    fun submit(list: List<Any?>?) = setItems(list)

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // getItem reads the list ListAdapter currently displays, so position must index that list.
        val item = getItem(position)
        // Every holder comes from onCreateViewHolder, which creates only
        // AccountTransferViewHolder, so this cast holds while there is a single view type.
        val binding = (holder as AccountTransferViewHolder).binding
        val context = binding.root.context

        // The details group shows only when the item's transactionId equals selectedTransactionId;
        // other rows hide it, so a recycled row never keeps a stale expansion.
        binding.group.setVisible(item.transactionId == holder.adapter.selectedTransactionId)

        // Unknown or null balance types show the empty_text string instead of failing.
        binding.balanceTypeText.text =
            ResourceHelper.getString(
                when (item.balanceType) {
                    "STANDARD" -> R.string.balance_type_standard
                    "BONUS" -> R.string.balance_type_bonus
                    "CASINO_PROMO" -> R.string.balance_type_casino_promo
                    else -> R.string.empty_text
                },
                context,
            )
        // shouldShowSecondsInClientReports picks between the two formatters; both receive
        // item.date wrapped in a java.util.Date.
        binding.dateText.text =
            if (item.shouldShowSecondsInClientReports()) {
                AmountFormatter.formatDateTimeWithSeconds(Date(item.date))
            } else {
                AmountFormatter.formatDateTime(Date(item.date))
            }
        // A trailing space is appended so the amount and the separate currency text do not run
        // together; an amount formatted as 10.00 shows as "10.00 ".
        binding.amountText.text =
            "${AmountFormatter.formatAmount(item.amount)}".plus(" ")
        binding.currencyText.text =
            AmountFormatter.formatCurrency(item.currency.alphabeticCode)
        binding.transactionIdText.text =
            item.transactionId
        // The four caption labels are set from string resources on every bind, not only at
        // inflation.
        binding.timeLabel.text =
            ResourceHelper.getString(R.string.transactions_time, context)
        binding.transactionIdLabel.text =
            ResourceHelper.getString(R.string.transaction_id, context)
        binding.amountLabel.text =
            ResourceHelper.getString(R.string.label_amount, context)
        binding.balanceTypeLabel.text =
            ResourceHelper.getString(R.string.balance_type, context)
        // Each of the thirteen known subtype strings maps to its own label; any other value shows
        // empty_text.
        binding.subtypeText.text =
            ResourceHelper.getString(
                when (item.transactionSubtype) {
                    "MANUAL_WITHDRAWAL" -> R.string.manual_withdraw_label
                    "DEPOSIT_BONUS_REPLACE" -> R.string.deposit_bonus_replace_label
                    "PAYMENT_DEPOSIT_REFUND" -> R.string.payment_deposit_refund_label
                    "PAYMENT_DEPOSIT" -> R.string.payment_deposit_label
                    "DEPOSIT_BONUS_ADD" -> R.string.deposit_bonus_add_label
                    "CASINO_PROMO_ROLLOVER" -> R.string.casino_promo_rollover_label
                    "PAYOUT_TICKET_TO_ONLINE_ACCOUNT" -> R.string.payout_ticket_to_online_account_label
                    "CASINO_PROMO_INVEST" -> R.string.casino_promo_invest_label
                    "REGISTRATION_BONUS_ACCEPT" -> R.string.registration_bonus_accept_label
                    "BONUS_ACCEPT" -> R.string.bonus_accept_label
                    "MANUAL_DEPOSIT" -> R.string.manual_deposit_label
                    "BULK_BONUS_ACCEPT" -> R.string.bulk_bonus_accept_label
                    "PAYMENT_WITHDRAWAL" -> R.string.payment_withdrawal_label
                    else -> R.string.empty_text
                },
                context,
            )

        // Amount, currency and subtype share one colour chosen by transactionType; colorFor must
        // return a colour resource id because its result goes to getColor.
        binding.amountText.setTextColor(context.getColor(AccountTransferViewHolder.colorFor(item.transactionType)))
        binding.currencyText.setTextColor(context.getColor(AccountTransferViewHolder.colorFor(item.transactionType)))
        binding.subtypeText.setTextColor(context.getColor(AccountTransferViewHolder.colorFor(item.transactionType)))

        // PAYMENT and CASINO get their own icons; every other transactionType gets the bonus icon.
        binding.icon.background =
            context.getDrawable(
                when (item.transactionType) {
                    "PAYMENT" -> R.drawable.report_payment_icon
                    "CASINO" -> R.drawable.report_casino_icon
                    else -> R.drawable.report_bonus_icon
                },
            )
        // A fresh listener is set on every bind so a recycled row reports the item it now shows,
        // not the one it showed before.
        binding.root.setOnClickListener(ClickHandler(7, holder.adapter, item))
    }

    /**
     * Binds the row's views by hand. Each required child is looked up by id in a fixed order, and
     * the first one missing ends the chain so that the method throws.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val view = InflateHelper.inflate(parent, 2131558830, parent, false)
        // Remembers the id that failed the lookup for the error message below.
        var missingId = 2131362467
        val group = ViewBindings.findChildViewById<Group>(view, 2131362467)
        if (group != null) {
            // missingId is advanced before each lookup, so it always holds the id of the lookup
            // about to run.
            missingId = 2131362543
            if (ViewBindings.findChildViewById<Guideline>(view, 2131362543) != null) {
                missingId = 2131362625
                val icon = ViewBindings.findChildViewById<ImageView>(view, 2131362625)
                if (icon != null) {
                    missingId = 2131363529
                    if (ViewBindings.findChildViewById<View>(view, 2131363529) != null) {
                        missingId = 2131363790
                        val firstText = ViewBindings.findChildViewById<TextView>(view, 2131363790)
                        if (firstText != null) {
                            missingId = 2131363795
                            val secondText = ViewBindings.findChildViewById<TextView>(view, 2131363795)
                            if (secondText != null) {
                                missingId = 2131363803
                                val thirdText = ViewBindings.findChildViewById<TextView>(view, 2131363803)
                                if (thirdText != null) {
                                    missingId = 2131363804
                                    val fourthText = ViewBindings.findChildViewById<TextView>(view, 2131363804)
                                    if (fourthText != null) {
                                        missingId = 2131363847
                                        val fifthText = ViewBindings.findChildViewById<TextView>(view, 2131363847)
                                        if (fifthText != null) {
                                            missingId = 2131364150
                                            val sixthText = ViewBindings.findChildViewById<TextView>(view, 2131364150)
                                            if (sixthText != null) {
                                                missingId = 2131364203
                                                val seventhText =
                                                    ViewBindings.findChildViewById<TextView>(view, 2131364203)
                                                if (seventhText != null) {
                                                    missingId = 2131364204
                                                    val eighthText =
                                                        ViewBindings.findChildViewById<TextView>(view, 2131364204)
                                                    if (eighthText != null) {
                                                        missingId = 2131364205
                                                        val ninthText =
                                                            ViewBindings.findChildViewById<TextView>(view, 2131364205)
                                                        if (ninthText != null) {
                                                            missingId = 2131364206
                                                            val tenthText =
                                                                ViewBindings.findChildViewById<TextView>(view, 2131364206)
                                                            if (tenthText != null) {
                                                                // The layout root is cast to ConstraintLayout; a
                                                                // root of any other type throws ClassCastException
                                                                // here.
                                                                val layout = view as ConstraintLayout
                                                                // The arguments are positional: group, icon, then
                                                                // the ten texts in lookup order must match
                                                                // AccountTransferItemBinding's constructor.
                                                                val binding =
                                                                    AccountTransferItemBinding(
                                                                        layout,
                                                                        group,
                                                                        icon,
                                                                        firstText,
                                                                        secondText,
                                                                        thirdText,
                                                                        fourthText,
                                                                        fifthText,
                                                                        sixthText,
                                                                        seventhText,
                                                                        eighthText,
                                                                        ninthText,
                                                                        tenthText,
                                                                    )
                                                                // The holder keeps a reference to this adapter along
                                                                // with the binding.
                                                                return AccountTransferViewHolder(this, binding)
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into its package:type/name form for the message; this line
        // is reached only when some lookup returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    companion object {
        /**
         * One shared callback instance serves every user of the companion.
         */
        val DIFF_CALLBACK = ModelDiffCallback<AccountTransferUI>(6)

        /** The name the report screens give [DIFF_CALLBACK]. */
        val itemCallback: DiffUtil.ItemCallback<AccountTransferUI> get() = DIFF_CALLBACK
    }
}
