package formatting

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Keeps only digits in the CVV field [editText], removing any other character typed or pasted.
 * [mode] is the caller's kind of field and does not change the filtering.
 */
class CvvFormatWatcher(val editText: EditText, val mode: Int) : TextWatcher {

    private var formatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        if (formatting || s == null) return
        val digits = s.filter { it.isDigit() }.toString()
        if (digits != s.toString()) {
            // The rewrite fires this watcher again; the flag stops it from filtering twice.
            formatting = true
            editText.setText(digits)
            editText.setSelection(digits.length)
            formatting = false
        }
    }
}
