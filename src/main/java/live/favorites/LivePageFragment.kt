/*
 * Runs a live-sports page inside a parent fragment. It binds its layout by hand, then fills a
 * match list, a paged favorites list and a placeholder details list, and wires up a two-tab
 * filter. Two view models are scoped to the parent fragment, and the parent-scoped
 * detailsViewModel.lastUpdateTime carries the selected sport id across view recreation; the other
 * view models belong to this fragment. Adapter, paginator and flow callbacks go through
 * FragmentCallback objects tagged with small integers. onCreateView must set binding before
 * onViewCreated, selectSport or showError run, since each dereferences it with !!.
 */
package live.favorites

import app.platform.ActionHandler
import activity.BaseActivity
import activity.showChooseGameDialog
import activity.BaseFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.common.util.ThemeUtil
import be.evvaria.meridianbet.shared.ui.view.widget.sport.SportTabFilter
import viewholder.CasinoAdapter
import databinding.AccountTransferItemBinding
import app.ui.recycler.ScrollPaginator
import app.actions.LambdaDispatcher
import flow.collectSafely
import app.listener.ClickActionListener
import app.casino.ui.ReportActions
import app.ui.event.AddRemoveSelection
import live.favorites.LiveHeaderGameChange as ChangeHeaderGame
import app.ui.event.FavoriteLeagueClicked
import events.SearchItemEvent as NavigationEvent
import app.ui.event.OpenSportsEvent
import live.favorites.LiveMatchesAdapter as SportsAdapter
import app.util.Clock
import app.ui.dialogs.ViewUtils
import app.ui.extensions.PlaceholderList
import app.viewmodel.ContentViewModel
import app.viewmodel.EventsViewModel
import app.viewmodel.EventsPollingViewModel
import app.viewmodel.LiveSportsViewModel
import app.viewmodel.SportsViewModel
import app.viewmodel.TicketViewModel
import java.lang.ref.WeakReference
import java.util.Date

class LivePageFragment : BaseFragment() {

    /**
     * Using the parent fragment as owner gives every fragment that asks with the same owner one
     * shared instance, and that instance outlives this fragment's view. Its lastUpdateTime is used
     * throughout as the current sport id, with -1 meaning none stored.
     */
    private val detailsViewModel: ContentViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private val filterViewModel: SportsViewModel by viewModels(ownerProducer = { requireParentFragment() })

    internal val liveViewModel: LiveSportsViewModel by viewModels()
    private val eventsViewModel: EventsViewModel by viewModels()
    private val favoriteViewModel: EventsPollingViewModel by viewModels()
    private val jalveDorViewModel: TicketViewModel by viewModels()

    /**
     * Attached to rcvFavorites as an item decoration and dropped in onDestroyView, so it never
     * outlives the view it decorates.
     */
    private var scrollDecoration: ScrollPaginator? = null

    /**
     * Weak references let a new view reuse an adapter while something else still holds it, without
     * the fragment itself keeping the adapter alive between views.
     */
    private var favoritesAdapterRef: WeakReference<CasinoAdapter>? = null
    private var matchAdapterRef: WeakReference<SportsAdapter>? = null

    /**
     * Set in onViewCreated when the parent already held a sport id; onStart reads it to choose
     * between reloading the category and a full selectSport.
     */
    private var sportIdApplied = false
    private var isLoading = false
    private var showDetailsEmpty = true
    /**
     * True only until the first selectSport call, so only that first selection shows progress and
     * empties the favorites list.
     */
    private var clearFavoritesOnSelect = true
    var binding: AccountTransferItemBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558544, container, false)
        // missingId is advanced before each lookup, so when a lookup returns null and the block
        // exits, the exception below names exactly that view.
        var missingId = 2131361921
        // Binds the layout by hand; the first missing view aborts with its resource name
        run bind@{
            // Lookups whose result is discarded only check that the view exists; the binding does
            // not keep them.
            ViewBindings.findChildViewById<View>(view, 2131361921) ?: return@bind
            missingId = 2131362675
            val btnWebsite = ViewBindings.findChildViewById<ImageView>(view, 2131362675) ?: return@bind
            missingId = 2131362690
            ViewBindings.findChildViewById<ImageView>(view, 2131362690) ?: return@bind
            missingId = 2131362763
            ViewBindings.findChildViewById<ImageView>(view, 2131362763) ?: return@bind
            missingId = 2131362906
            val firstLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362906) ?: return@bind
            missingId = 2131363122
            val secondLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131363122) ?: return@bind
            missingId = 2131363394
            val firstList = ViewBindings.findChildViewById<RecyclerView>(view, 2131363394) ?: return@bind
            missingId = 2131363406
            val secondList = ViewBindings.findChildViewById<RecyclerView>(view, 2131363406) ?: return@bind
            missingId = 2131363411
            val thirdList = ViewBindings.findChildViewById<RecyclerView>(view, 2131363411) ?: return@bind
            missingId = 2131363643
            val sliderWithText = ViewBindings.findChildViewById<SportTabFilter>(view, 2131363643) ?: return@bind
            missingId = 2131363644
            ViewBindings.findChildViewById<ConstraintLayout>(view, 2131363644) ?: return@bind
            missingId = 2131363687
            val firstText = ViewBindings.findChildViewById<TextView>(view, 2131363687) ?: return@bind
            missingId = 2131363691
            val secondText = ViewBindings.findChildViewById<TextView>(view, 2131363691) ?: return@bind
            missingId = 2131363714
            val thirdText = ViewBindings.findChildViewById<TextView>(view, 2131363714) ?: return@bind
            missingId = 2131364182
            val fourthText = ViewBindings.findChildViewById<TextView>(view, 2131364182) ?: return@bind
            missingId = 2131364447
            ViewBindings.findChildViewById<View>(view, 2131364447) ?: return@bind
            missingId = 2131364450
            val headerContainer = ViewBindings.findChildViewById<View>(view, 2131364450) ?: return@bind
            missingId = 2131364539
            ViewBindings.findChildViewById<View>(view, 2131364539) ?: return@bind
            missingId = 2131364543
            ViewBindings.findChildViewById<View>(view, 2131364543) ?: return@bind
            // The cast requires the inflated root to be a ConstraintLayout.
            val root = view as ConstraintLayout
            binding = AccountTransferItemBinding(
                root, btnWebsite, firstLayout, secondLayout,
                firstList, secondList, thirdList, sliderWithText, firstText,
                secondText, thirdText, fourthText, headerContainer
            )
            // run is inline, so this returns from onCreateView itself; the throw below is reached
            // only through return@bind.
            return root
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * A sport id taken from the parent only needs its category reloaded, while an id that came
     * from arguments is reselected in full. A stored -1 skips both.
     */
    override fun onStart() {
        super.onStart()
        if (sportIdApplied) {
            favoriteViewModel.loadCategory(detailsViewModel.lastUpdateTime, true)
        } else {
            if (detailsViewModel.lastUpdateTime != -1L) {
                selectSport(detailsViewModel.lastUpdateTime)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // The stop time is read back in onViewCreated to decide whether the events data is stale.
        liveViewModel.lastRefreshTime = Clock.now()
        favoriteViewModel.updateFilterFavorites()
        favoriteViewModel.loadEvent(detailsViewModel.lastUpdateTime, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        scrollDecoration = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An id already stored in the parent wins over the SPORT_ID argument. Otherwise the
        // argument is copied in, and Bundle.getLong returns 0 when the key is absent.
        arguments?.let { args ->
            if (detailsViewModel.lastUpdateTime != -1L) {
                sportIdApplied = true
            } else {
                sportIdApplied = false
                detailsViewModel.lastUpdateTime = args.getLong("SPORT_ID")
            }
        }

        binding!!.apply {
            textView17.text = translate(R.string.no_favorites)
            textView18.text = translate(R.string.no_favorites_description)
            textView14.text = translate(R.string.add_match_to_favorite)
            myBets.text = translate(R.string.live_betting_page)

            // A surviving match adapter is reused as is, so it keeps the sportId it was built
            // with; only a new adapter takes the current lastUpdateTime.
            content.apply {
                itemAnimator = null
                var matchAdapter = matchAdapterRef?.get()
                if (matchAdapter == null) {
                    matchAdapter = SportsAdapter(
                        sportId = detailsViewModel.lastUpdateTime,
                        isLive = true,
                        showHeader = true,
                        actionHandler = FragmentCallback(this@LivePageFragment, 0)
                    )
                    matchAdapterRef = WeakReference(matchAdapter)
                }
                adapter = matchAdapter
            }

            val list =
                listOf(
                    translate(R.string.filter_time),
                    translate(R.string.filter_league)
                )
            // Tab order is time, then league; tab changes arrive at callback tag 3.
            sliderWithText.setTabs(FragmentCallback(this@LivePageFragment, 3), list)
            // Filter values below 100 select the time tab and the rest select the league tab. For
            // example, 42 gives tab 0 and 150 gives tab 1.
            sliderWithText.setSelected(if (liveViewModel.getSelectedFilter() < 100) 0 else 1)

            val context = context
            // Only when ThemeUtil.isNM holds for this context does the header get a gradient and
            // the match list a transparent background.
            if (context != null && ThemeUtil.isNM(context)) {
                headerContainer.setBackgroundResource(R.drawable.live_page_header_gradient)
                content.setBackgroundColor(requireContext().getColor(R.color.transparent))
            }

            rcvFavorites.apply {
                itemAnimator = null
                var favoritesAdapter = favoritesAdapterRef?.get()
                // A new adapter is made when the weak reference was cleared or the list holds some
                // other adapter type; otherwise the old one is reattached.
                if (favoritesAdapterNeedsReset(this)) {
                    favoritesAdapter = CasinoAdapter(
                        actionHandler = FragmentCallback(this@LivePageFragment, 8),
                        showImage = false
                    )
                    favoritesAdapterRef = WeakReference(favoritesAdapter)
                }
                adapter = favoritesAdapter
            }

            rcvDetails.apply {
                itemAnimator = null
                // The adapter is created only once per view, but placeholders are resubmitted on
                // every onViewCreated.
                if (adapter == null) {
                    adapter = CasinoAdapter(
                        actionHandler = ActionHandler(22),
                        showImage = false
                    )
                }
                (adapter as? CasinoAdapter)?.submitList(PlaceholderList.create(13, 2))
            }

            // The paginator reports to callback tags 1 and 2, and it sees the list only after
            // being added as a decoration below.
            scrollDecoration = ScrollPaginator(
                rcvFavorites,
                FragmentCallback(this@LivePageFragment, 1),
                FragmentCallback(this@LivePageFragment, 2)
            )

            scrollDecoration?.let { rcvFavorites.addItemDecoration(it) }
            // isPrefetching lives in the fragment-scoped liveViewModel, so it survives view
            // recreation. The first view of this fragment empties the favorites list and starts
            // the initial loads, and later views reload only stale data.
            if (!liveViewModel.isPrefetching) {
                favoritesAdapterRef?.get()?.submitList(emptyList())
                liveViewModel.isPrefetching = true
                liveViewModel.loadLiveDataBlock()
                liveViewModel.loadEventsPerSport(58L)
            } else {
                val sportId = detailsViewModel.lastUpdateTime
                // diff is in milliseconds since onStop. Recreating the view 3 s after a stop gives
                // diff 3000 and no reload; after 7 s, loadEventsPerSportBlock receives 7000.
                val diff = Date().time - liveViewModel.lastRefreshTime
                // Reload only when the last refresh is at least five seconds old
                if (diff >= 5000) {
                    liveViewModel.loadEventsPerSportBlock(sportId, diff)
                }
            }

            // postValue delivers the value later on the main thread, not during this call.
            detailsViewModel.selectedSport.postValue(Unit)
            liveViewModel.refresh(detailsViewModel.lastUpdateTime)
        }

        binding!!.setupEventListeners()
        setupCollectors()
    }

    /**
     * Written as a binding extension so btnWebsite resolves directly; the listener receives both
     * the fragment and the binding.
     */
    private fun AccountTransferItemBinding.setupEventListeners() {
        btnWebsite.setOnClickListener(ClickActionListener(1, this@LivePageFragment, this))
    }

    /**
     * Each flow goes to its own FragmentCallback tag from 4 to 7, and only liveEvents has an error
     * handler, ReportActions 20. It runs on every onViewCreated, once per new view.
     */
    private fun setupCollectors() {
        collectSafely(liveViewModel.liveEvents, FragmentCallback(this, 4), onError = ReportActions(this, 20))
        collectSafely(detailsViewModel.selectedItems, FragmentCallback(this, 5))
        collectSafely(liveViewModel.showProgressInput, FragmentCallback(this, 6))
        collectSafely(jalveDorViewModel.selections, ActionHandler(4), FragmentCallback(this, 7))
    }

    private fun favoritesAdapterNeedsReset(rcv: RecyclerView): Boolean {
        // Both conditions are needed: the weak reference can be cleared while the list is
        // unchanged, and the list can hold a different adapter while the reference is still alive.
        return favoritesAdapterRef?.get() == null || rcv.adapter !is CasinoAdapter
    }

    /**
     * Saves code as the live filter, reloads details for the current sport, resets the paginator
     * header, empties the favorites list and reselects the sport in liveViewModel. The progress
     * view is shown and hidden within this one synchronous call.
     */
    fun showError(code: Int) {
        isLoading = true
        liveViewModel.filterStore.gateway.saveLiveFilter(code)
        ViewUtils.setVisible(binding!!.layoutProgress, true)
        detailsViewModel.loadItemDetails(detailsViewModel.lastUpdateTime, true)
        scrollDecoration?.currentHeader = null
        favoritesAdapterRef?.get()?.submitList(emptyList())
        ViewUtils.setVisible(binding!!.layoutProgress, false)
        liveViewModel.selectSport(detailsViewModel.lastUpdateTime)
    }

    fun selectSport(eventId: Long) {
        // Progress is shown only on the first call, while clearFavoritesOnSelect is still true.
        ViewUtils.setVisible(binding!!.layoutProgress, clearFavoritesOnSelect)
        // The id is stored before refresh so that refresh, and loadEvent at the end, use the new
        // sport.
        detailsViewModel.lastUpdateTime = eventId
        liveViewModel.refresh(detailsViewModel.lastUpdateTime)
        detailsViewModel.loadItemDetails(eventId, true)
        scrollDecoration?.currentHeader = null
        if (clearFavoritesOnSelect) {
            favoritesAdapterRef?.get()?.submitList(emptyList())
        }
        // For -2000 no match details are loaded and progress is hidden at once; any other id hides
        // the empty-details view and loads that sport's match details.
        if (eventId == -2000L) {
            showDetailsEmpty = false
            ViewUtils.setVisible(binding!!.layoutProgress, false)
            liveViewModel.selectSport(eventId)
        } else {
            ViewUtils.setVisible(binding!!.emptyDetails, false)
            liveViewModel.loadMatchDetails(eventId)
            liveViewModel.selectSport(eventId)
        }
        favoriteViewModel.loadCategory(eventId, true)
        favoriteViewModel.loadEvent(detailsViewModel.lastUpdateTime, true)
        // From here on, selections keep the current favorites list and skip the progress view.
        clearFavoritesOnSelect = false
    }

    /**
     * Dispatches on the event's subtype; when is used as a statement, so any other subtype is
     * ignored.
     */
    fun handleEvent(event: NavigationEvent) {
        when (event) {
            is OpenSportsEvent -> {
                navigator().openSport(event.sportId)
            }
            is AddRemoveSelection -> {
                jalveDorViewModel.selectSelection(event.selectionId)
            }

            is ChangeHeaderGame -> {
                // Sport events load first, and then the dialog opens. The safe casts skip the
                // dialog without error when the host activity is not a BaseActivity.
                liveViewModel.loadSportEvents(
                    sportId = event.eventId,
                    list = event.matchIds
                )

                ((activity as? FragmentActivity) as? BaseActivity)?.showChooseGameDialog(
                    sportId = event.tabId,
                    leagueId = event.leagueId,
                    eventId = event.gameId,
                    isLive = event.isLive,
                    onClick = LambdaDispatcher(21, event, this)
                )
            }

            is FavoriteLeagueClicked -> {
                // Only the event's value is saved; the shared filterViewModel is scoped to the
                // parent fragment.
                filterViewModel.saveFavoriteLeague(event.value)
            }
        }
    }


}
