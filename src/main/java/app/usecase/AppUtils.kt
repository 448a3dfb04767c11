/*
 * Turns raw values into display and login data through three stateless companion functions: a
 * localized payment result sentence, a birth date and gender read from a personal ID, and a
 * username rewritten as a phone number with a country prefix. Each call stands alone, with no
 * shared state and no required order, and the ID and username results depend on configuration read
 * at call time.
 */
package app.usecase

import android.annotation.SuppressLint
import util.AmountFormatter
import util.ResourceHelper
import be.evvaria.meridianbet.core.modelui.PaymentStatusUI
import be.evvaria.meridianbet.core.usecase.model.GeneratePaymentMessageValue
import be.evvaria.meridianbet.core.usecase.model.GetBirthdayAndGenderValue
import be.evvaria.meridianbet.core.usecase.model.SignInValue
import com.bumptech.glide.e_2
import com.google.android.gms.internal.measurement.k1_2
import log.Logger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AppUtils private constructor() {
    // Which role the instance plays; ScreenComponent builds kind 0 for each RequestData.
    var kind: Int = 0
        private set

    constructor(kind: Int) : this() {
        this.kind = kind
    }

    companion object : Logger() {

        /**
         * Builds the sentence from localized fragments; the Boolean passed to PaymentStatusUI is
         * true only for errors.
         */
        fun buildPaymentStatus(value: GeneratePaymentMessageValue): PaymentStatusUI {
            return if (value.isError) {
                val transaction = ResourceHelper.getString("cp_transaction")
                val inTheAmount = ResourceHelper.getString("cp_in_the_amount")
                val hasFailed = ResourceHelper.getString("cp_has_failed")
                val errorCode = ResourceHelper.getString("cp_error_code")
                val errorMessage = ResourceHelper.getString("cp_error_message")

                // Push notifications get no code or message part, so their text ends with the
                // trailing newline.
                val parsedErrorCode = if (value.isForPushNotification) "" else {
                    val code = value.errorCode
                    var message = value.errorMessage

                    // A non-empty list replaces the single message, joined without a trailing
                    // newline, e.g. ["A","B"] gives "A\nB".
                    if (value.errorMessages.isNotEmpty()) {
                        val builder = StringBuilder()
                        for ((index, data) in value.errorMessages.withIndex()) {
                            builder.append(data)
                            if (index < value.errorMessages.size - 1) {
                                builder.append("\n")
                            }
                        }
                        message = builder.toString()
                    }
                    "$errorCode: $code" + "\n" + "$errorMessage: $message"
                }
                val amount = AmountFormatter.formatAmount(value.amount)
                val currency = AmountFormatter.formatCurrency(value.currencyModel.alphabeticCode)
                PaymentStatusUI(
                    "$transaction ${value.paymentId} $inTheAmount $amount $currency $hasFailed\n$parsedErrorCode",
                    true,
                    value.paymentType
                )
            } else {
                val transaction = ResourceHelper.getString("cp_transaction")
                val inTheAmount = ResourceHelper.getString("cp_in_the_amount")
                val isSuccessfully = ResourceHelper.getString("cp_is_successfully")

                val amount = AmountFormatter.formatAmount(value.amount)
                val currency = AmountFormatter.formatCurrency(value.currencyModel.alphabeticCode)
                PaymentStatusUI(
                    "$transaction ${value.paymentId} $inTheAmount $amount $currency $isSuccessfully",
                    false,
                    value.paymentType
                )
            }
        }

        /**
         * Returns null unless the ID rule is "EX_YU_JMBG" and both the date and gender parse; any
         * short or non-numeric ID ends up null through the caught exceptions.
         */
        @SuppressLint("SimpleDateFormat")
        fun parseBirthdayAndGender(personalId: String): GetBirthdayAndGenderValue? {
            if (k1_2.j?.personalIdRule != "EX_YU_JMBG") return null

            var date: Date? = null
            try {
                val day = Integer.parseInt(personalId.substring(0, 2))
                val month = Integer.parseInt(personalId.substring(2, 4))
                // The digits at positions 4 to 6 give the year's last three digits; a leading 0
                // means 2000s, e.g. "995" gives 1995 and "005" gives 2005.
                val yearPrefix = if (Integer.parseInt(personalId.substring(4, 5)) < 1) "2" else "1"
                val year = Integer.parseInt(yearPrefix + personalId.substring(4, 7))

                val formatter = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                date = formatter.parse(
                    day.toString() + "/" +
                            month + "/" +
                            year
                )
            } catch (_: Exception) {
            }

            if (date == null) return null

            var gender: String? = null
            try {
                // Positions 9 to 11 decide gender: "123" gives MALE and "505" gives FEMALE.
                val genderEnterpriseUnit = Integer.parseInt(personalId.substring(9, 12))
                gender = if (genderEnterpriseUnit < 500) {
                    "MALE"
                } else {
                    "FEMALE"
                }
            } catch (_: Exception) {
            }

            if (gender == null) return null

            // Returns the date both as a "yyyy-MM-dd" string and as the parsed Date.
            return GetBirthdayAndGenderValue(SimpleDateFormat("yyyy-MM-dd").format(date), date, gender)
        }

        /**
         * Rewrites value.username in place and returns nothing; callers read the changed field.
         */
        fun normalizeSignInUsername(value: SignInValue) {
            val isPhoneNumber = e_2.h?.multiLoginUsernameAllowed ?: false
            val prefix = e_2.h?.countryCodePrefix
            // Leaves the username unchanged when multi-login is off or unset, or when the prefix
            // is null or empty.
            if (!isPhoneNumber || prefix.isNullOrEmpty()) {
                return
            }

            // Anything containing "@" is taken as an email and left unchanged.
            if (value.username.contains("@")) {
                //TODO: should we formalize email when user tries to use email for login ?
                return
            }

            var phone = value.username.replace("+", "")

            // Drops a "00" international dialing prefix after every "+" is removed.
            if (phone.startsWith("00")) {
                phone = phone.substring(2, phone.length)
            }
            // With prefix "381", "0641234567" loses its leading 0 and becomes "381641234567".
            if (!phone.startsWith(prefix)) {
                if (phone.startsWith("0")) {
                    phone = phone.substring(1, phone.length)
                }
                value.username = prefix + phone
                return
            }

            // Strips the prefix to drop a 0 that follows it, so "+3810641234567" also becomes
            // "381641234567".
            phone = phone.substring(prefix.length, phone.length)
            if (phone.startsWith("0")) {
                phone = phone.substring(1, phone.length)
            }
            value.username = prefix + phone
        }
    }
}
