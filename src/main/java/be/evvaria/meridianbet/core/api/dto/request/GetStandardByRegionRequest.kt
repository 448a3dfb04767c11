package be.evvaria.meridianbet.core.api.dto.request

/**
 * Asks for one page of the standard events of a region, with the market filter, the event limit,
 * and an event to leave out; resetPage starts again at the first page.
 */
data class GetStandardByRegionRequest(
    val regionId: Long,
    val sportId: Long,
    val resetPage: Boolean,
    val showAll: Boolean = false,
    val marketDescriptor: String = "ALL",
    val eventLimit: Long? = null,
    val escapeEventId: Long? = null,
    val isTime: Boolean = false,
    val hourFilter: String = "ALL"
) {
    var page: Int = 0
}
