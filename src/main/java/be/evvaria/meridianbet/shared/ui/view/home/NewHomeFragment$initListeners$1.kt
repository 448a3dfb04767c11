package be.evvaria.meridianbet.shared.ui.view.home

import com.google.android.material.appbar.AppBarLayout

/**
 * The home screen's app bar behaviour: the bar moves only with the content it scrolls with, never
 * by dragging the bar itself.
 */
class `NewHomeFragment$initListeners$1` : AppBarLayout.Behavior() {
    init {
        setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean = false
        })
    }
}
