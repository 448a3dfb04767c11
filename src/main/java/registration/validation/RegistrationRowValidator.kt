/*
 * Checks one filled registration row, or a personal id, and returns an ErrorDetail for the first
 * problem found, or null when the value passes. The validator is built with a validationType code
 * from the companion constants, and validateRow switches on that code, reading regexes and flags
 * from e_2.h and k1_2.j on every call. validatePersonalId is static and picks its rule from the
 * personalIdRule string in k1_2.j. It settles emptiness first, then runs format, checksum and age
 * checks for that rule.
 */
package registration.validation

import be.evvaria.meridianbet.core.modelui.RegistrationFilledRow
import be.evvaria.meridianbet.core.usecase.model.ValidJmbgValue
import com.bumptech.glide.e_2
import com.google.android.gms.internal.measurement.f1_2
import com.google.android.gms.internal.measurement.k1_2
import app.error.EmailValidationResult
import app.error.ErrorDetail
import app.error.InvalidBelgianIdResult
import app.error.InvalidCpfResult
import app.error.InvalidEmailResult
import app.error.InvalidJmbgResult
import app.error.InvalidPersonalInfoResult
import app.error.PassportRegexRule
import app.error.PersonalIdRegexRule
import app.error.RequiredFieldResult
import app.error.StreetValidationRule
import app.error.UnderageResult
import java.math.BigInteger
import java.util.Calendar
import java.util.regex.Pattern
import patterns.EmailPatternHolder
import util.AmountFormatter

/**
 * Any code other than the five companion constants falls through to the street-regex branch of
 * validateRow.
 */
class RegistrationRowValidator(@JvmField val validationType: Int) : f1_2() {

    /**
     * Required checks compare row.value with null and with the empty string. A non-required null
     * or empty value skips further checks in REQUIRED_ONLY, PASSPORT, EMAIL and CITY, but it still
     * reaches the regex in PERSONAL_INFO and in the street branch, where null becomes the text
     * null.
     */
    fun validateRow(row: RegistrationFilledRow): ErrorDetail? {
        val config = e_2.h

        when (validationType) {
            REQUIRED_ONLY -> {
                return if ((row.isRequired && row.value == null) || (row.isRequired && row.value == "")) {
                    RequiredFieldResult
                } else {
                    null
                }

            }
            PASSPORT -> {
                // A null value becomes empty text here, so null and "" are treated alike.
                val passportNoValue = row.value?.toString() ?: ""
                return if (row.isRequired && passportNoValue.isEmpty()) {
                    RequiredFieldResult
                } else {
                    // Non-empty optional numbers are checked as well. The outcome comes straight
                    // from AmountFormatter.validate, using the passport regex from k1_2.j, which
                    // may be null.
                    if (row.isRequired || passportNoValue.isNotEmpty()) {
                        val registerConfiguration = k1_2.j
                        return AmountFormatter.validate(passportNoValue, registerConfiguration?.passportNumberRegex, PassportRegexRule)
                    }
                    null
                }
            }
            EMAIL -> {
                return if ((row.isRequired && row.value == null) || (row.isRequired && row.value == "")) {
                    RequiredFieldResult
                } else if ((row.isRequired && row.value != null && row.value != "") || row.value != null && row.value != "") {
                    val emailString = row.value.toString()
                    // The whole text must fit EmailPatternHolder.pattern before the domain is
                    // looked at; otherwise the result is InvalidEmailResult.
                    if (emailString.isNotEmpty() && EmailPatternHolder.pattern.matcher(emailString).matches()) {
                        val forbiddenEmailDomains = k1_2.j?.forbiddenEmailDomains ?: listOf()

                        var domain = ""
                        try {
                            domain = row.value.toString().split("@")[1]
                        } catch (_: Exception) {
                        }

                        // Matching is exact and case-sensitive, so a domain listed in lower case
                        // does not block the same domain typed in upper case.
                        if (forbiddenEmailDomains.isNotEmpty() && domain.isNotEmpty() && forbiddenEmailDomains.contains(domain)) {
                            EmailValidationResult.forbiddenDomain
                        } else {
                            null
                        }
                    } else {
                        InvalidEmailResult
                    }
                } else {
                    null
                }
            }
            CITY -> {

                // With the flag set and Peru chosen, a required value must have three non-empty
                // slash-separated parts. x/y/z passes, but x//z and x/y fail. A null value becomes
                // the text null, which is a single part, so it fails.
                if (config?.peruvianCityAdjustments == true && row.isPeruCountrySelected) {
                    if (row.isRequired) {
                        val values = row.value.toString().split("/")
                        if (values.size < 3 || values[0].isEmpty() || values[1].isEmpty() || values[2].isEmpty()) {
                            return RequiredFieldResult
                        }
                    }
                } else {
                    if ((row.isRequired && row.value == null) || (row.isRequired && row.value == "")) {
                        return RequiredFieldResult
                    }
                }

                return null
            }
            PERSONAL_INFO -> {
                // The regex is optional; without it, any present value passes.
                val personalInfoOnRegistraionRegex = config?.personalInfoOnRegistraionRegex

                if ((row.isRequired && row.value == null) || (row.isRequired && row.value == "")) {
                    return RequiredFieldResult
                } else if (personalInfoOnRegistraionRegex != null) {
                    // The pattern is compiled on every call, and matches() requires the whole text
                    // to fit it.
                    val pattern = Pattern.compile(personalInfoOnRegistraionRegex)
                    val matcher = pattern.matcher(row.value.toString())
                    return if (matcher.matches()) {
                        null
                    } else {
                        InvalidPersonalInfoResult
                    }
                } else {
                    return null
                }
            }
            else -> {
                // Every other validationType lands here and checks the text against
                // streetOnRegistrationRegex through AmountFormatter.validate.
                val linkContentRegex = config?.streetOnRegistrationRegex
                return if ((row.isRequired && row.value == null) || (row.isRequired && row.value == "")) {
                    RequiredFieldResult
                } else {
                    AmountFormatter.validate(row.value.toString(), linkContentRegex, StreetValidationRule)
                }
            }
        }
    }

    /**
     * Codes passed as validationType; only these five have their own branch.
     */
    companion object {
        private const val CITY = 3
        private const val EMAIL = 6
        private const val PERSONAL_INFO = 7
        private const val REQUIRED_ONLY = 8
        private const val PASSPORT = 11

        @JvmStatic
        fun validatePersonalId(value: ValidJmbgValue): ErrorDetail? {
            val config = k1_2.j
            val type = config?.personalIdRule

            if (value.item.isRequired && value.jmbg.isEmpty()) {
                return RequiredFieldResult
            }

            if (!value.item.isRequired && value.jmbg.isEmpty()) {
                return null
            }

            if (type == null && value.jmbg == "") {
                return RequiredFieldResult
            }

            val expression = k1_2.j?.personalIdRegex

            // REGEX hands the whole decision to AmountFormatter.validate with personalIdRegex and
            // returns at once.
            if (type == "REGEX") {
                return AmountFormatter.validate(value.jmbg, expression, PersonalIdRegexRule)
            }

            if (type == "EX_YU_JMBG") {

                try {
                    // The length test and the BigInteger parse reject ids that are not 13
                    // characters long or do not parse as a non-negative number, before any
                    // substring is read.
                    if (value.jmbg.length != 13) {
                        throw Exception("Invalid length")
                    }
                    val jmbgBig = BigInteger(value.jmbg)
                    if (jmbgBig < BigInteger("0")) {
                        throw Exception("Invalid length")
                    }
                } catch (e: Exception) {
                    return InvalidJmbgResult
                }

                try {
                    val day = value.jmbg.substring(0, 2).toInt()
                    val month = value.jmbg.substring(2, 4).toInt()
                    // The year comes from digits 5 to 7 with a millennium prefix: a leading 0
                    // gives 2xxx, so 005 becomes 2005, while 990 becomes 1990.
                    val year = (if (value.jmbg.substring(4, 5).toInt() < 1) "2" else "1") + value.jmbg.substring(4, 7)
                    if (day in 1..31 && month in 1..12 && year.toInt() >= 1900) {
                        val date: Calendar = Calendar.getInstance()
                        date.set(year.toInt(), month, day)
                    } else {
                        throw Exception("Invalid")
                    }
                } catch (e: Exception) {
                    return InvalidJmbgResult
                }

                // Digits 10 to 12 form the code tested for the checksum exemption.
                var p = value.jmbg.substring(9, 12);

                if (p.startsWith("60") || p.startsWith("66")) {
                    // these registration codes skip the checksum
                } else {
                    val jmbg = IntArray(13)
                    for (i in 0..12) {
                        // Each character is parsed as a single digit into jmbg[0..12].
                        jmbg[i] = value.jmbg.substring(i, i + 1).toInt()
                    }
                    val lastDigit = jmbg[12]

                    var controlDigit: Int
                    // Weights 7 down to 2 apply to digit pairs that sit six places apart, and %
                    // binds to the weighted sum before the subtraction. For 0101990710008 the sum
                    // is 0+48+5+4+27+18 = 102, 102 % 11 = 3 and control = 8, so the id must end in
                    // 8.
                    val control = 11 - (
                            7 * (jmbg[0] + jmbg[6])
                                    + 6 * (jmbg[1] + jmbg[7])
                                    + 5 * (jmbg[2] + jmbg[8])
                                    + 4 * (jmbg[3] + jmbg[9])
                                    + 3 * (jmbg[4] + jmbg[10])
                                    + 2 * (jmbg[5] + jmbg[11])
                            ) % 11
                    // A remainder of 1 gives 10 and a remainder of 0 gives 11; both map to a check
                    // digit of 0.
                    if (control == 10 || control == 11) {
                        controlDigit = 0
                    } else {
                        controlDigit = control
                    }
                    if (controlDigit != lastDigit) {
                        return InvalidJmbgResult
                    }
                }
            }

            // Only ids that passed the checks above reach the age test, which repeats the same
            // day, month and year derivation.
            if (type == "EX_YU_JMBG") {
                var day = 0
                var month = 0
                var year = 0
                try {
                    day = value.jmbg.substring(0, 2).toInt()
                    month = value.jmbg.substring(2, 4).toInt()
                    year = ((if (value.jmbg.substring(4, 5).toInt() < 1) "2" else "1") + value.jmbg.substring(4, 7)).toInt()
                    val date: Calendar = Calendar.getInstance()
                    date.set(year, month, day)
                } catch (e: Exception) {
                    return UnderageResult
                }
                val legalAge = k1_2.j?.legalAge
                // A missing or zero legalAge turns the age test off.
                if (legalAge != null && legalAge != 0) {
                    val calendar: Calendar = Calendar.getInstance()

                    // The id holds a 1-based month, so it is lowered by one for Calendar, whose
                    // months count from 0. This keeps it comparable with today's MONTH.
                    calendar.set(year, month - 1, day, 0, 0)

                    val dobCalendar: Calendar = calendar // Your date of birth

                    val today: Calendar = Calendar.getInstance()
                    // Age is the difference in years, reduced by one when the birthday has not yet
                    // come this year: a birth month after today's, or the same month with a later
                    // day.
                    var age: Int = today.get(Calendar.YEAR) - dobCalendar.get(Calendar.YEAR)
                    if (dobCalendar.get(Calendar.MONTH) > today.get(Calendar.MONTH) ||
                            dobCalendar.get(Calendar.MONTH) == today.get(Calendar.MONTH) &&
                            dobCalendar.get(Calendar.DAY_OF_MONTH) > today.get(Calendar.DAY_OF_MONTH)
                    ) {
                        age--
                    }

                    if (age < legalAge) {
                        return UnderageResult
                    }
                }
            }

            if (type == "BELGIAN_JMBG") {
                val birthDay = value.birthDay
                // The Belgian form is 11 digits: the first nine hold year, month and day as pairs
                // plus three more digits, and the last two are the check number.
                if (value.jmbg.length != 11) {
                    return InvalidBelgianIdResult
                }

                //PARSE WHOLE JMBG
                try {
                    val jmbgBig = BigInteger(value.jmbg)
                    if (jmbgBig < BigInteger("0")) {
                        return InvalidBelgianIdResult
                    }
                } catch (_: NumberFormatException) {
                    return InvalidBelgianIdResult
                }

                //CHECK DAY AND MONTH
                val FIRST_PART_JMBG_DIGITS = value.jmbg.substring(0, 9)
                val SECOND_PART_JMBG_DIGITS = value.jmbg.substring(9, 11)

                // The two-digit year is kept with both century prefixes, since the id alone does
                // not say which applies; the birthday decides.
                var year1900 = ("19" + FIRST_PART_JMBG_DIGITS.substring(0, 2)).toInt()
                var year2000 = ("20" + FIRST_PART_JMBG_DIGITS.substring(0, 2)).toInt()
                var month = FIRST_PART_JMBG_DIGITS.substring(2, 4).toInt()
                var day = FIRST_PART_JMBG_DIGITS.substring(4, 6).toInt()

                var t: Calendar
                try {
                    t = Calendar.getInstance()
                    t.set(year1900, month, day)
                } catch (e: java.lang.Exception) {
                    try {
                        t = Calendar.getInstance()
                        t.set(year2000, month, day)
                    } catch (e: java.lang.Exception) {
                        return InvalidBelgianIdResult
                    }
                }

                // The id's day, month and year must equal those of the birthDay from the form,
                // with either century accepted; a null birthDay fails.
                if (birthDay != null && day == AmountFormatter.getDay(birthDay) && month == AmountFormatter.getMonth(birthDay) && (year1900 == AmountFormatter.getYear(birthDay) || year2000 == AmountFormatter.getYear(birthDay))) {

                    //CHECK CONTROL DIGITS
                    val SECOND_PART_JMBG = SECOND_PART_JMBG_DIGITS.toInt()

                    var newFirstPart = FIRST_PART_JMBG_DIGITS
                    if (year2000 == AmountFormatter.getYear(birthDay)) {
                        // For a birth year in the 2000s, a 2 is put in front before the modulus,
                        // so the same nine digits give a different check number.
                        newFirstPart = "2" + FIRST_PART_JMBG_DIGITS
                    }

                    val controlNum = newFirstPart.toLong()

                    // Check number = 97 - (number % 97). For 850730033, the remainder is 69, so
                    // the id must end in 28, giving 85073003328. A remainder of 0 needs the check
                    // number 97.
                    val rest = (controlNum % 97).toInt()
                    if (SECOND_PART_JMBG != 97 - rest) {
                        return InvalidBelgianIdResult
                    } else {
                        return null
                    }
                } else {
                    return InvalidBelgianIdResult
                }

            }
            if (type == "BRAZILIAN_CPF") {
                // Only the shape is checked here: exactly eleven digits, with no check-digit test.
                if (!"^\\d{11}$".toRegex().matches(value.jmbg)) {
                    return InvalidCpfResult
                }
            }

            // Reached by EX_YU_JMBG ids that pass and CPF ids of the right shape, and by null or
            // unknown rule types.
            return null
        }
    }
}
