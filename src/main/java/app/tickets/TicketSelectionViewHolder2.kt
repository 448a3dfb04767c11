/*
 * Binds one selection row of a ticket: the teams or event title, the time, the price, the banker
 * state, up to five result pairs plus a final score, and the game-name list. Each bind attaches
 * TicketSelectionClickListener instances with kinds 0 to 3. Kinds 0 and 1 receive ui first and the
 * holder second, while kinds 2 and 3 receive them in the reverse order. Price colours depend on
 * the highlightEnabled flag given at construction. Reports and temporary tickets hide the
 * cash-out, stats, info and banker views after their listeners are attached.
 */
package app.tickets

import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.ui.dialogs.ViewUtils
import be.evvaria.meridianbet.common.R as AppResources
import be.evvaria.meridianbet.core.modelui.TicketItemSelectionUI
import be.evvaria.meridianbet.core.modelui.TicketItemUI
import databinding.TicketSelectionBinding
import util.ResourceHelper

class TicketSelectionViewHolder2( val highlightEnabled : Boolean,
                                 private val binding: TicketSelectionBinding, val eventCallback: (TicketEvent) -> Unit  ) : TicketItemViewHolder(binding) {

    override fun bind(ui: TicketItemUI) {
        // Items of any other type are left unbound.
        if (ui !is TicketItemSelectionUI) return
        ui.run {

            itemView.setOnClickListener(TicketSelectionClickListener(ui, this@TicketSelectionViewHolder2, 0))

            val constraintSet = binding.constraintLayout
            val background = binding.priceBackground
            updatePriceBackground(constraintSet, background, isActive, price)

            ViewUtils.setVisible(binding.earlyPayoutView, earlyPayoutSelection)
            ViewUtils.setVisible(binding.liveClockView, showLiveClock())
            ResourceHelper.let {
                // The time is shown in the live green colour when isLiveColorText(isReport) is
                // true and in grey otherwise.
                val selectedState = if (isLiveColorText(isReport)) AppResources.color.jalvedor_green_time else AppResources.color.grey_light_7B7B7B
                val timeColor = itemView.context.getColor(selectedState)
                binding.timeText.setTextColor(timeColor)
                binding.timeText.text = getTime(isReport)

                // Visibility follows the text just set, so an empty time string hides the view.
                ViewUtils.setVisible(binding.timeText, binding.timeText.text.isNotEmpty())
                // Title precedence: "region - league" by default, replaced by eventName when
                // homeTeam is empty or "n/a", and by "marketName drawId" for virtual events. The
                // virtual title wins because it is written last.
                binding.titleText.text = "$regionName - $leagueName"
                bindBankerStatus(bankerStatus, binding.bankerView, binding.infoIcon)
                binding.infoIcon.setOnClickListener(TicketSelectionClickListener(ui, this@TicketSelectionViewHolder2, 1))
                ViewUtils.setVisible(binding.homeTeamText,  homeTeam.isNotEmpty() && homeTeam != "n/a")
                ViewUtils.setVisible(binding.awayTeamText,  !awayTeam.isNullOrEmpty() && awayTeam != "n/a")
                binding.homeTeamText.text = homeTeam
                binding.awayTeamText.text = awayTeam
                if (homeTeam.isEmpty() || homeTeam == "n/a") {
                    binding.titleText.text = eventName
                }
                if (isVirtual) {
                    binding.titleText.text = "$marketName ${drawId}"
                }
                with(binding.gameNames)
                {
                    // The game-name adapter is created once per recycled view, with no item
                    // animator. Later binds only submit the new list.
                    if (adapter == null) {
                        adapter = TicketGameNameAdapter(TicketGameNameAdapter.diffCallback)
                        itemAnimator = null
                    }
                    val gameNamesAdapter = (adapter as? TicketGameNameAdapter)
                    gameNamesAdapter?.submitList(ticketGameNames)
                }

                // A selection resulted by cash-out shows the cash-out label in place of the price.
                ViewUtils.setVisible(binding.cashOutText, resultedByCashout)
                ViewUtils.goneIf(binding.priceText, resultedByCashout)
                binding.cashOutText.text = ResourceHelper.getString(AppResources.string.cash_out, itemView.context)
                binding.priceText.text = price
                binding.priceText.background = itemView.context.getDrawable(getPriceBackgroundRes(priceChangeStatus, status, highlightEnabled))
                binding.priceText.setTextColor(itemView.context.getColor(getPriceTextColorRes(priceChangeStatus, status, highlightEnabled)))
                // This copies the price text colour, so it must run after setTextColor above.
                binding.priceBackground.setBackgroundColor(binding.priceText.currentTextColor)

                // Result rows: with results [[2, 1], [0]], slot 1 shows 2 and 1, slot 2 shows 0
                // and 0, and slots 3 to 5 are hidden by the visibility calls below.
                if (results.isNotEmpty()) {
                    bindResult(binding.resultOneHome, binding.resultOneAway, 0, results)
                }
                if (results.size > 1) {
                    bindResult(binding.resultTwoHome, binding.resultTwoAway, 1, results)
                }
                if (results.size > 2) {
                    bindResult(binding.resultThreeHome, binding.resultThreeAway, 2, results)
                }
                if (results.size > 3) {
                    bindResult(binding.resultFourHome, binding.resultFourAway, 3, results)
                }
                if (results.size > 4) {
                    bindResult(binding.resultFiveHome, binding.resultFiveAway, 4, results)
                }
                if (hasFinalScore()) {
                    // Only the first pair of finalScore() is written.
                    bindResult(binding.finalHome, binding.finalAway, 0, finalScore())
                }
                ViewUtils.setVisible(binding.resultSlot1, results.isNotEmpty())
                ViewUtils.setVisible(binding.resultSlot2, results.size > 1)
                ViewUtils.setVisible(binding.resultSlot3, results.size > 2)
                ViewUtils.setVisible(binding.resultSlot4, results.size > 3)
                ViewUtils.setVisible(binding.resultSlot5, results.size > 4)
                ViewUtils.setVisible(binding.finalScoreSlot, hasFinalScore())

                binding.cashoutButton.setOnClickListener(TicketSelectionClickListener(this@TicketSelectionViewHolder2, ui, 2))
                binding.statsButton.setOnClickListener(TicketSelectionClickListener(this@TicketSelectionViewHolder2, ui, 3))

                // This runs after the listeners are set, so the views are hidden with their
                // listeners still attached.
                if (isReport || isTemporary)
                    hideViews(listOf(binding.cashoutButton, binding.statsButton, binding.infoIcon, binding.bankerView))
            }
        }
    }

    override fun viewBinding(): ViewBinding {
        return binding
    }

    companion object {
        // Writes the home/away score of the given result, "0" where a value is missing
        @JvmStatic
        fun bindResult(home: TextView, away: TextView, index: Int, results: List<List<Number>>) {
            // An index past the end writes nothing and leaves the views' earlier text. Values are
            // truncated by toInt, so 2.9 shows as 2.
            if (results.size > index && results.isNotEmpty()) {
                home.text = if (results[index].isNotEmpty()) results[index][0].toInt().toString() else "0"
                away.text = if (results[index].size > 1) results[index][1].toInt().toString() else "0"
            }
        }
    }
}
