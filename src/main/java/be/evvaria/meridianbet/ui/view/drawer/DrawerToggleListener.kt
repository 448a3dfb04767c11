package be.evvaria.meridianbet.ui.view.drawer

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import activity.BaseActivity

/**
 * Follows the main screen's two drawers: the [content] slides along with the drawer that moves
 * (right for [drawerLeft], left for [drawerRight]), the keyboard is hidden when a drawer opens,
 * and each finished open or close goes to [onEvent].
 */
class DrawerToggleListener(
    private val activity: BaseActivity,
    private val drawerLayout: DrawerLayout,
    private val content: View,
    private val drawerLeft: View,
    private val drawerRight: View,
    private val onEvent: (DrawerEvent) -> Unit,
) : DrawerLayout.SimpleDrawerListener() {

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        val offset = drawerView.width * slideOffset
        content.translationX = if (drawerView === drawerLeft) offset else -offset
    }

    override fun onDrawerOpened(drawerView: View) {
        activity.hideKeyboard()
        onEvent(if (drawerView === drawerRight) DrawerEvent.RightDrawerOpened else DrawerEvent.LeftDrawerOpened)
    }

    override fun onDrawerClosed(drawerView: View) {
        content.translationX = 0f
        onEvent(if (drawerView === drawerRight) DrawerEvent.RightDrawerClosed else DrawerEvent.LeftDrawerClosed)
    }
}
