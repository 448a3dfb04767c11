package be.evvaria.meridianbet.shared.ui.view.widget.payments.monri

/** The saved-card picker of the Monri form, under the name the card callbacks give it. */
typealias MonriSelectedCardWidget = AutocompleteChooseCardMonriWidget
