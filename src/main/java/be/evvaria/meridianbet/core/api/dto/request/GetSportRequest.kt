package be.evvaria.meridianbet.core.api.dto.request

/**
 * Asks for one page of the standard events of a sport, grouped by time or by league and filtered
 * by hours; resetPage starts again at the first page.
 */
data class GetSportRequest(
    val sportId: Long,
    val isTime: Boolean,
    val hourFilter: String,
    val resetPage: Boolean
) {
    var page: Int = 0
}
