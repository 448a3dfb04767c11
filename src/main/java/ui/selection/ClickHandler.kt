/*
 * Serves as the one click listener for several screens, choosing its action from an integer kind.
 * The owner and item it holds are untyped and are cast to the types that kind expects. The
 * adapters bind kinds 0, 1 and 2 with their row item. The search screen uses kinds 4 and 8, and
 * the payin dialog uses the fallback branch. A kind paired with the wrong owner or item type
 * throws ClassCastException only when the view is tapped, not when the listener is created.
 */
package ui.selection

import android.view.View
import androidx.lifecycle.viewModelScope
import be.evvaria.meridianbet.core.modelui.OpenLeagueItemUI
import app.ui.event.SportsAdapter
import app.viewmodel.ValidatePayinCoroutine
import be.evvaria.meridianbet.core.modelui.AutocompleteUI
import be.evvaria.meridianbet.core.modelui.DefaultEditTextUI
import be.evvaria.meridianbet.core.modelui.NavigationItemUI
import be.evvaria.meridianbet.core.room.model.AllowedCountriesModel
import databinding.LuckySixBallsBinding
import databinding.ResultsBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.search.NavigationAdapter
import ui.search.SearchFragment
import settingsui.PayinDialogFragment

/**
 * Kind selects the branch in onClick. Any kind other than 0 to 5 or 8 falls into the payin branch.
 */
class ClickHandler(private val kind: Int, private val owner: Any, private val item: Any) :
    View.OnClickListener {

    /** A listener that needs no item, such as the search screen's search button (kind 8). */
    constructor(owner: Any, kind: Int) : this(kind, owner, Unit)

    override fun onClick(view: View?) {
        when (kind) {
            // Passes the tapped suggestion to the adapter's callback.
            0 -> {
                (owner as AutocompleteAdapter).run {
                    (item as AutocompleteUI).apply { onItemClick.invoke(this) }
                }
            }
            // Passes the tapped country to onCountryClick.
            1 -> {
                (owner as AllowedCountriesAdapter).run {
                    (item as AllowedCountriesModel).apply { onCountryClick.invoke(this) }
                }
            }

            // Passes the tapped field to onEditTextClick.
            2 -> {
                (owner as DefaultEditTextAdapter).run {
                    (item as DefaultEditTextUI).apply { onEditTextClick.invoke(this) }
                }
            }

            // Acts the same as kind 0.
            3 -> {
                (owner as AutocompleteAdapter).run {
                    (item as AutocompleteUI).apply { onItemClick.invoke(this) }
                }
            }

            // Clears the pending id and the search text, then resets the selection only if the
            // list adapter is a SportsAdapter; binding!! throws once the view is gone.
            4 -> (owner as SearchFragment).run {
                // Minus one marks that no id is pending.
                pendingId = -1L
                (item as ResultsBinding).searchLayout.editText?.setText("")
                (binding!!.resultsList.adapter as? SportsAdapter)?.apply {
                    selectedId = 58L
                }
            }

            // Opens the league from the item's league, region and sport ids through the adapter's
            // listener.
            5 -> {
                (owner as NavigationAdapter).run {
                    (item as NavigationItemUI).apply { listener.invoke(OpenLeagueItemUI(leagueId, regionId, sportId)) }
                }
            }

            // The search button searches for the typed text, as typing three characters does.
            8 -> (owner as SearchFragment).currentSearchViewModel().searchTrigger.postValue(Unit)

            else -> (owner as PayinDialogFragment).run {
                // The loader is switched on before validation starts.
                showLoader = true
                (item as LuckySixBallsBinding).apply {
                    // Binds the item's amountInput before its value is read.
                    bindInput(amountInput)
                    appViewModel().apply {
                        // The amount is read from the fragment's own binding and sent as text
                        // under the "defaultPayin" key. A null binding throws here.
                        val pairs = hashMapOf<String, Any?>("defaultPayin" to binding!!.amountInput.getValue().value.toString())
                        // Validation runs on the main thread in the view model's scope, so it
                        // stops if that scope is cancelled.
                        viewModelScope.launch(Dispatchers.Main, block = ValidatePayinCoroutine(this, pairs))
                    }
                }
            }
        }
    }
}
