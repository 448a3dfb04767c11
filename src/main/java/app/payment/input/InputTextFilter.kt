package app.payment.input

import android.text.InputFilter
import android.text.Spanned

// Mode 0 rejects input that contains a space, any other mode lower-cases the input.
class InputTextFilter(val mode: Int) : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        return when (mode) {
            // Returning an empty string drops the whole insertion, not only its spaces; returning
            // null keeps the input unchanged.
            MODE_NO_WHITESPACES -> if (source!!.contains(" ")) "" else null
            else -> source?.toString()?.lowercase()
        }
    }

    companion object {
        private const val MODE_NO_WHITESPACES = 0
    }
}
