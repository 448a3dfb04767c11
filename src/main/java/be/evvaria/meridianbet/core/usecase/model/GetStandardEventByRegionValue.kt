package be.evvaria.meridianbet.core.usecase.model

/**
 * Sport and region whose standard events are listed. addHeader and addBottomPadding are set by
 * callers that lay out the list differently after creation.
 */
data class GetStandardEventByRegionValue(
    val sportId: Long,
    val regionId: Long,
    val showAll: Boolean
) {
    var addHeader: Boolean = true
    var addBottomPadding: Boolean = false
}
