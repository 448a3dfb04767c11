package extensions

import android.text.TextWatcher
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView

/**
 * Listeners the screens attach to their views.
 */
object ViewExtensions {

    /** [watcher] follows every change of [editText]'s text. */
    fun onTextChanged(editText: EditText, watcher: TextWatcher) {
        editText.addTextChangedListener(watcher)
    }

    /** [onScrollState] gets each new scroll state of [recycler] (RecyclerView.SCROLL_STATE_*). */
    fun onScroll(recycler: RecyclerView, onScrollState: (Any?) -> Any?) {
        recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                onScrollState(newState)
            }
        })
    }
}
