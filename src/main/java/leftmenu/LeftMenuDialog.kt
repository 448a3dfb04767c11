package leftmenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import activity.BaseDialogFragment
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.event.LeftMenuEvent

/**
 * The side menu as a full-screen sheet: the "more" item of the bottom bar (1017) and the casino's
 * menu open it. It shows the [LeftMenuFragment]'s list; a chosen entry goes to [eventHandler] and
 * closes the sheet. [openedFromCasino] tells that the casino screen opened it, whose handler then
 * takes the events.
 */
class LeftMenuDialog : BaseDialogFragment() {

    var eventHandler: ((LeftMenuEvent) -> Unit)? = null
    var openedFromCasino: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Theme_MeridianV4App)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        val content = FrameLayout(requireContext())
        content.id = View.generateViewId()
        return content
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val menu = LeftMenuFragment()
        menu.onMenuEvent = { event ->
            eventHandler?.invoke(event)
            dismiss()
        }
        childFragmentManager.beginTransaction().replace(view.id, menu).commit()
    }
}
