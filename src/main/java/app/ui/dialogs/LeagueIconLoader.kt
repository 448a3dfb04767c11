package app.ui.dialogs

import android.content.Context
import android.widget.ImageView
import androidx.core.view.isVisible

/**
 * Region flags and team crests of the event rows and the side menu, taken from the app's
 * drawables by name: a region's icon name, or a team's name in lower case.
 */
object LeagueIconLoader {

    /** The app context, kept from the first view an icon is loaded into. */
    private var appContext: Context? = null

    private fun drawableId(view: ImageView, name: String?): Int {
        if (appContext == null) appContext = view.context.applicationContext
        return drawableId(view.context, name)
    }

    /** The id of the drawable named [name] (spaces and dashes become underscores), or 0. */
    private fun drawableId(context: Context, name: String?): Int {
        if (name.isNullOrEmpty()) return 0
        val resourceName = name.lowercase().replace(' ', '_').replace('-', '_')
        return context.resources.getIdentifier(resourceName, "drawable", context.packageName)
    }

    /** Shows the flag of [regionIconName] on [view]; without one, [view] shows nothing. */
    @JvmStatic
    fun loadIcon(view: ImageView, regionIconName: String?, leagueId: Long) {
        val id = drawableId(view, regionIconName)
        if (id != 0) view.setImageResource(id) else view.setImageDrawable(null)
    }

    /** Shows the crest of [teamName] on [view]. */
    @JvmStatic
    fun loadIcon(view: ImageView, teamName: String) {
        val id = drawableId(view, teamName)
        if (id != 0) view.setImageResource(id) else view.setImageDrawable(null)
    }

    /**
     * Whether the app has a crest for [teamName]; crests are shared by all leagues. False until
     * an icon has been loaded into some view.
     */
    @JvmStatic
    fun hasTeamIcon(leagueId: Long, teamName: String): Boolean {
        val context = appContext ?: return false
        return drawableId(context, teamName) != 0
    }

    /**
     * Shows the flag of [regionIconName] for the league [leagueId]; [hideWhenMissing] hides
     * [view] when there is no flag.
     */
    @JvmStatic
    fun load(view: ImageView, regionIconName: String?, leagueId: Long, hideWhenMissing: Boolean) {
        loadIcon(view, regionIconName, leagueId)
        if (hideWhenMissing) view.isVisible = view.drawable != null
    }
}

/** Shows the flag of [regionIconName] for the league [leagueId] on this view (LeagueIconLoader.loadIcon). */
fun ImageView.loadLeagueIcon(regionIconName: String?, leagueId: Long) = LeagueIconLoader.loadIcon(this, regionIconName, leagueId)
