package be.evvaria.meridianbet.core.api.dto.response.checkin

/**
 * The state of a check-in (identity verification) application: "processing" while it runs, then
 * "done" with the overall result.
 */
data class CheckInApplicationResponse(
    val processingState: String?,
    val overallResult: OverallResult?
) {
    /**
     * The verdict of a finished application, "approved" on success.
     */
    data class OverallResult(
        val status: String?
    )
}
