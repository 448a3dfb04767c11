package screen

import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import databinding.ResultsBinding
import ui.search.SearchFragment

/**
 * Follows the search text of [fragment]: while it is empty the input shows [drawable] (the search
 * icon) and the help, otherwise the clear link; each change searches the offer for the text (the
 * view model finds nothing under three characters). [kind] is the screen it watches (4: the search
 * screen).
 */
class SearchTextWatcher(
    private val fragment: SearchFragment,
    private val binding: ResultsBinding,
    private val drawable: Drawable?,
    private val kind: Int
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString().orEmpty()
        binding.searchInput.setCompoundDrawablesWithIntrinsicBounds(if (text.isEmpty()) drawable else null, null, null, null)
        binding.textClear.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
        binding.searchLayoutHelp.visibility = if (text.isEmpty()) View.VISIBLE else View.GONE
        fragment.currentSearchViewModel().search(text, 0L)
    }
}
