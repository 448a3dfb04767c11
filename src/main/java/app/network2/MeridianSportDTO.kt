package app.network2

/**
 * A sport of the offer, as the API sends it: whether it is active in the live and in the standard
 * offer, and whether it has only outright events there. A field the API leaves out keeps its
 * default.
 */
class MeridianSportDTO(
    val id: Long = 0L,
    val name: String? = null,
    val liveActive: Boolean = false,
    val standardActive: Boolean = false,
    val onlyOutrightLive: Boolean = false,
    val onlyOutrightStandard: Boolean = false
)
