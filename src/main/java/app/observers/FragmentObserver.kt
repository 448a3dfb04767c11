package app.observers

import androidx.lifecycle.Observer
import app.home.HomeFragment
import app.home.getHighlights

/**
 * Observers of the home fragment that it adds and removes itself; [kind] picks the branch.
 */
class FragmentObserver(private val fragment: HomeFragment, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            // The footer items shown changed: the highlights list, which ends with them, is
            // submitted again.
            1 -> fragment.casinoAdapter?.get()?.submitList(fragment.homeConfigViewModel.getHighlights(true))
        }
    }
}
