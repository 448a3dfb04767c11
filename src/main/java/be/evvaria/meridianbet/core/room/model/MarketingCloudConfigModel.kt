package be.evvaria.meridianbet.core.room.model

/**
 * The Marketing Cloud push settings of the app; a missing value is passed to the SDK as empty.
 */
data class MarketingCloudConfigModel(
    val mcAppId: String?,
    val mcAccessToken: String?,
    val mcSenderId: String?,
    val mcServerUrl: String?,
    val mcMID: String?
) {
    /**
     * Whether every setting the SDK needs is present.
     */
    fun hasConfig(): Boolean =
        !mcAppId.isNullOrEmpty() && !mcAccessToken.isNullOrEmpty() && !mcSenderId.isNullOrEmpty() &&
            !mcServerUrl.isNullOrEmpty() && !mcMID.isNullOrEmpty()
}
