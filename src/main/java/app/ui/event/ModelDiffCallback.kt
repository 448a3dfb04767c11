/*
 * Supplies DiffUtil item and content checks for many list adapters from one class: kind, fixed at
 * construction, picks the model type, and both methods cast both items to it, so a callback built
 * with the wrong kind throws a ClassCastException during diffing. areItemsTheSame decides
 * identity, usually from an id or uuid field, and only pairs it accepts reach areContentsTheSame,
 * which decides whether the row must be rebound. Any kind outside 0 to 28 falls to the KenoBallUI
 * comparison.
 */
package app.ui.event

import androidx.recyclerview.widget.DiffUtil
import be.evvaria.meridianbet.core.api.dto.request.betbuilder.BetBuilderRequest
import be.evvaria.meridianbet.core.modelui.AccountTransferUI
import be.evvaria.meridianbet.core.modelui.AllSecureCardUI
import be.evvaria.meridianbet.core.modelui.JalveDorCombinationsUI
import be.evvaria.meridianbet.core.modelui.BonusConstrainsForBonusAccountItem
import be.evvaria.meridianbet.core.modelui.CasinoPromotionProgressUI
import be.evvaria.meridianbet.core.modelui.CasinoTransferUI
import be.evvaria.meridianbet.core.modelui.DonationUI
import be.evvaria.meridianbet.core.modelui.DonatorsUI
import be.evvaria.meridianbet.core.modelui.EventUI
import be.evvaria.meridianbet.core.modelui.HomeCasinoCategoryUI
import be.evvaria.meridianbet.core.modelui.HomeCasinoGameUI
import be.evvaria.meridianbet.core.modelui.KenoBallUI
import be.evvaria.meridianbet.core.modelui.MyAccountRowUI
import be.evvaria.meridianbet.core.modelui.PaymentMethodUI
import be.evvaria.meridianbet.core.modelui.RecommendedSelectionUI
import be.evvaria.meridianbet.core.modelui.SportUI
import be.evvaria.meridianbet.core.modelui.TicketGameNameModelUI
import be.evvaria.meridianbet.core.modelui.TicketItemUI
import be.evvaria.meridianbet.core.modelui.TicketUI
import be.evvaria.meridianbet.core.modelui.TopSportsUI
import be.evvaria.meridianbet.core.modelui.VirtualGamesUI
import be.evvaria.meridianbet.core.modelui.GalveBexModelUI
import be.evvaria.meridianbet.core.modelui.GalveBexResultsUI
import be.evvaria.meridianbet.core.modelui.GalveBexSelectionsUI
import be.evvaria.meridianbet.core.room.model.BraraTroUI
import be.evvaria.meridianbet.core.room.model.EventPosition

// One callback shared by many lists; [kind] selects the item type being compared.
class ModelDiffCallback<T : Any>(val kind: Int) : DiffUtil.ItemCallback<T>() {

    /**
     * Example with kind 0: two SportUI with id 5 but different event counts pass here and fail
     * areContentsTheSame, so DiffUtil reports a change and the row is rebound in place rather than
     * removed and inserted.
     */
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return when (kind) {
            0 -> (oldItem as SportUI).id == (newItem as SportUI).id
            1 -> (oldItem as EventUI).uuid == (newItem as EventUI).uuid
            // Kinds compared by full equality here (2, 5, 7, 9 to 13, 21, 26, 27 and the default)
            // treat any changed field as a different item, so DiffUtil removes the old row and
            // inserts the new one instead of updating it.
            2 -> (oldItem as RecommendedSelectionUI) == (newItem as RecommendedSelectionUI)
            3 -> (oldItem as CasinoPromotionProgressUI).uuid == (newItem as CasinoPromotionProgressUI).uuid
            4 -> (oldItem as CasinoTransferUI).transactionId == (newItem as CasinoTransferUI).transactionId
            5 -> (oldItem as MyAccountRowUI) == (newItem as MyAccountRowUI)
            6 -> (oldItem as AccountTransferUI).transactionId == (newItem as AccountTransferUI).transactionId
            7 -> (oldItem as VirtualGamesUI) == (newItem as VirtualGamesUI)
            8 -> (oldItem as TicketItemUI).id == (newItem as TicketItemUI).id
            9 -> (oldItem as TicketUI) == (newItem as TicketUI)
            // Kinds 10 and 11 compare the same type the same way in both methods.
            10 -> (oldItem as TicketGameNameModelUI) == (newItem as TicketGameNameModelUI)
            11 -> (oldItem as TicketGameNameModelUI) == (newItem as TicketGameNameModelUI)
            12 -> (oldItem as JalveDorCombinationsUI) == (newItem as JalveDorCombinationsUI)
            13 -> (oldItem as GalveBexSelectionsUI) == (newItem as GalveBexSelectionsUI)
            14 -> (oldItem as GalveBexModelUI).id() == (newItem as GalveBexModelUI).id()
            15 -> (oldItem as GalveBexResultsUI).eventId == (newItem as GalveBexResultsUI).eventId
            // Event positions are matched by name, so two positions sharing a name are treated as
            // one item.
            16 -> (oldItem as EventPosition).name == (newItem as EventPosition).name
            17 -> (oldItem as AllSecureCardUI).referenceUuid == (newItem as AllSecureCardUI).referenceUuid
            // Besides matching on uuid, kind 18 calls checkOddChange on the new event with the old
            // one for every pair DiffUtil probes, including pairs whose uuids differ, and
            // ListAdapter runs this diff off the main thread. Kinds 1 and 25 compare EventUI the
            // same way without that call.
            18 -> {
                val oldEventUI = oldItem as EventUI
                val newEventUI = newItem as EventUI
                newEventUI.checkOddChange(oldEventUI)
                oldEventUI.uuid == newEventUI.uuid
            }
            19 -> (oldItem as BetBuilderRequest).id == (newItem as BetBuilderRequest).id
            20 -> (oldItem as PaymentMethodUI).id == (newItem as PaymentMethodUI).id
            21 -> (oldItem as BonusConstrainsForBonusAccountItem) == (newItem as BonusConstrainsForBonusAccountItem)
            22 -> (oldItem as DonationUI).id == (newItem as DonationUI).id
            23 -> (oldItem as DonatorsUI).id == (newItem as DonatorsUI).id
            24 -> (oldItem as BraraTroUI).braraTroId == (newItem as BraraTroUI).braraTroId
            25 -> (oldItem as EventUI).uuid == (newItem as EventUI).uuid
            26 -> (oldItem as HomeCasinoCategoryUI) == (newItem as HomeCasinoCategoryUI)
            27 -> (oldItem as HomeCasinoGameUI) == (newItem as HomeCasinoGameUI)
            // TopSportsUI uses eq for identity and content alike, so a top sport counts as the
            // same item exactly when its content is unchanged.
            28 -> (oldItem as TopSportsUI).eq(newItem as TopSportsUI)
            else -> (oldItem as KenoBallUI) == (newItem as KenoBallUI)
        }
    }

    /**
     * Only called for pairs areItemsTheSame accepted; where a kind already used full equality
     * there, this repeats the same test.
     */
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return when (kind) {
            0 -> (oldItem as SportUI) == (newItem as SportUI)
            // Some kinds compare content with the model's eq method instead of ==, so which fields
            // count is defined by that method, not by the model's equals.
            1 -> (oldItem as EventUI).eq(newItem as EventUI)
            2 -> (oldItem as RecommendedSelectionUI) == (newItem as RecommendedSelectionUI)
            3 -> (oldItem as CasinoPromotionProgressUI).eq(newItem as CasinoPromotionProgressUI)
            4 -> (oldItem as CasinoTransferUI) == (newItem as CasinoTransferUI)
            5 -> (oldItem as MyAccountRowUI) == (newItem as MyAccountRowUI)
            6 -> (oldItem as AccountTransferUI) == (newItem as AccountTransferUI)
            7 -> (oldItem as VirtualGamesUI) == (newItem as VirtualGamesUI)
            8 -> (oldItem as TicketItemUI).eq(newItem as TicketItemUI)
            9 -> (oldItem as TicketUI) == (newItem as TicketUI)
            10 -> (oldItem as TicketGameNameModelUI) == (newItem as TicketGameNameModelUI)
            11 -> (oldItem as TicketGameNameModelUI) == (newItem as TicketGameNameModelUI)
            12 -> (oldItem as JalveDorCombinationsUI) == (newItem as JalveDorCombinationsUI)
            13 -> (oldItem as GalveBexSelectionsUI) == (newItem as GalveBexSelectionsUI)
            14 -> (oldItem as GalveBexModelUI).eq(newItem as GalveBexModelUI)
            15 -> (oldItem as GalveBexResultsUI) == (newItem as GalveBexResultsUI)
            16 -> (oldItem as EventPosition) == (newItem as EventPosition)
            17 -> (oldItem as AllSecureCardUI) == (newItem as AllSecureCardUI)
            18 -> (oldItem as EventUI).eq(newItem as EventUI)
            19 -> (oldItem as BetBuilderRequest) == (newItem as BetBuilderRequest)
            20 -> (oldItem as PaymentMethodUI) == (newItem as PaymentMethodUI)
            21 -> (oldItem as BonusConstrainsForBonusAccountItem) == (newItem as BonusConstrainsForBonusAccountItem)
            22 -> (oldItem as DonationUI) == (newItem as DonationUI)
            23 -> (oldItem as DonatorsUI) == (newItem as DonatorsUI)
            24 -> (oldItem as BraraTroUI).eq(newItem as BraraTroUI)
            25 -> (oldItem as EventUI).eq(newItem as EventUI)
            26 -> (oldItem as HomeCasinoCategoryUI) == (newItem as HomeCasinoCategoryUI)
            27 -> (oldItem as HomeCasinoGameUI) == (newItem as HomeCasinoGameUI)
            28 -> (oldItem as TopSportsUI).eq(newItem as TopSportsUI)
            else -> (oldItem as KenoBallUI) == (newItem as KenoBallUI)
        }
    }
}
