package formatting

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Keeps a card number in [editText] grouped in blocks of four digits split by single spaces, as in
 * "1234 5678 9012 3456". [mode] is the caller's kind of field and does not change the grouping.
 */
class CardNumberFormatWatcher(val editText: EditText, val mode: Int) : TextWatcher {

    private var formatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        if (formatting || s == null) return
        val digits = s.filter { it.isDigit() }
        val grouped = digits.chunked(4).joinToString(" ")
        if (grouped != s.toString()) {
            // The rewrite fires this watcher again; the flag stops it from formatting twice.
            formatting = true
            editText.setText(grouped)
            editText.setSelection(grouped.length)
            formatting = false
        }
    }
}
