/*
 * A ConstraintLayout showing a bonus's conditions as five min/max rows, covering selection odds,
 * winner selections, payout, payin and combinations, plus a title and a close button.
 * onFinishInflate inflates notification_info, finds the button, the title and the five included
 * rows, and wraps each row in its own InfoRowBinding inside a NotificationInfoBinding. bind reads
 * the ranges from a NotificationsUI and fills each row through bindRange, which hides the parts
 * that have no value. bind must come after onFinishInflate, or requiredBinding throws a
 * NullPointerException.
 */
package be.evvaria.meridianbet.shared.ui.view.notifications

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.NotificationsUI
import app.notification.ui.ActionCallback
import databinding.InfoRowBinding
import databinding.NotificationInfoBinding
import extensions.setVisible
import util.ResourceHelper

class WidgetNotificationInfoDialog(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, DEFAULT_STYLE) {
    /**
     * Stays null until onFinishInflate has found every required view.
     */
    private var binding: NotificationInfoBinding? = null
    private val requiredBinding get() = binding!!

    /**
     * Turns a string resource id into text, using the Context given at construction.
     */
    val translator: (Int) -> String = ResourceHelper.translator(context)

    companion object {
        const val DEFAULT_STYLE = 0
    }

    /**
     * Row order in this method does not matter, since each row is written only by its own
     * bindRange call.
     */
    fun bind(notificationUI: NotificationsUI, closeCallback: ActionCallback?) {
        with(requiredBinding) {
            this.oddsRange.bindRange(
                titleRes = R.string.selection_odds,
                from = notificationUI.minPricePerItemFrom,
                to = notificationUI.minPricePerItemTo
            )
            this.selectionWinnerOddsRange.bindRange(
                titleRes = R.string.selection_winner_odds,
                from = notificationUI.minNumberOfWinnerItemsFrom,
                to = notificationUI.minNumberOfWinnerItemsTo
            )
            // Only the payout and payin rows get the currency code appended to their values.
            this.payoutRange.bindRange(
                titleRes = R.string.payout,
                from = notificationUI.maxPayoutFrom,
                to = notificationUI.maxPayoutTo,
                currency = true,
                code = notificationUI.currency.alphabeticCode
            )
            this.payinRange.bindRange(
                titleRes = R.string.payin,
                from = notificationUI.payinFrom,
                to = notificationUI.payinTo,
                currency = true,
                code = notificationUI.currency.alphabeticCode
            )
            this.combinationRange.bindRange(
                titleRes = R.string.no_of_comb,
                from = notificationUI.numberOfCombinationsFrom,
                to = notificationUI.numberOfCombinationsTo
            )
            btnClose.text = translator(R.string.label_close)
            title.text = translator(R.string.bonus_conditions)
            // A null closeCallback leaves the button doing nothing when clicked.
            btnClose.setOnClickListener {
                closeCallback?.invoke()
            }
        }
    }

    /**
     * Fills one min/max row and hides the parts whose bound is null. A row with both bounds null
     * shows nothing at all.
     */
    private fun InfoRowBinding.bindRange(
        titleRes: Int,
        from: Number?,
        to: Number?,
        currency: Boolean = false,
        code: String? = null
    ) {
        title.text = translator(titleRes)
        fromLabel.text = translator(R.string.bonus_min)
        // For example, from = 10 with currency and code "EUR" gives "10 EUR". A null from gives
        // the text "null", which the visibility calls below hide.
        fromValue.text = if (currency) "$from $code" else "$from"
        // The separator is read straight from resources, not through translator.
        separator.text = context.getString(R.string.comma)
        toLabel.text = translator(R.string.bonus_max)
        toValue.text = if (currency) "$to $code" else "$to"

        // hide the parts that have no value
        title.setVisible(from != null || to != null)
        fromLabel.setVisible(from != null)
        fromValue.setVisible(from != null)
        toLabel.setVisible(to != null)
        toValue.setVisible(to != null)
        // The separator shows only between two values. With from = 1 and to = null, only the min
        // label and value show.
        separator.setVisible(from != null && to != null)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Inflated unattached and then added, so the layout becomes a child of this view.
        val view = LayoutInflater.from(context).inflate(R.layout.notification_info, this, false)
        addView(view)
        // id of the view that is looked up next, reported if it is missing
        var missingId = 2131362024
        val btnClose = ViewBindings.findChildViewById<Button>(view, 2131362024)
        if (btnClose != null) {
            // Throws ClassCastException if the layout's root is not a ConstraintLayout.
            val root = view as ConstraintLayout
            missingId = 2131363927
            val title = ViewBindings.findChildViewById<TextView>(view, 2131363927)
            if (title != null) {
                missingId = 2131364616
                val combinationView = ViewBindings.findChildViewById<View>(view, 2131364616)
                if (combinationView != null) {
                    // Each row is an included layout, so its own child views are bound through
                    // InfoRowBinding.bind.
                    val combinationRange = InfoRowBinding.bind(combinationView)
                    missingId = 2131364617
                    val payinView = ViewBindings.findChildViewById<View>(view, 2131364617)
                    if (payinView != null) {
                        val payinRange = InfoRowBinding.bind(payinView)
                        missingId = 2131364618
                        val payoutView = ViewBindings.findChildViewById<View>(view, 2131364618)
                        if (payoutView != null) {
                            val payoutRange = InfoRowBinding.bind(payoutView)
                            missingId = 2131364619
                            val oddsView = ViewBindings.findChildViewById<View>(view, 2131364619)
                            if (oddsView != null) {
                                val oddsRange = InfoRowBinding.bind(oddsView)
                                missingId = 2131364620
                                val winnerOddsView = ViewBindings.findChildViewById<View>(view, 2131364620)
                                if (winnerOddsView != null) {
                                    val selectionWinnerOddsRange = InfoRowBinding.bind(winnerOddsView)
                                    // The rows are passed by position, so they must match the
                                    // order of NotificationInfoBinding's constructor parameters.
                                    binding = NotificationInfoBinding(
                                        root,
                                        btnClose,
                                        title,
                                        combinationRange,
                                        payinRange,
                                        payoutRange,
                                        oddsRange,
                                        selectionWinnerOddsRange
                                    )
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports only the first missing view, because the nested checks stop there.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
