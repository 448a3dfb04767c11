package be.evvaria.meridianbet.core.modelui

/**
 * A virtual-game row of a ticket: the draw, the picked numbers in [selections] and the price.
 * [eventType] and [sportId] pick how the numbers are drawn.
 */
data class TicketVirtualItemSelectionUI(
    override val id: String,
    val name: String,
    val marketName: String,
    val drawId: String?,
    val time: String,
    val price: String,
    val status: String,
    val isActive: Boolean,
    val isReport: Boolean,
    val isTemporary: Boolean,
    val resultedByCashout: Boolean,
    val bankerStatus: BankerStatus,
    val priceChangeStatus: PriceChangeStatus,
    val eventType: Int,
    val sportId: Long?,
    val selections: List<String>
) : TicketItemUI()
