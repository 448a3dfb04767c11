package dialogs

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.event.detail.EventDetailFragment

/**
 * Opens pages from a screen that only has the activity's fragment manager.
 */
object FragmentManagerHolder {

    /**
     * Opens the details of event [eventId] in place of the page shown now, on the back stack.
     * [isLive] and [kind] (where it was opened from) do not change the page.
     */
    fun show(fragmentManager: FragmentManager, eventId: Long, isLive: Boolean, kind: Int) {
        val fragment = EventDetailFragment()
        fragment.arguments = Bundle().apply { putLong("EVENT_ID", eventId) }
        // The page container is the one the shown page sits in.
        val container = fragmentManager.fragments.lastOrNull { it.id != 0 }?.id ?: android.R.id.content
        fragmentManager.beginTransaction()
            .replace(container, fragment, "EVENT_DETAIL_FRAGMENT")
            .addToBackStack("EVENT_DETAIL_FRAGMENT")
            .commit()
    }
}
