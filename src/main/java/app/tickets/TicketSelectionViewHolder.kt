/*
 * Fills one ticket row from a TicketItemSelectionUI and wires its click targets to
 * TicketItemClickListener instances that carry this holder. bind runs top to bottom on every bind:
 * listeners, price background, time and names, banker, game-name list, result blocks, action
 * visibility, and then boost prices and status labels. Later steps overwrite earlier ones, so this
 * order decides which name, visibility and colour win. Drawables and colours come from the context
 * of itemBinding, which viewBinding also returns for the shared helpers in TicketItemViewHolder.
 */
package app.tickets

import android.graphics.Paint
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.braratro.BraraTroStatusSets
import app.databinding.TicketItemBinding
import util.ResourceHelper
import text.TextJoiner
import be.evvaria.meridianbet.common.R as AppResources
import be.evvaria.meridianbet.common.util.setDrawableLeft
import be.evvaria.meridianbet.core.modelui.PriceChangeStatus
import be.evvaria.meridianbet.core.modelui.TicketItemSelectionUI
import be.evvaria.meridianbet.core.modelui.TicketItemUI
import app.ui.dialogs.ViewUtils

/**
 * Row for TicketItemSelectionUI items. isBraraTro colours prices by bet-boost status instead of
 * price movement and always shows gameStatus.
 */
class TicketSelectionViewHolder(
    val isBraraTro: Boolean,
    val itemBinding: TicketItemBinding,
    val event: (TicketItemEvent) -> Unit
) : TicketItemViewHolder(itemBinding) {

    companion object {
        /**
         * Writes home and away scores for one period from results[position]. For example, [[2.0,
         * 1.0]] at position 0 gives "2" and "1", and [[3]] gives "3" and "0". toInt truncates
         * fractions. If position is past the end, both TextViews keep whatever text they had.
         */
        fun setResultScores(first: TextView, second: TextView, position: Int, results: List<List<Number>>) {
            if (results.size > position && results.isNotEmpty()) {
                val data = results[position]
                first.text = if (data.isNotEmpty()) data[0].toInt().toString() else "0"
                second.text = if (data.size > 1) data[1].toInt().toString() else "0"
            }
        }
    }

    override fun bind(ticketItemUI: TicketItemUI) {
        // Other item kinds are ignored, and the row stays as it was last bound.
        if (ticketItemUI !is TicketItemSelectionUI) return

        ResourceHelper.let { resource ->
            with(itemBinding) {
                // Listeners are set again on each bind because RecyclerView reuses holders. A new
                // listener captures the current item, not the one this holder showed before.
                root.setOnClickListener(TicketItemClickListener(ticketItemUI, this@TicketSelectionViewHolder))
                updatePriceBackground(constraintLayout, priceNoPromoBackground, ticketItemUI.isActive, ticketItemUI.price)

                ViewUtils.setVisibleIf(earlyPayout, ticketItemUI.earlyPayoutSelection)
                ViewUtils.setVisibleIf(liveIcon, ticketItemUI.showLiveClock())

                // The choice between the green and grey time colour, like the time text, depends
                // on whether the item is a report.
                val textColor = itemBinding.root.context.getColor(
                    if (ticketItemUI.isLiveColorText(ticketItemUI.isReport)) AppResources.color.jalvedor_green_time else AppResources.color.grey_light_7B7B7B
                )
                gameTime.setTextColor(textColor)
                gameTime.text = ticketItemUI.getTime(ticketItemUI.isReport)
                // An empty time string hides gameTime.
                ViewUtils.setVisibleIf(gameTime, gameTime.text.isNotEmpty())

                gameName.text = TextJoiner.join(ticketItemUI.regionName, " - ", ticketItemUI.leagueName)
                bindBankerStatus(
                    ticketItemUI.bankerStatus,
                    bankerTouchArea,
                    bankerTijo
                )
                // The banker, cash-out and remove targets pass action codes 1, 2 and 3, together
                // with this holder and the item.
                bankerTijo.setOnClickListener(TicketItemClickListener(this@TicketSelectionViewHolder, ticketItemUI, 1))

                // An empty home team or "n/a" hides the home name. The away team may also be null,
                // and that hides the away name too.
                ViewUtils.setVisibleIf(homeTeamName, ticketItemUI.homeTeam.isNotEmpty() && ticketItemUI.homeTeam != "n/a")
                ViewUtils.setVisibleIf(awayTeamName, !ticketItemUI.awayTeam.isNullOrEmpty() && ticketItemUI.awayTeam != "n/a")

                homeTeamName.text = ticketItemUI.homeTeam
                awayTeamName.text = ticketItemUI.awayTeam
                // Order of precedence for gameName: a virtual item shows the market name and draw
                // id, an item without a home team shows eventName, and any other item shows region
                // and league joined by " - ". The last assignment wins.
                if (ticketItemUI.homeTeam.isEmpty() || ticketItemUI.homeTeam == "n/a") {
                    gameName.text = ticketItemUI.eventName
                }
                if (ticketItemUI.isVirtual) {
                    gameName.text = "${ticketItemUI.marketName} ${ticketItemUI.drawId}"
                }

                // The nested adapter is created once per holder and kept across rebinds, and only
                // its list is replaced. With a null item animator, resubmitted lists show no
                // change animations.
                if (liveGames.adapter == null) {
                    liveGames.adapter = TicketGameNamesAdapter(isBraraTro)
                    liveGames.itemAnimator = null
                }

                (liveGames.adapter as? TicketGameNamesAdapter)?.submitList(ticketItemUI.ticketGameNames)

                ViewUtils.setVisibleIf(cashOutRide, ticketItemUI.resultedByCashout)
                cashOutRide.text = ResourceHelper.getString(AppResources.string.cash_out, root.context)

                cashOutTouchArea.setOnClickListener(TicketItemClickListener(this@TicketSelectionViewHolder, ticketItemUI, 2))
                remove.setOnClickListener(TicketItemClickListener(this@TicketSelectionViewHolder, ticketItemUI, 3))
                // Up to five periods are shown, and any results after the fifth are not displayed.
                // Blocks beyond results.size are hidden further down but not cleared, so they may
                // keep scores from an earlier item.
                if (ticketItemUI.results.isNotEmpty()) {
                    setResultScores(homeTeamResultFirstOne, awayTeamResultFirstOne, 0, ticketItemUI.results)
                }

                if (ticketItemUI.results.size > 1) {
                    setResultScores(homeTeamResultSecondOne, awayTeamResultSecondOne, 1, ticketItemUI.results)
                }

                if (ticketItemUI.results.size > 2) {
                    setResultScores(homeTeamResultThirdOne, awayTeamResultThirdOne, 2, ticketItemUI.results)
                }

                if (ticketItemUI.results.size > 3) {
                    setResultScores(homeTeamResultFourthOne, awayTeamResultFourthOne, 3, ticketItemUI.results)
                }

                if (ticketItemUI.results.size > 4) {
                    setResultScores(homeTeamResultFifthOne, awayTeamResultFifthOne, 4, ticketItemUI.results)
                }
                // The final score reads position 0 of finalScore(), a separate list from results.
                if (ticketItemUI.hasFinalScore()) {
                    setResultScores(homeTeamResultFinalOne, awayTeamResultFinalOne, 0, ticketItemUI.finalScore())
                }

                // Block visibility uses the same size thresholds as the fills above, so only
                // blocks written for this item are shown.
                ViewUtils.setVisibleIf(resultOneBlock, ticketItemUI.results.isNotEmpty())
                ViewUtils.setVisibleIf(resultTwoBlock, ticketItemUI.results.size > 1)
                ViewUtils.setVisibleIf(resultThreeBlock, ticketItemUI.results.size > 2)
                ViewUtils.setVisibleIf(resultFourBlock, ticketItemUI.results.size > 3)
                ViewUtils.setVisibleIf(resultFiveBlock, ticketItemUI.results.size > 4)
                ViewUtils.setVisibleIf(resultFinalBlock, ticketItemUI.hasFinalScore())

                // This runs after bindBankerStatus, so for reports and temporary items hiding wins
                // over the banker visibility set there. In the other case the banker views keep
                // what bindBankerStatus chose.
                if (ticketItemUI.isReport || ticketItemUI.isTemporary) {
                    hideViews(listOf(cashOutTouchArea, remove, bankerTijo, bankerTouchArea))
                } else {
                    ViewUtils.setVisibleIf(cashOutTouchArea, true)
                    ViewUtils.setVisibleIf(remove, true)
                }

                val braratroText = ResourceHelper.getString(AppResources.string.betbooster_label, itemBinding.root.context)
                braratroLabel.text = braratroText
                // A plain pick (no boost price) shows no boost label or start price, and its own
                // price in the new price's place.
                val boosted = ticketItemUI.braraTroPrices?.boostPrice != null
                ViewUtils.setVisibleIf(braratroLabel, boosted)
                ViewUtils.setVisibleIf(oldPriceLabel, boosted)
                val startPriceText = ticketItemUI.braraTroPrices?.startPrice.toString()
                oldPriceLabel.text = startPriceText
                val newPriceText = ticketItemUI.braraTroPrices?.boostPrice?.toString() ?: ticketItemUI.price
                newPriceLabel.text = newPriceText

                // Adding the strike-through flag with or is idempotent, so repeated binds leave it
                // unchanged.
                oldPriceLabel.paintFlags = oldPriceLabel.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                // The new price is hidden for items resulted by cash-out, and cashOutRide is shown
                // in its place.
                ViewUtils.setVisible(newPriceLabel, !ticketItemUI.resultedByCashout)
                // Uses the same status order and grey fallback as getPriceBackgroundRes, but with
                // the bet-boost drawables made for the ticket. A null boost status is tested as an
                // empty string.
                newPriceLabel.background = itemBinding.root.context.getDrawable(
                        if (isBraraTro) when {
                            BraraTroStatusSets.grey.contains(ticketItemUI.braraTroStatus ?: "") ->
                                AppResources.drawable.background_braratro_new_price_in_ticket
                            BraraTroStatusSets.red.contains(ticketItemUI.braraTroStatus ?: "") ->
                                AppResources.drawable.background_ticket_item_price_red_bet_boost
                            BraraTroStatusSets.green.contains(ticketItemUI.braraTroStatus ?: "") ->
                                AppResources.drawable.background_ticket_item_price_green_bet_boost
                            else -> AppResources.drawable.background_braratro_new_price_in_ticket
                        } else when (ticketItemUI.priceChangeStatus) {
                            PriceChangeStatus.NO_CHANGES -> AppResources.drawable.background_braratro_new_price_in_ticket
                            PriceChangeStatus.PRICE_DOWN -> AppResources.drawable.background_ticket_item_price_red_bet_boost
                            PriceChangeStatus.PRICE_UP -> AppResources.drawable.background_ticket_item_price_green_bet_boost
                        },
                    )
                // Text colour comes from the shared helper, which makes the same grey, red or
                // green choice as the background above.
                newPriceLabel.setTextColor(
                    itemBinding.root.context.getColor(
                        getPriceTextColorRes(ticketItemUI.priceChangeStatus, ticketItemUI.braraTroStatus ?: "", isBraraTro),
                    ),
                )
                // The left icon follows the same three-way choice of grey, red or green, with the
                // same fallback.
                val resLeft = if (isBraraTro) when {
                    BraraTroStatusSets.grey.contains(ticketItemUI.braraTroStatus ?: "") ->
                        AppResources.drawable.braratro_increase_ic
                    BraraTroStatusSets.red.contains(ticketItemUI.braraTroStatus ?: "") ->
                        AppResources.drawable.braratro_increase_ic_red
                    BraraTroStatusSets.green.contains(ticketItemUI.braraTroStatus ?: "") ->
                        AppResources.drawable.braratro_increase_ic_green
                    else -> AppResources.drawable.braratro_increase_ic
                } else when (ticketItemUI.priceChangeStatus) {
                    PriceChangeStatus.NO_CHANGES -> AppResources.drawable.braratro_increase_ic
                    PriceChangeStatus.PRICE_DOWN -> AppResources.drawable.braratro_increase_ic_red
                    PriceChangeStatus.PRICE_UP -> AppResources.drawable.braratro_increase_ic_green
                    else -> AppResources.drawable.braratro_increase_ic
                }

                newPriceLabel.setDrawableLeft(
                    resLeft,
                )
                // Without the boost flag, gameStatus and marketStatus split on status == "ACTIVE",
                // and exactly one of them shows. With the flag, gameStatus is always shown and
                // marketStatus always hidden.
                ViewUtils.setVisibleIf(
                    gameStatus,
                    ticketItemUI.status == "ACTIVE" || isBraraTro,
                )
                ViewUtils.setVisibleIf(
                    marketStatus,
                    ticketItemUI.status != "ACTIVE" && !isBraraTro,
                )
            }
        }
    }

    /**
     * Gives the base-class helpers access to the context of this row.
     */
    override fun viewBinding(): ViewBinding {
        return itemBinding
    }
}
