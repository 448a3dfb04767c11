package app.transfer.ui

/** What the casino promotions list asks its screen to do. */
sealed class CasinoPromotionEvent

/** A promotion was picked; [promotionId] goes to the view model. */
data class PromotionSelectedEvent(val promotionId: String) : CasinoPromotionEvent()

/** The user wants to leave the promotion they take part in; the screen asks for confirmation. */
object ShowQuitPromotionEvent : CasinoPromotionEvent()

/** The list should be fetched again. */
object ReloadPromotionsEvent : CasinoPromotionEvent()
