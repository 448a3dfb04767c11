package be.evvaria.meridianbet.core.room.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The signed-in user's account (my_account): profile, settings, balances and check-in state.
 * isBalanceHidden is a local choice kept across refreshes.
 */
@Entity(tableName = "my_account")
data class MyAccountModel(
    @PrimaryKey
    val accountId: Int,
    val nickname: String,
    val firstName: String,
    val lastName: String,
    val loyaltyCardNumber: String,
    val personalId: String?,
    val phone: String,
    val email: String,
    val street: String,
    val city: String,
    val postalCode: String,
    val gender: String?,
    val notificationLanguage: String,
    val defaultPayin: Double,
    val country: String,
    val passportNumber: String,
    val birthdate: String,
    val enableNotifications: Boolean,
    val enableAutomaticCashOut: Boolean,
    val accountActivationMethod: String,
    val password: String?,
    val newsletterEmail: Boolean,
    val newsletterSms: Boolean,
    val newsletterPush: Boolean,
    val enablePayoutRetailTicketToOnlineAccount: Boolean,
    val createTime: Long?,
    val verified: Boolean?,
    val activeCasinoPromotionId: Int?,
    val bonusAccountActive: Boolean?,
    var isBalanceHidden: Boolean,
    val lastFaceRecognitionTime: Long?,
    val checkInStatus: String?,
    val checkInAppId: String?,
    val checkInSuccessTime: Long?,
    @Embedded(prefix = "balance_")
    var balances: AccountBalancesModel?,
    @Embedded(prefix = "ea_")
    val externalAccountInfo: ExternalAccountInfoModel?
)
