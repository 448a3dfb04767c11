/*
 * Shows the full details of one bet ticket and its cash-out, repeat and auto-cash controls inside
 * a ConstraintLayout. onFinishInflate inflates the child layout, looks up every required view and
 * builds the binding, setting the fixed labels once. bindTicket then fills amounts, taxes, status,
 * date and visibility from a TicketUI, and it needs the binding to exist first, or requireBinding
 * throws. User actions are not handled here; they are forwarded as callback objects through
 * ticketListener. The numeric keyboard and the auto-cash widget share the widget's input field,
 * and the widget's show and hide callbacks toggle the keyboard.
 */
package be.evvaria.meridianbet.shared.ui.view.widget.mybets

import databinding.MyBetsExpandedBinding
import app.chat.ChatJsonUtil
import app.tickets.RepeatTicket
import app.tickets.TurboPayoutTicket
import extensions.setVisible
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.TicketUI
import be.evvaria.meridianbet.shared.ui.view.widget.jalvedor.NumericTicketKeyboardWidget
import be.evvaria.meridianbet.shared.ui.view.widget.ticket.TicketAutoCashWidget
import com.bumptech.glide.e_2
import com.google.android.gms.internal.measurement.f1_2
import status.BetBoostStatusSets
import status.SubStatusGroups
import util.AmountFormatter
import util.OddsFormatter
import util.ResourceHelper
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Passes 0 as defStyleAttr, so only attrs and the theme style this view; its content is added as a
 * child in onFinishInflate rather than in the constructor.
 */
class MyBetsExpandedView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {
    /**
     * Stays null until onFinishInflate has found every required view; nothing in this class clears
     * it again.
     */
    private var binding: MyBetsExpandedBinding? = null
    /**
     * Throws NullPointerException while binding is null, for example if bindTicket runs before
     * inflation finished or after a failed view lookup.
     */
    private val requireBinding get() = binding!!
    /**
     * Set once at the end of onFinishInflate from the auto-cash widget's input field with a fresh
     * EditorInfo.
     */
    private var inputConnection: InputConnection? = null

    /**
     * Resolves a string resource ID against this view's context; onFinishInflate uses it for the
     * fixed labels.
     */
    val translator: (Int) -> String = { ResourceHelper.getString(it, context) }
    var myBetsListener: ((MyBetsTicketListenerCallback) -> Unit)? = null
    /**
     * Receives each forwarded action: repeat and turbo payout taps, keyboard events and auto-cash
     * widget events. While it is null, the safe calls drop these actions silently.
     */
    var ticketListener: ((TicketListenerCallback) -> Unit)? = null

    /**
     * Read only when bindTicket runs and only for the repeat button, so a change takes effect at
     * the next bind.
     */
    var enabledButtons: Boolean = true

    /**
     * Sets each group's visibility both ways and replaces every click listener on each call, so
     * binding another ticket leaves no visibility or listener from the previous one. Each listener
     * captures the ticket passed in.
     */
    fun bindTicket(ticket: TicketUI) {

        // The ticket image sends the same RepeatTicket as the repeat button, but it is not gated
        // by enabledButtons or temporaryTicketCode.
        requireBinding.imageTicket.setOnClickListener {
            ticketListener?.invoke(RepeatTicket(ticket.ticketId))
        }

        with(requireBinding) {
            // Resets the keyboard against the auto-cash widget's input field before the callbacks
            // below are wired.
            numericKeyboard.resetKeyboard(autoCashWidget.input)
            // The widget asks to show or hide the sibling keyboard view through these two
            // callbacks.
            autoCashWidget.onInitKeyboard = {
                numericKeyboard.setVisible(true)
            }
            autoCashWidget.onHideKeyboard = {
                numericKeyboard.setVisible(false)
            }
            // Each keyboard event is cast to TicketListenerCallback; an event of another type
            // throws ClassCastException here.
            numericKeyboard.listener = {
                ticketListener?.invoke(it as TicketListenerCallback)
            }

            numericKeyboard.resetKeyboard(autoCashWidget.input)

            val context = this.root.context
            // Only open tickets show projected payouts (the min and max groups); groupPayout with
            // the settled payout shows only when the status is not open.
            val isTicketBettable = ticket.status in BetBoostStatusSets.openStatuses

            textStake.text =
                "${AmountFormatter.formatAmount(ticket.payin)} ${f1_2.r()}"
            // Example: an open ticket with 3 combinations and a minimum payout of 12.5 shows this
            // row; a ticket with combinationCount 1 never does.
            groupPotentialPayout.setVisible(ticket.minimumPotentialPayout > 0 && ticket.combinationCount > 1 && isTicketBettable)
            textMinPayout.text =
                "${
                    AmountFormatter.formatAmount(ticket.minimumPotentialPayout)
                } ${f1_2.r()}"
            groupMaxPayout.setVisible(ticket.maximumPotentialPayout > 0 && isTicketBettable)
            textMaxPayout.text =
                "${
                    AmountFormatter.formatAmount(ticket.maximumPotentialPayout)
                } ${f1_2.r()}"
            groupPayout.setVisible(!isTicketBettable)
            // The payout text is written even while its group is hidden, so it is current if the
            // status changes on a later bind.
            val payoutFormatted = AmountFormatter.formatAmount(ticket.payout)

            Log.e("TICKET_DETAILS", "$isTicketBettable, ${ticket.status}, $payoutFormatted")
            textPayout.text = payoutFormatted

            // The three tax groups follow flags on the ticket, independent of status; their
            // amounts below are filled either way.
            groupMaxPayoutTax.setVisible(ticket.showMaxPayoutTax)
            groupMinPayoutTax.setVisible(ticket.showMinPayoutTax)
            groupPayinTax.setVisible(ticket.showPayinTax)

            textMinPayoutTax.text = AmountFormatter.formatAmount(ticket.minimumBetwinTax)

            textMaxPayoutTax.text = AmountFormatter.formatAmount(ticket.maximumBetwinTax)

            textPayinTax.text = AmountFormatter.formatAmount(ticket.payinTax)
            textStatusLabel.text = ResourceHelper.getString(R.string.ticket_status, context)

            val statusTextView = textStatus
            statusTextView.text = ResourceHelper.getStatusLabel(ticket.status)
            // Won is checked first, then lost. Open and every other status share the same grey, so
            // only won and lost stand out.
            val color = when (ticket.status) {
                in BetBoostStatusSets.wonStatuses -> R.color.green_17BB00
                in BetBoostStatusSets.lostStatuses -> R.color.red_CF3A33
                in BetBoostStatusSets.openStatuses -> R.color.grey_light_7B7B7B
                else -> R.color.grey_light_7B7B7B
            }
            // Context.getColor(int) needs API level 23 or higher.
            statusTextView.setTextColor(requireBinding.root.context.getColor(color))

            // bonusAmount is nullable; a null or zero bonus hides the group.
            val hasBonusValue = ticket.bonusAmount != null && ticket.bonusAmount != 0.0
            groupBonus.setVisible(hasBonusValue)
            // A null noBonusValue sets the text to null, which a TextView shows as empty.
            textNoBonus.text = ticket.noBonusValue?.let { AmountFormatter.formatAmount(it) }
            textBonusValue.text = ticket.bonusAmount?.let { AmountFormatter.formatAmount(it) } ?: ""

            // A single bet (count 1) hides the row, but the count is still written.
            groupCombinations.setVisible(ticket.combinationCount > 1)
            textCombinations.text = ticket.combinationCount.toString()

            // The total odd shown is maximumPrice, not a separate total.
            textTotalOdd.text = OddsFormatter.format(ticket.maximumPrice, false)
            val ticketDate =
                SimpleDateFormat("dd/MM/yyyy HH:mm").format(Date(ticket.timestamp))
            textDate.text = ticketDate
            textDate.setVisible(ticketDate.isNotEmpty())

            // The cash-out label depends on subStatus, while the cash-out button below depends on
            // cashOutAmount, so either can show without the other.
            val isTurboActive = ticket.subStatus in SubStatusGroups.cashOutSubStatuses
            textCashOut.setVisible(isTurboActive)

            // A non-null cashOutAmount is the only condition for showing the turbo payout button.
            val isBetProcessing = ticket.cashOutAmount != null

            val autocashOutButton = buttonCashOut
            autocashOutButton.setVisible(isBetProcessing)

            // Example: with an amount of 25.0, the text is the turbo_payout string, the formatted
            // amount, then the value of f1_2.r(), separated by spaces.
            val turboPayout = ResourceHelper.getString(R.string.turbo_payout, context)
            // The amount is formatted with AmountFormatter. When it is null the text reads
            // "null", but the button has already been hidden.
            autocashOutButton.text = "$turboPayout ${ticket.cashOutAmount?.let { AmountFormatter.formatAmount(it) }} ${f1_2.r()}"

            // Same binding as requireBinding, reached through the non-null assertion.
            with(binding!!) {
                val isBetProcessingForAutoCashout = ticket.cashOutAmount != null
                // All three must hold: a cash-out amount, the enableAutomaticCashOut flag read
                // through e_2.h equal to true (a null h counts as false), and f1_2.f true.
                val autoCashoutEnabled =
                    isBetProcessingForAutoCashout && e_2.h?.enableAutomaticCashOut == true && f1_2.f

                // When enabled, the keyboard stays open only for the ticket whose ID equals
                // ChatJsonUtil.defaultLabel; binding any other ticket hides it.
                if (autoCashoutEnabled) {
                    numericKeyboard.setVisible(ChatJsonUtil.defaultLabel == ticket.ticketId)
                } else {
                    numericKeyboard.setVisible(false)
                }

                autoCashWidget.setVisible(autoCashoutEnabled)

                // Widget events go to ticketListener directly, with no cast, unlike the keyboard's
                // events.
                autoCashWidget.listener = {
                    ticketListener?.invoke(it)
                }

                // Runs even when the widget is hidden, so its state follows the current ticket
                // either way.
                autoCashWidget.bindTicket(ticket, true)
                autoCashWidget.updateExpandedState()
            }

            // Any ticket with a temporaryTicketCode hides the repeat button, and enabledButtons
            // false hides it for every ticket.
            val shouldShowRepeatButton = ticket.temporaryTicketCode == null && enabledButtons
            buttonRepeatTicket.setVisible(shouldShowRepeatButton)

            autocashOutButton.setOnClickListener {
                ticketListener?.invoke(TurboPayoutTicket(ticket))
            }
            buttonRepeatTicket.setOnClickListener {
                ticketListener?.invoke(RepeatTicket(ticket.ticketId))
            }
        }
    }


    /**
     * Called once the XML inflation of this view completes; it builds the binding that bindTicket
     * requires.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        // Passing this as root with attachToRoot false makes the child's XML layout params
        // generated for a ConstraintLayout parent, and addView then attaches it with them.
        val view = LayoutInflater.from(context).inflate(R.layout.my_bets_expanded, this, false)
        addView(view)

        // Every view of the layout must be present; the first missing one is reported by its ID
        var viewId = 2131362013
        // Each failed lookup leaves the block early with viewId still holding the ID that failed;
        // a full success returns from the whole method before the throw below.
        run {
            val autoCashWidget = ViewBindings.findChildViewById<TicketAutoCashWidget>(view, viewId) ?: return@run
            viewId = 2131362020
            val buttonCashOut = ViewBindings.findChildViewById<Button>(view, viewId) ?: return@run
            viewId = 2131362073
            val buttonRepeatTicket = ViewBindings.findChildViewById<Button>(view, viewId) ?: return@run
            viewId = 2131362363
            // Looked up only to require its presence; it is not kept in the binding.
            ViewBindings.findChildViewById<ConstraintLayout>(view, viewId) ?: return@run
            viewId = 2131362545
            ViewBindings.findChildViewById<Guideline>(view, viewId) ?: return@run
            viewId = 2131362736
            val imageTicket = ViewBindings.findChildViewById<ImageView>(view, viewId) ?: return@run
            viewId = 2131362865
            val numericKeyboard =
                ViewBindings.findChildViewById<NumericTicketKeyboardWidget>(view, viewId) ?: return@run
            viewId = 2131362881
            val groupBonus = ViewBindings.findChildViewById<Group>(view, viewId) ?: return@run
            viewId = 2131362882
            val groupCombinations = ViewBindings.findChildViewById<Group>(view, viewId) ?: return@run
            viewId = 2131362897
            val groupPotentialPayout = ViewBindings.findChildViewById<Group>(view, viewId) ?: return@run
            viewId = 2131362898
            val groupMaxPayoutTax = ViewBindings.findChildViewById<Group>(view, viewId) ?: return@run
            viewId = 2131362899
            val groupMaxPayout = ViewBindings.findChildViewById<Group>(view, viewId) ?: return@run
            viewId = 2131362900
            val groupMinPayoutTax = ViewBindings.findChildViewById<Group>(view, viewId) ?: return@run
            viewId = 2131362903
            val groupPayinTax = ViewBindings.findChildViewById<Group>(view, viewId) ?: return@run
            viewId = 2131362904
            val groupPayout = ViewBindings.findChildViewById<Group>(view, viewId) ?: return@run
            viewId = 2131363531
            // Like the layout and guideline lookups above, these two are only checked for presence
            // and not stored.
            ViewBindings.findChildViewById<View>(view, viewId) ?: return@run
            viewId = 2131363532
            ViewBindings.findChildViewById<View>(view, viewId) ?: return@run
            viewId = 2131363747
            val textTotalOddLabel = ViewBindings.findChildViewById<TextView>(view, viewId) ?: return@run
            viewId = 2131363755
            val textTotalOdd = ViewBindings.findChildViewById<TextView>(view, viewId) ?: return@run
            viewId = 2131363810
            val textBonusValueLabel = ViewBindings.findChildViewById<TextView>(view, viewId) ?: return@run
            viewId = 2131363812
            val textBonusValue = ViewBindings.findChildViewById<TextView>(view, viewId) ?: return@run
            viewId = 2131363820
            val textCashOut = ViewBindings.findChildViewById<TextView>(view, viewId) ?: return@run
            viewId = 2131363841
            val textCombinationsLabel = ViewBindings.findChildViewById<TextView>(view, viewId) ?: return@run
            viewId = 2131363842
            val textCombinations = ViewBindings.findChildViewById<TextView>(view, viewId) ?: return@run
            viewId = 2131363857
            val textDateLabel = ViewBindings.findChildViewById<TextView>(view, viewId) ?: return@run
            viewId = 2131363858
            val textDate = ViewBindings.findChildViewById<TextView>(view, viewId) ?: return@run
            viewId = 2131363963
            val textMaxPayoutLabel = ViewBindings.findChildViewById<TextView>(view, viewId) ?: return@run
            viewId = 2131363964
            val textMaxPayoutTaxLabel = ViewBindings.findChildViewById<TextView>(view, viewId) ?: return@run
            viewId = 2131363965
            val textMaxPayoutTax = ViewBindings.findChildViewById<TextView>(view, viewId) ?: return@run
            viewId = 2131363966
            val textMaxPayout = ViewBindings.findChildViewById<TextView>(view, viewId) ?: return@run
            viewId = 2131363981
            val textMinPayoutLabel = ViewBindings.findChildViewById<TextView>(view, viewId) ?: return@run
            viewId = 2131363982
            val textMinPayoutTaxLabel = ViewBindings.findChildViewById<TextView>(view, viewId) ?: return@run
            viewId = 2131363983
            val textMinPayoutTax = ViewBindings.findChildViewById<TextView>(view, viewId) ?: return@run
            viewId = 2131363984
            val textMinPayout = ViewBindings.findChildViewById<TextView>(view, viewId) ?: return@run
            viewId = 2131364007
            val textNoBonusLabel = ViewBindings.findChildViewById<TextView>(view, viewId) ?: return@run
            viewId = 2131364008
            val textNoBonus = ViewBindings.findChildViewById<TextView>(view, viewId) ?: return@run
            viewId = 2131364039
            val textPayinTaxLabel = ViewBindings.findChildViewById<TextView>(view, viewId) ?: return@run
            viewId = 2131364040
            val textPayinTax = ViewBindings.findChildViewById<TextView>(view, viewId) ?: return@run
            viewId = 2131364050
            val textPayoutLabel = ViewBindings.findChildViewById<TextView>(view, viewId) ?: return@run
            viewId = 2131364051
            val textPayout = ViewBindings.findChildViewById<TextView>(view, viewId) ?: return@run
            viewId = 2131364139
            val textStakeLabel = ViewBindings.findChildViewById<TextView>(view, viewId) ?: return@run
            viewId = 2131364140
            val textStake = ViewBindings.findChildViewById<TextView>(view, viewId) ?: return@run
            viewId = 2131364145
            val textStatusLabel = ViewBindings.findChildViewById<TextView>(view, viewId) ?: return@run
            viewId = 2131364146
            val textStatus = ViewBindings.findChildViewById<TextView>(view, viewId) ?: return@run

            // Assigned only after every lookup has succeeded; the root cast throws
            // ClassCastException if the layout's root is not a ConstraintLayout.
            binding = MyBetsExpandedBinding(
                view as ConstraintLayout, autoCashWidget, buttonCashOut, buttonRepeatTicket,
                imageTicket, numericKeyboard, groupBonus, groupCombinations, groupPotentialPayout,
                groupMaxPayoutTax, groupMaxPayout, groupMinPayoutTax, groupPayinTax, groupPayout, textTotalOddLabel,
                textTotalOdd, textBonusValueLabel, textBonusValue, textCashOut, textCombinationsLabel,
                textCombinations, textDateLabel, textDate, textMaxPayoutLabel, textMaxPayoutTaxLabel,
                textMaxPayoutTax, textMaxPayout, textMinPayoutLabel, textMinPayoutTaxLabel,
                textMinPayoutTax, textMinPayout, textNoBonusLabel, textNoBonus, textPayinTaxLabel, textPayinTax,
                textPayoutLabel, textPayout, textStakeLabel, textStake, textStatusLabel, textStatus
            )

            // Labels are set once here and bindTicket never touches them. Only the total odd and
            // stake labels get a trailing ": ".
            requireBinding.textTotalOddLabel.text = "${translator(R.string.total_odd)}: "

            requireBinding.textStakeLabel.text = "${translator(R.string.stake)}: "

            requireBinding.textMaxPayoutLabel.text = translator(R.string.maximum_payout)

            requireBinding.textMinPayoutLabel.text = translator(R.string.minimum_payout)

            requireBinding.textPayoutLabel.text = translator(R.string.label_payout)

            requireBinding.textNoBonusLabel.text = translator(R.string.no_bonus_money)

            requireBinding.textBonusValueLabel.text = translator(R.string.bonus_value)

            requireBinding.textCombinationsLabel.text = translator(R.string.label_combinations)

            requireBinding.textPayinTaxLabel.text = translator(R.string.payin_tax)

            requireBinding.textMinPayoutTaxLabel.text = translator(R.string.min_payout_tax)

            requireBinding.textMaxPayoutTaxLabel.text = translator(R.string.max_payout_tax)

            requireBinding.buttonRepeatTicket.text = translator(R.string.repeat_ticket)

            requireBinding.textDateLabel.text = translator(R.string.label_date)

            requireBinding.textCashOut.text = translator(R.string.cash_out)

            inputConnection = requireBinding.autoCashWidget.input.onCreateInputConnection(EditorInfo())
            // Leaves onFinishInflate, so the lines below run only after a failed lookup.
            return
        }
        // Turns the failing ID into its full resource name; an ID with no resource makes
        // getResourceName throw Resources.NotFoundException instead.
        val resourceName = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
