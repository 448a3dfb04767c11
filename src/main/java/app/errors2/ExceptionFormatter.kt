/*
 * Maps small integer codes to fixed names, and helps callers build strings, log text, protobuf
 * size sums and theme text colours. Every function is a static companion function, and none of
 * them share state. Three of the name tables throw NullPointerException for a code they do not
 * list, while jsonTokenName and messageTypeConstant return the text "null" instead. The size
 * helpers add caller-supplied counts to the varint length of a value. The builder helpers either
 * start a new StringBuilder from strings, or append to one the caller owns and return its full
 * text.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.errors2

import androidx.appcompat.widget.AppCompatTextView
import com.google.crypto.tink.shaded.protobuf.CodedOutputStream
import com.huawei.hms.support.log.HMSLog
import com.sdk.getidlib.app.common.objects.ThemeInstance
import com.sdk.getidlib.internal.RGBAColor
import com.sdk.getidlib.utils.ColorUtils
import kotlin.jvm.internal.Intrinsics
import org.json.JSONObject

abstract class ExceptionFormatter {

    companion object {

        @JvmStatic
        fun formFieldTypeName(type: Int): String = when (type) {
            // Codes 1 to 11 each map to one form field type name; 0, 12 or a negative code reaches
            // the else branch and throws NullPointerException, so callers must pass only listed
            // codes.
            1 -> "text"
            2 -> "link"
            3 -> "media"
            4 -> "action"
            5 -> "singleSelect"
            6 -> "multiSelect"
            7 -> "datePicker"
            8 -> "timePicker"
            9 -> "toggle"
            10 -> "textInput"
            11 -> "numberInput"
            else -> throw NullPointerException()
        }

        /** The name of a chat message's [type], or the number of a type that has none. */
        @JvmStatic
        fun getContentTypeConstant(type: Int): String = if (type in 1..15) messageTypeName(type) else type.toString()

        @JvmStatic
        fun messageTypeName(type: Int): String = when (type) {
            // Codes 1 to 15 map to camel-case message type names; getContentTypeConstant checks
            // that range first, so it never reaches the throwing else branch.
            1 -> "raw"
            2 -> "attachment"
            3 -> "postback"
            4 -> "text"
            5 -> "table"
            6 -> "card"
            7 -> "form"
            8 -> "editForm"
            9 -> "tableForm"
            10 -> "location"
            11 -> "status"
            12 -> "closeSession"
            13 -> "sessionClosed"
            14 -> "formSubmission"
            15 -> "error"
            else -> throw NullPointerException()
        }

        // Accepts only the values 1 to 4.
        @JvmStatic
        fun validateKind(kind: Int): Int = when (kind) {
            // Each accepted value is returned unchanged, so validateKind(3) gives 3, while 0 or 5
            // throws NullPointerException.
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            else -> throw NullPointerException()
        }

        @JvmStatic
        fun measurementSizePlusTwo(value: Int, first: Int, second: Int): Int {
            // computeUInt32SizeNoTag gives the varint length of value read as unsigned: 1 byte up
            // to 127, 2 bytes up to 16383, and 5 bytes for any negative int. For value 300, first
            // 1 and second 3 the result is 2 + 1 + 3 = 6.
            return CodedOutputStream.computeUInt32SizeNoTag(value) + first + second
        }

        @JvmStatic
        fun measurementSizePlusThree(value: Int, first: Int, second: Int, third: Int): Int {
            // Same sum with a third addend: value 100 with 1, 2 and 4 gives 1 + 1 + 2 + 4 = 8.
            return CodedOutputStream.computeUInt32SizeNoTag(value) + first + second + third
        }

        @JvmStatic
        fun hashStep(color: RGBAColor, addend: Int, factor: Int): Int {
            // One step of a running hash: colour hash 10, addend 3 and factor 31 give (10 + 3) *
            // 31 = 403, and large values wrap around on Int overflow.
            return (color.hashCode() + addend) * factor
        }

        @JvmStatic
        fun appendMessage(e: Exception, builder: StringBuilder): String {
            // A null message is appended as the text "null", and the returned string also includes
            // whatever the builder held before.
            builder.append(e.message)
            return builder.toString()
        }

        @JvmStatic
        fun appendErrorMessage(e: Throwable, builder: StringBuilder): String {
            // Same steps as appendMessage, but it accepts any Throwable.
            builder.append(e.message)
            return builder.toString()
        }

        @JvmStatic
        fun newBuilder(first: String, second: String, third: String): StringBuilder {
            // Makes a fresh builder so the caller can keep appending; arguments "a", "b", "c" give
            // a builder holding "abc".
            return StringBuilder(first).append(second).append(third)
        }

        @JvmStatic
        fun appendList(suffix: String, list: List<*>, builder: StringBuilder): String {
            // The list is appended through its toString, so a list of "x" and "y" adds "[x, y]"
            // before the suffix.
            builder.append(list)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun optStringChecked(json: JSONObject, key: String, expression: String): String {
            // optString gives an empty string for a missing key, so the check only fails if it
            // returns null; expression becomes part of that check's NullPointerException message.
            val value = json.optString(key)
            Intrinsics.checkNotNullExpressionValue(value, expression)
            // The checked value is passed to b, and that call's result is what this function
            // returns.
            return com.salesforce.marketingcloud.internal.m_2.b(value)
        }

        @JvmStatic
        fun concatBuilder3(first: String, second: String, third: String): StringBuilder {
            return StringBuilder(first).append(second).append(third)
        }

        @JvmStatic
        fun concatBuilder5(first: String, second: String, third: String, fourth: String, fifth: String): StringBuilder {
            // Five parts joined in order: "a", "b", "c", "d", "e" give a builder holding "abcde".
            return StringBuilder(first).append(second).append(third).append(fourth).append(fifth)
        }

        @JvmStatic
        fun logInfoWithNumber(number: Int, prefix: String, tag: String) {
            // Logs at info level with the number after the prefix, so prefix "count=" and number 5
            // log "count=5".
            HMSLog.i(tag, StringBuilder(prefix).append(number).toString())
        }

        @JvmStatic
        fun appendLongAndStrings(number: Long, first: String, second: String, builder: StringBuilder) {
            // Appends to the caller's builder and returns nothing; the caller reads the text
            // afterwards.
            builder.append(number)
            builder.append(first)
            builder.append(second)
        }

        @JvmStatic
        fun failOnMeasurementC2(value: Any?) {
            // Returns normally only for null; any non-null value throws ClassCastException.
            if (value != null) {
                throw ClassCastException()
            }
        }

        @JvmStatic
        fun failOnMeasurementB2(value: Any?) {
            // Same rule as failOnMeasurementC2: null passes, and anything else throws
            // ClassCastException.
            if (value != null) {
                throw ClassCastException()
            }
        }

        @JvmStatic
        fun applyPrimaryTextColor(companion: ThemeInstance.Companion, utils: ColorUtils, view: AppCompatTextView) {
            // Reads primaryTextColor from the theme held by the companion, parses it with utils
            // and sets the result as the view's text colour.
            view.setTextColor(utils.parse(companion.theme.primaryTextColor))
        }

        @JvmStatic
        fun logErrorMessage(e: Exception, builder: StringBuilder, tag: String) {
            // The message is appended before logging, so the caller's builder still holds it
            // afterwards; a null message logs as "null".
            builder.append(e.message)
            HMSLog.e(tag, builder.toString())
        }

        @JvmStatic
        fun recaptchaSizePlusTwo(value: Int, first: Int, second: Int): Int {
            // Same varint-plus-two sum as measurementSizePlusTwo.
            return CodedOutputStream.computeUInt32SizeNoTag(value) + first + second
        }

        @JvmStatic
        fun protobufSizePlusThree(value: Int, first: Int, second: Int, third: Int): Int {
            // Same varint-plus-three sum as measurementSizePlusThree.
            return CodedOutputStream.computeUInt32SizeNoTag(value) + first + second + third
        }

        @JvmStatic
        fun applySecondaryTextColor(companion: ThemeInstance.Companion, utils: ColorUtils, view: AppCompatTextView) {
            // Same steps as applyPrimaryTextColor, but with the theme's secondaryTextColor.
            view.setTextColor(utils.parse(companion.theme.secondaryTextColor))
        }

        @JvmStatic
        fun stateName(state: Int): String = when (state) {
            // Only 1 and 2 have names; any other state throws NullPointerException.
            1 -> "STARTED"
            2 -> "STOPPED"
            else -> throw NullPointerException()
        }

        @JvmStatic
        fun jsonTokenName(token: Int): String = when (token) {
            // Unlike the throwing tables, an unknown token such as 0 or 11 returns the text
            // "null", not a null reference.
            1 -> "BEGIN_ARRAY"
            2 -> "END_ARRAY"
            3 -> "BEGIN_OBJECT"
            4 -> "END_OBJECT"
            5 -> "NAME"
            6 -> "STRING"
            7 -> "NUMBER"
            8 -> "BOOLEAN"
            9 -> "NULL"
            10 -> "END_DOCUMENT"
            else -> "null"
        }

        @JvmStatic
        fun messageTypeConstant(type: Int): String = when (type) {
            // Same codes as messageTypeName in upper-case constant form, so 12 gives
            // "CLOSE_SESSION"; codes outside 1 to 15 return the text "null".
            1 -> "RAW"
            2 -> "ATTACHMENT"
            3 -> "POSTBACK"
            4 -> "TEXT"
            5 -> "TABLE"
            6 -> "CARD"
            7 -> "FORM"
            8 -> "EDITFORM"
            9 -> "TABLEFORM"
            10 -> "LOCATION"
            11 -> "STATUS"
            12 -> "CLOSE_SESSION"
            13 -> "SESSION_CLOSED"
            14 -> "FORM_SUBMISSION"
            15 -> "ERROR"
            else -> "null"
        }
    }
}
