package app.home

import com.google.android.material.appbar.AppBarLayout

/**
 * Keeps the app bar offset of [fragment] in its view model, so a new view restores it.
 */
class EventListener(private val fragment: HomeFragment) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        fragment.homeConfigViewModel.appBarOffset = verticalOffset
    }
}
