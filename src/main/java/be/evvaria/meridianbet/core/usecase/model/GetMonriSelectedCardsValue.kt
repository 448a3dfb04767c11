package be.evvaria.meridianbet.core.usecase.model

/**
 * Request for the saved Monri cards, selected card first. It carries nothing: the cards and the
 * selection are read from the shared card store.
 */
class GetMonriSelectedCardsValue
