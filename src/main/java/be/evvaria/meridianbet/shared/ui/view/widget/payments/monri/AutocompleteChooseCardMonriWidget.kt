/*
 * A collapsible card picker whose shown views come from the latest setCards call, which
 * re-inflates the layout, preselects the first card and attaches a ChooseMonriCardAdapter holding
 * the list. Tapping either header flips the list's visibility. A row tap goes to selectCard, which
 * shows either the "new" layout or a saved-card summary and reports the item through
 * onCardSelected. The adapter's other callback and a tap on the summary go to onCardChosen
 * instead. bind throws until onFinishInflate or setCards has set a binding.
 */
package be.evvaria.meridianbet.shared.ui.view.widget.payments.monri

import databinding.WidgetAutocompleteChooseCardBinding
import extensions.loadCardIcon
import extensions.scrollIntoView
import extensions.setVisible
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.MonriCardUI
import util.ResourceHelper

class AutocompleteChooseCardMonriWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : ConstraintLayout(context, attrs, 0) {

    private var binding: WidgetAutocompleteChooseCardBinding? = null
    private val bind get() = binding!!

    val translator = ResourceHelper.get(context)


    private var cards = listOf<MonriCardUI>()
    var list: List<MonriCardUI>
        get() {
            return cards
        }
        set(value) {
            cards = value
        }

    /**
     * Starts empty; setCards sets it to the first card's token and every selectCard sets it to the
     * picked item's token.
     */
    var selectedToken: String? = ""
        get() {
            return field
        }
        set(value) {
            field = value
        }

    /**
     * Reads the adapter's own selectedToken, not this widget's, and needs setCards to have
     * attached the adapter first.
     */
    val value: String
        get() {
            val adapter = bind.recyclerViewValues.adapter as ChooseMonriCardAdapter
            return adapter.selectedToken
        }


    /**
     * Tracks the list's shown state and changes only in toggleRecycler, so the list and the arrow
     * icon stay in step.
     */
    var recyclerVisible = false

    var onCardChosen: ((MonriCardUI) -> Unit)? = null

    var onCardSelected: ((MonriCardUI) -> Unit)? = null


    fun setCards(cards: List<MonriCardUI>) {
        this.cards = cards
        // The new views replace the ones shown before, so cards no longer listed don't stay.
        removeAllViews()
        binding = WidgetAutocompleteChooseCardBinding.inflate(LayoutInflater.from(context), this)
        bind.apply {
            cardNumberLabel.text = translator(R.string.all_s_card_number)
            addNewLabel.text = translator(R.string.all_s_add_new)
            newCardLayout.setOnClickListener { toggleRecycler() }
            savedCardLayout.setOnClickListener { toggleRecycler() }

            // On an empty list nothing is preselected, and the headers keep whatever visibility
            // the layout gives them.
            if (cards.isNotEmpty()) {
                selectedToken = cards[0].panToken
                selectCard(cards[0], false)
            }
        }

        // The RecyclerView was just inflated, so a new adapter is built here, seeded with the
        // token picked from the first card.
        if (bind.recyclerViewValues.adapter == null) {
            bind.recyclerViewValues.adapter = ChooseMonriCardAdapter(
                selectedToken,
                { selectCard(it, true) },
                { onCardChosen?.invoke(it) }
            )
        }
        (bind.recyclerViewValues.adapter as? ChooseMonriCardAdapter)?.submitList(this.cards)
    }

    private fun toggleRecycler() {
        recyclerVisible = !recyclerVisible
        bind.recyclerViewValues.setVisible(recyclerVisible)
        bind.arrowIcon.setImageDrawable(
            context.getDrawable(
                if (recyclerVisible) R.drawable.ic_arrow_down_theme
                else R.drawable.ic_arrow_right_theme
            )
        )

        if (recyclerVisible) {
            // Brings the opened list on screen, since it may extend below the visible area.
            context.scrollIntoView(bind.recyclerViewValues)
        }
    }

    fun selectCard(item: MonriCardUI, hideRecycler: Boolean) {
        bind.errorLabel.text = ""
        bind.errorLabel.setTextColor(context.getColor(R.color.secondary_text_color))

        bind.newCardLayout.setBackgroundResource(R.drawable.background_edit_text_unfocused)
        bind.savedCardLayout.setBackgroundResource(R.drawable.background_edit_text_unfocused)

        // This flips the list rather than forcing it shut, so it closes a list that was opened for
        // the tap.
        if (hideRecycler) toggleRecycler()

        selectedToken = item.panToken
        // The token "new" stands for entering a new card; any other token is looked up in cards,
        // and if no card matches, the summary keeps its previous content.
        if (selectedToken != "new") {
            val card = cards.firstOrNull { it.panToken == selectedToken }
            card?.let { chosen ->
                bind.cardClickArea.setOnClickListener { onCardChosen?.invoke(chosen) }
                chosen.cardType.loadCardIcon(bind.cardTypeIcon)
                bind.cardDisplayText.text = chosen.display()
                bind.expireLabel.text = translator(R.string.lm_expire)
                bind.expireDateText.text = chosen.displayDate()
            }
        }

        // Exactly one of the two headers is visible, chosen by whether the token is "new".
        bind.newCardLayout.setVisible(selectedToken == "new")
        bind.savedCardLayout.setVisible(selectedToken != "new")

        onCardSelected?.invoke(item)
    }

    companion object {
        const val DEFAULT_TAG = 0

        /** Picks the saved card with the pan token [token], as a tap on its row does. */
        @JvmStatic
        fun updateSelectedCard(widget: AutocompleteChooseCardMonriWidget, token: String) {
            // An unknown token does nothing, and passing false leaves the list open or closed as
            // it is.
            widget.cards.firstOrNull { it.panToken == token }?.let { widget.selectCard(it, false) }
        }
    }

    override fun onFinishInflate() {
        // The binding is set before super runs, so bind is usable as soon as inflation finishes.
        binding = WidgetAutocompleteChooseCardBinding.inflate(LayoutInflater.from(context), this)
        super.onFinishInflate()
    }

}
