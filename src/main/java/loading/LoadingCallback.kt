package loading

import android.view.View
import ui.search.SearchFragment

/**
 * Runs when a screen's data starts loading; [id] picks the screen: 28 shows the search screen's
 * loader.
 */
class LoadingCallback(private val owner: Any, private val id: Int) : () -> Unit {
    override fun invoke() {
        when (id) {
            28 -> (owner as SearchFragment).binding?.searchLayoutLoader?.visibility = View.VISIBLE
        }
    }
}
