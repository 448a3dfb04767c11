package be.evvaria.meridianbet.core.modelui

/**
 * A bet shop where a withdrawal can be paid out. [name] is the text shown in the list, built from
 * city, shop name and street; the id -100 marks an entry that cannot be chosen.
 */
data class BetShopUI(
    val betShopId: Long,
    val companyId: Long?,
    val marketId: Long?,
    val name: String?,
    val street: String?,
    val phone: String?,
    val fax: String?,
    val city: String?,
    val currency: String?,
    val paymentType: String?,
    val min: Double?
)
