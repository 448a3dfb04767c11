/*
 * Supplies DiffUtil item comparisons for many list adapters through one generic callback. The
 * integer given at construction picks which UI model the items are cast to and which fields count.
 * ListAdapter calls areItemsTheSame to match an old row to a new one, and then calls
 * areContentsTheSame only for matched pairs to decide whether that row must be rebound. Each
 * adapter must pass the code that matches its item type. A wrong code makes the cast throw
 * ClassCastException on the first diff.
 */
package app.events.ui

import androidx.recyclerview.widget.DiffUtil
import be.evvaria.meridianbet.core.api.dto.response.geolocation.GeoPredictionModel
import be.evvaria.meridianbet.core.modelui.BankAccountUI
import be.evvaria.meridianbet.core.modelui.BetShopUI
import be.evvaria.meridianbet.core.modelui.BottomBarItemUI
import be.evvaria.meridianbet.core.modelui.ChooseTimeUI
import be.evvaria.meridianbet.core.modelui.ChooseUserAccountUI
import be.evvaria.meridianbet.core.modelui.EventHeaderResult
import be.evvaria.meridianbet.core.modelui.EventUI
import be.evvaria.meridianbet.core.modelui.GroupGameHeaderModelUI
import be.evvaria.meridianbet.core.modelui.LanguageUI
import be.evvaria.meridianbet.core.modelui.LiveSportFilterUI
import be.evvaria.meridianbet.core.modelui.LuckySixResultUI
import be.evvaria.meridianbet.core.modelui.MatchDetailsUI
import be.evvaria.meridianbet.core.modelui.MonriCardUI
import be.evvaria.meridianbet.core.modelui.NavigationUI
import be.evvaria.meridianbet.core.modelui.NotificationsUI
import be.evvaria.meridianbet.core.modelui.PaysafeAllowedCountriesUI
import be.evvaria.meridianbet.core.modelui.RegionUI
import be.evvaria.meridianbet.core.modelui.SelectionUI
import be.evvaria.meridianbet.core.modelui.SportUI
import be.evvaria.meridianbet.core.modelui.event.BankConfigItemUI
import be.evvaria.meridianbet.core.modelui.limit.ExclusionLimitUI
import be.evvaria.meridianbet.core.modelui.limit.LimitAvailabilityPeriodUI

// adapterType selects which kind of item this callback compares
class DiffCallback<T : Any>(val adapterType: Int) : DiffUtil.ItemCallback<T>() {
    /**
     * Decides whether two rows are the same entity. Most codes compare a stable key such as id,
     * uuid, dayOfWeek or groupName, so an edited item keeps its row. Codes 3, 22 and 27 use == on
     * the whole object, so there identity follows that type's equals, and any field it checks
     * turns an edit into a removal plus an insertion. Any code not listed, including negative
     * ones, falls to notification items, where both id and status must match, so a status change
     * counts as a different item.
     */
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        when (adapterType) {
            0 -> return (oldItem as LanguageUI).language == (newItem as LanguageUI).language
            1 -> return (oldItem as NavigationUI).uuid == (newItem as NavigationUI).uuid
            // For plain string items, identity and content use the same test, so a changed string
            // shows up as one removal and one insertion rather than an update.
            2 -> return (oldItem as String) == (newItem as String)
            3 -> return (oldItem as BottomBarItemUI) == (newItem as BottomBarItemUI)
            4 -> return (oldItem as EventUI).uuid == (newItem as EventUI).uuid
            5 -> return (oldItem as SportUI).id == (newItem as SportUI).id
            6 -> return (oldItem as LimitAvailabilityPeriodUI).dayOfWeek == (newItem as LimitAvailabilityPeriodUI).dayOfWeek
            7 -> return (oldItem as ExclusionLimitUI).id == (newItem as ExclusionLimitUI).id
            8 -> return (oldItem as ChooseTimeUI).id == (newItem as ChooseTimeUI).id
            9 -> return (oldItem as LiveSportFilterUI).id == (newItem as LiveSportFilterUI).id
            10 -> return (oldItem as ChooseUserAccountUI).uuid == (newItem as ChooseUserAccountUI).uuid
            // Numbers are compared after toInt(), which truncates them. For example, 3 and 3.7
            // both become 3 and match as the same item, and in areContentsTheSame they also count
            // as unchanged.
            11 -> return (oldItem as Number).toInt() == (newItem as Number).toInt()
            12 -> return (oldItem as LuckySixResultUI).id == (newItem as LuckySixResultUI).id
            13 -> return (oldItem as BetShopUI).betShopId == (newItem as BetShopUI).betShopId
            14 -> return (oldItem as BankAccountUI).bankAccountId == (newItem as BankAccountUI).bankAccountId
            // Uses the same rule as code 14. Likewise, 18 repeats 17, 21 repeats 4, and 25 repeats
            // 24.
            15 -> return (oldItem as BankAccountUI).bankAccountId == (newItem as BankAccountUI).bankAccountId
            16 -> return (oldItem as BankConfigItemUI).id == (newItem as BankConfigItemUI).id
            17 -> return (oldItem as MonriCardUI).panToken == (newItem as MonriCardUI).panToken
            18 -> return (oldItem as MonriCardUI).panToken == (newItem as MonriCardUI).panToken
            19 -> return (oldItem as SelectionUI).id == (newItem as SelectionUI).id
            20 -> return (oldItem as RegionUI).id == (newItem as RegionUI).id
            21 -> return (oldItem as EventUI).uuid == (newItem as EventUI).uuid
            22 -> return (oldItem as EventHeaderResult) == (newItem as EventHeaderResult)
            23 -> return (oldItem as GroupGameHeaderModelUI).groupName == (newItem as GroupGameHeaderModelUI).groupName
            24 -> {
                val oldDetails = oldItem as MatchDetailsUI
                val newDetails = newItem as MatchDetailsUI
                // Before answering, the new details object is handed the old one through
                // checkOddChange. DiffUtil probes many old/new pairs, so that call runs for every
                // probed pair, whether or not the uuids turn out to match.
                newDetails.checkOddChange(oldDetails)
                return oldDetails.uuid == newDetails.uuid
            }
            25 -> {
                val oldDetails = oldItem as MatchDetailsUI
                val newDetails = newItem as MatchDetailsUI
                // Same as code 24, including the checkOddChange call on each compared pair.
                newDetails.checkOddChange(oldDetails)
                return oldDetails.uuid == newDetails.uuid
            }
            26 -> return (oldItem as String) == (newItem as String)
            27 -> return (oldItem as PaysafeAllowedCountriesUI) == (newItem as PaysafeAllowedCountriesUI)
            // Location predictions are matched by placeId alone.
            28 -> return (oldItem as GeoPredictionModel).placeId == (newItem as GeoPredictionModel).placeId
            else -> return (oldItem as NotificationsUI).id == (newItem as NotificationsUI).id && oldItem.status == newItem.status
        }
    }

    /**
     * Decides whether a matched row needs rebinding. Where a model has eq (codes 1, 4, 12, 21, 23,
     * 24 and 25), that method defines the comparison. The remaining codes use ==, so content
     * equality is only as strict as each type's equals.
     */
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        when (adapterType) {
            // Language rows compare only the language field here too, so a change to any other
            // field alone, such as the icon that LanguageAdapter shows, does not make DiffUtil
            // rebind the row.
            0 -> return (oldItem as LanguageUI).language == (newItem as LanguageUI).language
            1 -> return (oldItem as NavigationUI).eq(newItem as NavigationUI)
            2 -> return (oldItem as String) == (newItem as String)
            3 -> return (oldItem as BottomBarItemUI) == (newItem as BottomBarItemUI)
            4 -> return (oldItem as EventUI).eq(newItem as EventUI)
            5 -> return (oldItem as SportUI) == (newItem as SportUI)
            6 -> return (oldItem as LimitAvailabilityPeriodUI) == (newItem as LimitAvailabilityPeriodUI)
            7 -> return (oldItem as ExclusionLimitUI) == (newItem as ExclusionLimitUI)
            8 -> return (oldItem as ChooseTimeUI) == (newItem as ChooseTimeUI)
            9 -> return (oldItem as LiveSportFilterUI) == (newItem as LiveSportFilterUI)
            10 -> return (oldItem as ChooseUserAccountUI) == (newItem as ChooseUserAccountUI)
            // This follows the same truncation as the identity check, so 2.0 and 2.9 count as
            // unchanged content.
            11 -> return (oldItem as Number).toInt() == (newItem as Number).toInt()
            12 -> return (oldItem as LuckySixResultUI).eq(newItem as LuckySixResultUI)
            13 -> return  (oldItem as BetShopUI) == (newItem as BetShopUI)
            14 -> return  (oldItem as BankAccountUI) == (newItem as BankAccountUI)
            15 -> return  (oldItem as BankAccountUI) == (newItem as BankAccountUI)
            16 -> return  (oldItem as BankConfigItemUI) == (newItem as BankConfigItemUI)
            17 -> return  (oldItem as MonriCardUI) == (newItem as MonriCardUI)
            18 -> return  (oldItem as MonriCardUI) == (newItem as MonriCardUI)
            19 -> return  (oldItem as SelectionUI) == (newItem as SelectionUI)
            20 -> return  (oldItem as RegionUI) == (newItem as RegionUI)
            21 -> return  (oldItem as EventUI).eq(newItem as EventUI)
            22 -> return (oldItem as EventHeaderResult) == (newItem as EventHeaderResult)
            23 -> return (oldItem as GroupGameHeaderModelUI).eq(newItem as GroupGameHeaderModelUI)
            24 -> return (oldItem as MatchDetailsUI).eq(newItem as MatchDetailsUI)
            25 -> return (oldItem as MatchDetailsUI).eq(newItem as MatchDetailsUI)
            26 -> return (oldItem as String) == (newItem as String)
            27 -> return  (oldItem as PaysafeAllowedCountriesUI) == (newItem as PaysafeAllowedCountriesUI)
            // Location predictions that share a placeId are rebound only when the whole model
            // differs by its equals.
            28 -> return  (oldItem as GeoPredictionModel) == (newItem as GeoPredictionModel)
            else -> return (oldItem as NotificationsUI).id == (newItem as NotificationsUI).id && oldItem.status == newItem.status
        }
    }
}
