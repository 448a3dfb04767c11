package be.evvaria.meridianbet.core.room.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The app configuration the server sends at start (initial_configuration): enabled features,
 * payment and limit rules, registration checks, store update links and the settings of the chat,
 * check-in, bet builder and Marketing Cloud integrations. Offsets and intervals are in seconds.
 */
@Entity(tableName = "initial_configuration")
data class InitialConfigurationModel(
    val defaultLanguage: String?,
    val additionalLanguages: List<String>?,
    val enableHomeCasino: Boolean,
    val enableHomePageBraraTro: Boolean,
    val enableDistributionAtlas: Boolean,
    val enableAutomaticCashOut: Boolean,
    val enableLimits: Boolean,
    val lifetimeNetProfitKPI: Boolean,
    val showSecondsInClientReports: Boolean,
    val multiLoginUsernameAllowed: Boolean,
    val countryCodePrefix: String?,
    val phoneNumberValidation: String?,
    val minimumPayin: Double,
    val defaultPayin: Double,
    val ticketUpdateInterval: Int?,
    val abnBetOffset: Int?,
    val abnDepositOffset: Int?,
    val zeroBalanceOffset: Int?,
    val zeroBalanceEvent: Boolean?,
    val zeroBalanceLimit: Int?,
    val notifyNonVerifiedAfterSeconds: Long?,
    val allowPayoutRetailTicketToOnlineAccount: String?,
    val paymentDepositTransactionCheck: Boolean,
    val paymentWithdrawTransactionCheck: Boolean,
    val monriAndroidSDKImplementation: Boolean?,
    val bankTransferStyleCSS: String?,
    val androidFooterUrl: String?,
    val androidCasinoLobbyURL: String?,
    val androidCasinoPageSlider2: String?,
    val shareAndroidApp: String?,
    val enableCookieConsentPreview: Boolean?,
    val statisticsUrl: String?,
    val liveScoreUrl: String?,
    val registrationTermsAndConditionsUrl: String?,
    val termsAndCondSelectedOnRegistration: Boolean,
    val personalInfoOnRegistraionRegex: String?,
    val streetOnRegistrationRegex: String?,
    val peruvianCityAdjustments: Boolean?,
    val peruvianCityListUrl: String?,
    val googlePlaceAndroidApiKey: String?,
    val googlePlaceAPICountryList: String?,
    val googleAutocompleteTypes: String?,
    val allowAddressEntryOnlyFromGoogleResponse: Boolean?,
    val googleUpdateVersion: String?,
    val googleUpdateLink: String?,
    val huaweiUpdateVersion: String?,
    val huaweiUpdateLink: String?,
    val backupUpdateVersion: String?,
    val backupUpdateLink: String?,
    val salesForceChat: SalesForceChat?,
    val checkInConfig: CheckInConfig?,
    val betBuilderConfig: BetBuilderConfig?,
    val mcConfig: MarketingCloudConfigModel?
) {
    /** The table keeps one row: each save replaces it. */
    @PrimaryKey
    var id: Int = 1

    /**
     * The Salesforce support chat: whether it is on, whether guests may use it, and where it runs.
     */
    data class SalesForceChat(
        val sfChatEnabled: Boolean,
        val sfChatAnonymousSessionAllowed: Boolean?,
        val chatSalesforceCode: String?,
        val chatEndpoint: String?
    )

    /**
     * The check-in service and how many hours pass before the face is checked again.
     */
    data class CheckInConfig(
        val checkinApiUrl: String?,
        val faceRecognitionRecheckPeriod: Long?
    )

    /**
     * The sports that offer the bet builder, for live and for prematch events.
     */
    data class BetBuilderConfig(
        val enableBetBuilderForSportIds: List<Long>,
        val enableBetBuilderForLive: Boolean,
        val enableBetBuilderForPrematch: Boolean
    )
}
