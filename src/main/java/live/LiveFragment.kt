package live

import activity.BaseFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.viewmodel.ContentViewModel
import app.viewmodel.LiveSportsViewModel
import live.favorites.LivePageFragment

/**
 * The live page's host. [LivePageFragment] takes its ContentViewModel (the sport shown, kept in
 * lastUpdateTime) and its SportsViewModel (favourite leagues) from its parent fragment, so that
 * they outlive its view; this fragment owns them, shows the page under a row of the live sports,
 * with the arguments it was opened with (SPORT_ID), and picks the sport of a tapped tab, or the
 * first one when none is picked yet.
 */
class LiveFragment : BaseFragment() {

    private val contentViewModel: ContentViewModel by viewModels()
    private val liveViewModel: LiveSportsViewModel by viewModels()

    private var tabs: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        val row = LinearLayout(context)
        tabs = row
        root.addView(HorizontalScrollView(context).apply { addView(row) })
        val content = FrameLayout(context)
        content.id = View.generateViewId()
        root.addView(content, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val content = (view as ViewGroup).getChildAt(1)
        val page = LivePageFragment()
        page.arguments = arguments
        childFragmentManager.beginTransaction().replace(content.id, page, "LIVE_PAGE_FRAGMENT").commitNow()
        liveViewModel.liveSports.observe(viewLifecycleOwner) { sports ->
            val row = tabs ?: return@observe
            row.removeAllViews()
            for (sport in sports) {
                val tab = TextView(requireContext())
                tab.text = sport.name
                tab.setPadding(24, 16, 24, 16)
                tab.setOnClickListener { page.selectSport(sport.id) }
                row.addView(tab)
            }
            if (contentViewModel.lastUpdateTime < 0 && sports.isNotEmpty()) page.selectSport(sports.first().id)
        }
    }
}
