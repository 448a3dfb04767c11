/*
 * Binds a selection-group row onto one of five generated view bindings, chosen by layoutVariant.
 * updateExpanded first runs the SelectionViewHolder update. Then, only if the parent model has the
 * type that variant expects, it places ConstraintLayout guidelines for plain or combination
 * groups, drives limit, divider, spacer and column visibility from the inherited expanded flag,
 * and passes each selection's five views to bindSelection. Variants 0 to 3 take a SelectionGroupUI
 * with one, two or three slots. Any other value takes a SelectionPlayerMarketGroupUI, whose
 * bet-builder mode binds no selections and recolours the market title instead.
 */
package app.odds

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding
import app.ui.dialogs.setEnabledState
import app.ui.dialogs.setGroupVisible
import app.ui.dialogs.setVisible
import be.evvaria.meridianbet.core.modelui.GameHeaderUI
import be.evvaria.meridianbet.core.modelui.MatchDetailsUI
import be.evvaria.meridianbet.core.modelui.SelectionGroupUI
import be.evvaria.meridianbet.core.modelui.SelectionPlayerMarketGroupUI
import be.evvaria.meridianbet.core.modelui.SelectionUI
import app.betbuilder.BetBuilderIds
import databinding.AccountTransferItemBinding
import databinding.ExtendedSelectionBinding
import databinding.NotificationItemBinding
import databinding.PlayerMarketBinding
import databinding.ThreeSelectionBinding

/**
 * layoutVariant must agree with the binding's generated class: 0 AccountTransferItemBinding, 1
 * NotificationItemBinding, 2 ThreeSelectionBinding, 3 ExtendedSelectionBinding, anything else
 * PlayerMarketBinding. A mismatch fails with ClassCastException in updateExpanded, but only once a
 * parent of the expected model type arrives.
 */
class SelectionBinder(
    runnable: UiUpdateRunnable,
    binding: ViewBinding,
    private val layoutVariant: Int
) : SelectionViewHolder(runnable, binding) {

    /**
     * Same object as the binding handed to the superclass, kept here so updateExpanded can cast it
     * to the variant's binding class.
     */
    private val selectionBinding: ViewBinding = binding

    override fun updateExpanded(item: MatchDetailsUI?, parent: MatchDetailsUI?, game: MatchDetailsUI?) {
        // Guideline fractions of the parent used below; 0.25 and 0.75 appear as literals in the
        // quarter-based layouts.
        val oneThird = 0.33f
        val half = 0.5f
        val twoThirds = 0.66f
        val full = 1.0f
        val viewBinding: ViewBinding = selectionBinding
        // Starts at 1 and is recomputed only in the bet-builder branch, which is also the only
        // place it is read; 1 means at least one of the market's selections is picked.
        var anySelected = 1
        // Every branch calls the superclass update first, so that update runs even when parent is
        // not the expected model type and nothing else here happens.
        when (layoutVariant) {
            0 -> {
                super<SelectionViewHolder>.updateExpanded(item, parent, game)
                // Only a SelectionGroupUI is bound here; any other parent leaves the views as the
                // superclass update left them.
                if (parent is SelectionGroupUI) {
                    val selectionGroup: SelectionGroupUI = parent
                    val itemBinding = viewBinding as AccountTransferItemBinding
                    // A plain group puts guidelineLimit at 1.0, giving the selection the full
                    // width; a combination puts it at 0.66, leaving the last third, 0.66 to 1.0,
                    // beyond the guideline.
                    itemBinding.guidelineLimit.setGuidelinePercent(if (!selectionGroup.isCombination) full else twoThirds)
                    // The limit group is shown only for a combination whose limitPosition is 1 and
                    // only while expanded; every other position passes false here.
                    itemBinding.groupLimit.setVisible(selectionGroup.isCombination && selectionGroup.limitPosition == 1 && expanded)
                    // Divider and spacer show while expanded when this group belongs to the passed
                    // game, matched by name, or when no game is passed; a group from a different
                    // game gets false for both.
                    itemBinding.gameDivider.setVisible((selectionGroup.gameName == game?.name || game == null) && expanded)
                    itemBinding.gameSpacer.setVisible((selectionGroup.gameName == game?.name || game == null) && expanded)
                    // Limit texts are filled only for combinations; for plain groups they keep
                    // their earlier text, while groupLimit is set not visible.
                    if (selectionGroup.isCombination) {
                        itemBinding.limitTitle.text = selectionGroup.limitTitle
                        val limitPriceText = selectionGroup.limitPrice.toString()
                        itemBinding.limitPrice.text = limitPriceText
                    }
                    val selectionOdds: TextView = itemBinding.selectionOdds
                    val selectionUpArrow: ImageView = itemBinding.selectionUpArrow
                    // bindSelection receives the views in a fixed order (name, odds, up arrow,
                    // down arrow, status), the same order every call in this class uses. Index 0
                    // is read without a size check, so an empty selections list throws
                    // IndexOutOfBoundsException.
                    bindSelection(
                        listOf<View>(
                            itemBinding.selectionName,
                            selectionOdds,
                            selectionUpArrow,
                            itemBinding.selectionDownArrow,
                            itemBinding.selectionStatus
                        ),
                        selectionGroup.selections[0]
                    )
                    // A collapsed row passes false for the selection group.
                    itemBinding.groupSelection.setVisible(expanded)
                }
            }
            // Two-column layout: the first slot is always bound, and the second only when a second
            // selection exists.
            1 -> {
                super<SelectionViewHolder>.updateExpanded(item, parent, game)
                if (parent is SelectionGroupUI) {
                    val selectionGroup: SelectionGroupUI = parent
                    val itemBinding = viewBinding as NotificationItemBinding
                    // A plain group sets guidelineSecond 0.5 and guidelineLimit 1.0, two equal
                    // columns. A combination sets 0.33 and 0.66, two third-wide columns with 0.66
                    // to 1.0 beyond guidelineLimit.
                    itemBinding.guidelineLimit.setGuidelinePercent(if (!selectionGroup.isCombination) full else twoThirds)
                    itemBinding.guidelineSecond.setGuidelinePercent(if (!selectionGroup.isCombination) half else oneThird)
                    itemBinding.groupLimit.setVisible(selectionGroup.isCombination && selectionGroup.limitPosition == 1 && expanded)
                    itemBinding.gameDivider.setVisible((selectionGroup.gameName == game?.name || game == null) && expanded)
                    itemBinding.gameSpacer.setVisible((selectionGroup.gameName == game?.name || game == null) && expanded)
                    if (selectionGroup.isCombination) {
                        itemBinding.limitTitle.text = selectionGroup.limitTitle
                        val limitPriceText = selectionGroup.limitPrice.toString()
                        itemBinding.limitPrice.text = limitPriceText
                    }
                    val firstOdds: TextView = itemBinding.firstOdds
                    val firstUpArrow: ImageView = itemBinding.firstUpArrow
                    bindSelection(
                        listOf<View>(
                            itemBinding.firstName,
                            firstOdds,
                            firstUpArrow,
                            itemBinding.firstDownArrow,
                            itemBinding.firstStatus
                        ),
                        selectionGroup.selections[0]
                    )
                    itemBinding.groupFirst.setVisible(expanded)
                    itemBinding.groupSecond.setVisible(expanded)
                    // With a one-element list, this call leaves the second column's views
                    // untouched.
                    if (selectionGroup.selections.size > 1) {
                        val secondDownArrow: ImageView = itemBinding.secondDownArrow
                        val secondStatus: TextView = itemBinding.secondStatus
                        bindSelection(
                            listOf<View>(
                                itemBinding.secondName,
                                itemBinding.secondOdds,
                                itemBinding.secondUpArrow,
                                secondDownArrow,
                                secondStatus
                            ),
                            selectionGroup.selections[1]
                        )
                    }
                }
            }
            // Three-column layout: the second and third slots are bound only when that many
            // selections exist.
            2 -> {
                super<SelectionViewHolder>.updateExpanded(item, parent, game)
                if (parent is SelectionGroupUI) {
                    val selectionGroup: SelectionGroupUI = parent
                    val itemBinding = viewBinding as ThreeSelectionBinding
                    // A plain group sets guidelines at 0.33, 0.66 and 1.0, three equal columns. A
                    // combination sets 0.25, 0.5 and 0.75, three quarter-width columns with the
                    // last quarter beyond guidelineLimit.
                    itemBinding.guidelineLimit.setGuidelinePercent(if (selectionGroup.isCombination) 0.75f else full)
                    itemBinding.guidelineThird.setGuidelinePercent(if (!selectionGroup.isCombination) twoThirds else half)
                    itemBinding.guidelineSecond.setGuidelinePercent(if (selectionGroup.isCombination) 0.25f else oneThird)
                    itemBinding.groupLimit.setVisible(selectionGroup.isCombination && selectionGroup.limitPosition == 1 && expanded)
                    itemBinding.gameDivider.setVisible((selectionGroup.gameName == game?.name || game == null) && expanded)
                    itemBinding.gameSpacer.setVisible((selectionGroup.gameName == game?.name || game == null) && expanded)
                    if (selectionGroup.isCombination) {
                        itemBinding.limitTitle.text = selectionGroup.limitTitle
                        val limitPriceText = selectionGroup.limitPrice.toString()
                        itemBinding.limitPrice.text = limitPriceText
                    }
                    val firstOdds: TextView = itemBinding.firstOdds
                    val firstUpArrow: ImageView = itemBinding.firstUpArrow
                    bindSelection(
                        listOf<View>(
                            itemBinding.firstName,
                            firstOdds,
                            firstUpArrow,
                            itemBinding.firstDownArrow,
                            itemBinding.firstStatus
                        ),
                        selectionGroup.selections[0]
                    )
                    itemBinding.groupFirst.setVisible(expanded)
                    itemBinding.groupSecond.setVisible(expanded)
                    itemBinding.groupThird.setVisible(expanded)
                    // A two-selection group binds the first two slots and leaves the third slot's
                    // views as they were.
                    if (selectionGroup.selections.size > 1) {
                        val secondDownArrow: ImageView = itemBinding.secondDownArrow
                        val secondStatus: TextView = itemBinding.secondStatus
                        bindSelection(
                            listOf<View>(
                                itemBinding.secondName,
                                itemBinding.secondOdds,
                                itemBinding.secondUpArrow,
                                secondDownArrow,
                                secondStatus
                            ),
                            selectionGroup.selections[1]
                        )
                    }
                    if (selectionGroup.selections.size > 2) {
                        val thirdDownArrow: ImageView = itemBinding.thirdDownArrow
                        val thirdStatus: TextView = itemBinding.thirdStatus
                        bindSelection(
                            listOf<View>(
                                itemBinding.thirdName,
                                itemBinding.thirdOdds,
                                itemBinding.thirdUpArrow,
                                thirdDownArrow,
                                thirdStatus
                            ),
                            selectionGroup.selections[2]
                        )
                    }
                }
            }
            // Extended three-column layout with the same guideline maths as variant 2. Here the
            // limit can sit at top, middle or bottom, and slots without a selection get disabled
            // texts and hidden arrows and status.
            3 -> {
                super<SelectionViewHolder>.updateExpanded(item, parent, game)
                if (parent is SelectionGroupUI) {
                    val selectionGroup: SelectionGroupUI = parent
                    val itemBinding = viewBinding as ExtendedSelectionBinding
                    itemBinding.guidelineLimit.setGuidelinePercent(if (selectionGroup.isCombination) 0.75f else full)
                    itemBinding.guidelineThird.setGuidelinePercent(if (!selectionGroup.isCombination) twoThirds else half)
                    itemBinding.guidelineSecond.setGuidelinePercent(if (selectionGroup.isCombination) 0.25f else oneThird)
                    // Unlike the other variants, groupLimit follows only isCombination and
                    // expanded; limitPosition instead decides which limit texts carry content.
                    itemBinding.groupLimit.setVisible(selectionGroup.isCombination && expanded)
                    // The divider also needs numberOfGroups of at most 1, so a group counted among
                    // several hides the divider while the spacer still follows the game-name rule.
                    itemBinding.gameDivider.setVisible((selectionGroup.gameName == game?.name || game == null) && selectionGroup.numberOfGroups <= 1 && expanded)
                    itemBinding.gameSpacer.setVisible((selectionGroup.gameName == game?.name || game == null) && expanded)
                    // limitPosition picks the placement: 0 shows topLimitPrice, 1 fills the middle
                    // limitTitle and limitPrice, and 2 shows bottomLimitTitle.
                    val bottomLimitTitle: TextView = itemBinding.bottomLimitTitle
                    bottomLimitTitle.setVisible(selectionGroup.isCombination && selectionGroup.limitPosition == 2 && expanded)
                    val topLimitPrice: TextView = itemBinding.topLimitPrice
                    topLimitPrice.setVisible(selectionGroup.isCombination && selectionGroup.limitPosition == 0 && expanded)
                    if (selectionGroup.isCombination) {
                        // The middle limit texts are only filled when the limit sits in the middle position.
                        val limitTitle = selectionGroup.limitTitle
                        // For example, limitPosition 0 gives hideTitle 1 and hidePrice 1, so both
                        // middle texts become empty strings and the price is seen only in
                        // topLimitPrice.
                        val hideTitle = if (selectionGroup.limitPosition != 1) 1 else 0
                        val titleText = if (hideTitle != 0) "" else limitTitle
                        itemBinding.limitTitle.text = titleText
                        // For a combination, the top price and bottom title are always filled;
                        // their visibility, set above from limitPosition, decides whether they are
                        // seen.
                        bottomLimitTitle.text = selectionGroup.limitTitle
                        val priceText = selectionGroup.limitPrice.toString()
                        val hidePrice = if (selectionGroup.limitPosition != 1) 1 else 0
                        val shownPrice = if (hidePrice == 0) priceText else ""
                        itemBinding.limitPrice.text = shownPrice
                        topLimitPrice.text = selectionGroup.limitPrice.toString()
                    }
                    val firstOdds: TextView = itemBinding.firstOdds
                    val firstUpArrow: ImageView = itemBinding.firstUpArrow
                    bindSelection(
                        listOf<View>(
                            itemBinding.firstName,
                            firstOdds,
                            firstUpArrow,
                            itemBinding.firstDownArrow,
                            itemBinding.firstStatus
                        ),
                        selectionGroup.selections[0]
                    )
                    // Each column group is first set from expanded alone.
                    val groupFirst: Group = itemBinding.groupFirst
                    groupFirst.setVisible(expanded)
                    val groupSecond: Group = itemBinding.groupSecond
                    groupSecond.setVisible(expanded)
                    val groupThird: Group = itemBinding.groupThird
                    groupThird.setVisible(expanded)
                    // When expanded, the groups are set again from the selection count through
                    // setGroupVisible; for example, two selections pass true, true and false for
                    // the first, second and third groups.
                    if (expanded) {
                        val selections: List<SelectionUI> = selectionGroup.selections
                        groupFirst.setGroupVisible(selections.size > 0)
                        groupSecond.setGroupVisible(selections.size > 1)
                        groupThird.setGroupVisible(selections.size > 2)
                    }
                    val secondName: TextView = itemBinding.secondName
                    // Name and odds of the second and third slots are enabled only when that slot
                    // has a selection and the row is expanded; a collapsed row passes false for
                    // all four.
                    secondName.setEnabledState(selectionGroup.selections.size > 1 && expanded)
                    val secondOdds: TextView = itemBinding.secondOdds
                    secondOdds.setEnabledState(selectionGroup.selections.size > 1 && expanded)
                    val thirdName: TextView = itemBinding.thirdName
                    thirdName.setEnabledState(selectionGroup.selections.size > 2 && expanded)
                    val thirdOdds: TextView = itemBinding.thirdOdds
                    thirdOdds.setEnabledState(selectionGroup.selections.size > 2 && expanded)
                    val size = selectionGroup.selections.size
                    val secondStatus: TextView = itemBinding.secondStatus
                    val secondDownArrow: ImageView = itemBinding.secondDownArrow
                    val secondUpArrow: ImageView = itemBinding.secondUpArrow
                    // A slot without a selection skips bindSelection, so its arrows and status are
                    // hidden here explicitly instead of keeping whatever an earlier bind set on
                    // these views.
                    if (size > 1) {
                        bindSelection(
                            listOf<View>(secondName, secondOdds, secondUpArrow, secondDownArrow, secondStatus),
                            selectionGroup.selections[1]
                        )
                    } else {
                        secondUpArrow.setVisible(false)
                        secondDownArrow.setVisible(false)
                        secondStatus.setVisible(false)
                    }
                    val sizeAfter = selectionGroup.selections.size
                    val thirdStatus: TextView = itemBinding.thirdStatus
                    val thirdDownArrow: ImageView = itemBinding.thirdDownArrow
                    val thirdUpArrow: ImageView = itemBinding.thirdUpArrow
                    // Same rule for the third slot: a group of two selections binds the second
                    // slot and hides the third slot's arrows and status.
                    if (sizeAfter > 2) {
                        bindSelection(
                            listOf<View>(thirdName, thirdOdds, thirdUpArrow, thirdDownArrow, thirdStatus),
                            selectionGroup.selections[2]
                        )
                    } else {
                        thirdUpArrow.setVisible(false)
                        thirdDownArrow.setVisible(false)
                        thirdStatus.setVisible(false)
                    }
                }
            }
            else -> {
                // Any layoutVariant other than 0 to 3, including a negative value, lands here and
                // expects a player-market group.
                super<SelectionViewHolder>.updateExpanded(item, parent, game)
                if (parent is SelectionPlayerMarketGroupUI) {
                    val marketGroup: SelectionPlayerMarketGroupUI = parent
                    val betBuilder = marketGroup.betBuilder
                    val itemBinding = viewBinding as PlayerMarketBinding
                    // In bet builder, guidelineThird and guidelineSecond both sit at 0.5 with
                    // guidelineLimit at 1.0. Otherwise the plain or combination split matches the
                    // three-column variants.
                    if (betBuilder) {
                        itemBinding.guidelineLimit.setGuidelinePercent(full)
                        itemBinding.guidelineThird.setGuidelinePercent(half)
                        itemBinding.guidelineSecond.setGuidelinePercent(half)
                    } else {
                        itemBinding.guidelineLimit.setGuidelinePercent(if (marketGroup.isCombination) 0.75f else full)
                        itemBinding.guidelineThird.setGuidelinePercent(if (!marketGroup.isCombination) twoThirds else half)
                        itemBinding.guidelineSecond.setGuidelinePercent(if (marketGroup.isCombination) 0.25f else oneThird)
                    }
                    itemBinding.groupLimit.setVisible(marketGroup.isCombination && marketGroup.limitPosition == 1 && expanded)
                    val gameDivider: View = itemBinding.gameDivider
                    // Here divider and spacer depend only on whether game is a GameHeaderUI: a
                    // header hides them, and any other game, null included, shows them while
                    // expanded.
                    val isGameHeader = game is GameHeaderUI
                    gameDivider.setVisible(!isGameHeader && expanded)
                    itemBinding.gameSpacer.setVisible(!isGameHeader && expanded)
                    if (marketGroup.isCombination) {
                        itemBinding.limitTitle.text = marketGroup.limitTitle
                        val limitPriceText = marketGroup.limitPrice.toString()
                        itemBinding.limitPrice.text = limitPriceText
                    }
                    val marketTitle: TextView = itemBinding.marketTitle
                    marketTitle.text = marketGroup.name
                    // Default title colours are applied on every bind and overridden below only in
                    // bet-builder mode, so a row leaving bet builder returns to the defaults.
                    marketTitle.setTextColor(itemView.context.getColor(UiUpdateRunnable.defaultTextColor))
                    marketTitle.setBackgroundColor(itemView.context.getColor(UiUpdateRunnable.defaultBackgroundColor))
                    itemBinding.groupHeader.setVisible(expanded)
                    // In bet-builder mode the selection columns get false, and the guarded calls
                    // below bind no selection; the title colours carry the selection state
                    // instead.
                    itemBinding.groupFirst.setVisible(expanded && !marketGroup.betBuilder)
                    itemBinding.groupSecond.setVisible(expanded && !marketGroup.betBuilder)
                    // Each slot needs a selection at its index, so an empty list binds nothing
                    // here instead of throwing as variants 0 to 3 do.
                    if (marketGroup.selections.size > 0 && !marketGroup.betBuilder) {
                        val firstDownArrow: ImageView = itemBinding.firstDownArrow
                        val firstStatus: TextView = itemBinding.firstStatus
                        bindSelection(
                            listOf<View>(
                                itemBinding.firstName,
                                itemBinding.firstOdds,
                                itemBinding.firstUpArrow,
                                firstDownArrow,
                                firstStatus
                            ),
                            marketGroup.selections[0]
                        )
                    }
                    if (marketGroup.selections.size > 1 && !marketGroup.betBuilder) {
                        val secondDownArrow: ImageView = itemBinding.secondDownArrow
                        val secondStatus: TextView = itemBinding.secondStatus
                        bindSelection(
                            listOf<View>(
                                itemBinding.secondName,
                                itemBinding.secondOdds,
                                itemBinding.secondUpArrow,
                                secondDownArrow,
                                secondStatus
                            ),
                            marketGroup.selections[1]
                        )
                    }
                    if (marketGroup.betBuilder) {
                        val selections: Iterable<SelectionUI> = marketGroup.selections
                        // anySelected becomes 1 when BetBuilderIds.isSelected reports at least one
                        // selection id, else 0; an empty list gives 0.
                        anySelected = if (selections.any { BetBuilderIds.isSelected(it.id) }) 1 else 0
                        // For example, one picked selection gives selectedTextColor on
                        // selectedBackgroundColor; none gives betBuilderTextColor on
                        // defaultBackgroundColor.
                        marketTitle.setTextColor(
                            itemView.context.getColor(
                                if (anySelected != 0) UiUpdateRunnable.selectedTextColor
                                else if (anySelected == 0) UiUpdateRunnable.betBuilderTextColor
                                else UiUpdateRunnable.defaultTextColor
                            )
                        )
                        marketTitle.setBackgroundColor(
                            itemView.context.getColor(
                                if (anySelected != 0) UiUpdateRunnable.selectedBackgroundColor
                                else UiUpdateRunnable.defaultBackgroundColor
                            )
                        )
                    }
                }
            }
        }
    }
}
