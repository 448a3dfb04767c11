/*
 * Shows a sport's content in one RecyclerView, and ContentViewModel.retryCount chooses the mode.
 * Mode 0 loads regions and leagues, mode 1 loads standard events under a ScrollPaginator
 * decoration, and mode 2 loads ante-post outrights. onCreateView builds the binding by hand.
 * onViewCreated reads region, sport and league ids from the arguments, registers observers, picks
 * the adapter for the mode, and then either opens the given league or reloads. Clicks from the
 * list reach onUiEvent, which updates the expanded region and league sets in LeaguesRepository,
 * posts new query values and reloads. onStart and onStop start a RestartTimerJob on
 * EventsPollingViewModel with true and the current ids, or with false and -1.
 */
package app.sport.events

import activity.BaseActivity
import activity.showChooseGameDialog
import activity.BaseFragment2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.usecase.model.GetLeaguesValue
import be.evvaria.meridianbet.core.usecase.model.GetStandardEventByRegionValue
import be.evvaria.meridianbet.core.usecase.model.ListenEventsByLeaguesValue
import be.evvaria.meridianbet.shared.ui.view.widget.inputs.NestedCoordinatorLayout
import be.evvaria.meridianbet.shared.ui.view.widget.sport.SportTabFilter
import be.evvaria.meridianbet.shared.ui.view.widget.sport.SportTimeFilter
import app.databinding.CasinoPromotionBinding
import cache.ViewCache
import viewholder.CasinoAdapter
import com.google.android.gms.internal.measurement.f1_2
import com.google.android.material.appbar.AppBarLayout
import app.ui.event.AddRemoveSelection
import app.ui.event.ChangeHeaderGame
import events.CloseEvent
import app.ui.event.FavoriteLeagueClicked
import events.LeagueClicked
import events.MatchClicked
import events.SearchItemEvent as NavigationEvent
import app.ui.event.OpenSportsEvent
import events.RegionAndLeagueClicked
import events.RegionClicked
import events.ResetEvent
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.observe.observeData
import app.ui.recycler.EndlessScrollListener
import app.ui.recycler.ScrollPaginator
import sportlist.SportListAdapter
import views.setVisible
import app.viewmodel.AppSessionViewModel
import app.viewmodel.ContentViewModel
import app.viewmodel.EventsViewModel
import app.viewmodel.EventsPollingViewModel
import viewmodel.GetOutrightsCoroutine
import app.viewmodel.LeaguesRepository
import app.viewmodel.LiveSportsViewModel
import app.viewmodel.refreshSuspend
import app.viewmodel.loadRegions
import app.viewmodel.RestartTimerJob
import app.viewmodel.SportsViewModel
import app.viewmodel.StandardOutrightBySportLambda
import app.viewmodel.StandardRegionsAndLeaguesCoroutine
import app.viewmodel.TicketViewModel
import app.viewmodel.toUIModel
import be.evvaria.meridianbet.core.room.model.EventModel

class SportFragment : BaseFragment2() {
    /**
     * Set in onCreateView and nulled in onDestroyView, so every binding!! in this class requires a
     * live view.
     */
    private var binding: CasinoPromotionBinding? = null
    /**
     * Both adapters are held weakly. setupAdapter reuses one while its reference still resolves
     * and builds a new one once it has been collected.
     */
    private var listAdapterRef: WeakReference<SportListAdapter>? = null
    private var expandableAdapterRef: WeakReference<CasinoAdapter>? = null

    private val filterViewModel: ContentViewModel by viewModels()
    private val standardEventsViewModel: LiveSportsViewModel by viewModels()
    private val leaguesViewModel: EventsViewModel by viewModels()
    private val regionsViewModel: SportsViewModel by viewModels()
    private val outrightViewModel: TicketViewModel by viewModels()
    val eventsViewModel: EventsPollingViewModel by viewModels()
    val sportViewModel: LeaguesRepository by viewModels()

    /** The session view model that keeps the player's balance, refreshed with the screen. */
    val balanceViewModel: AppSessionViewModel by viewModels()

    /**
     * -1 marks no id, and onStart skips polling while sportId is -1. getLong returns 0 for a
     * missing key, so after onViewCreated a missing SPORT_ID leaves 0, not -1.
     */
    private var regionId = -1L
    private var sportId = -1L
    /** The league the page opens with (openLeague), 0 when none. */
    private var leagueId = 0L
    /**
     * Flipped by the ScrollPaginator's second callback in mode 1 and passed to
     * StandardRegionsAndLeaguesCoroutine when mode 0 reloads.
     */
    private var expandAll = true
    private var headerItemDecoration: ScrollPaginator? = null
    /**
     * A single listener instance is kept, so the remove calls in setupAdapter detach the same
     * object that mode 1 adds.
     */
    private val scrollListener = EndlessScrollListener({ }, 0)

    /**
     * Inflates the layout and looks up each view the binding needs in a fixed order. The first
     * lookup that returns null stops the chain, and the method falls through to the exception
     * below.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558564, container, false)
        // id of the first required view that is missing, reported in the exception below
        var missingId = 2131361898
        if (ViewBindings.findChildViewById<AppBarLayout>(view, 2131361898) != null) {
            missingId = 2131362471
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362471) != null) {
                missingId = 2131363394
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131363394)
                if (recyclerView != null) {
                    missingId = 2131363595
                    val tabFilter = ViewBindings.findChildViewById<SportTabFilter>(view, 2131363595)
                    if (tabFilter != null) {
                        missingId = 2131363596
                        val timeFilter = ViewBindings.findChildViewById<SportTimeFilter>(view, 2131363596)
                        if (timeFilter != null) {
                            missingId = 2131364062
                            val title = ViewBindings.findChildViewById<TextView>(view, 2131364062)
                            if (title != null) {
                                binding = CasinoPromotionBinding(
                                    view as NestedCoordinatorLayout,
                                    recyclerView,
                                    tabFilter,
                                    timeFilter,
                                    title,
                                    8
                                )
                                ViewCache.items.clear()
                                return binding!!.root as NestedCoordinatorLayout
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed. For example, if the tab filter is missing, missingId
        // is still 2131363595 and its resource name goes into the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onStart() {
        super.onStart()
        // Polling restarts only once a sport is known. The job runs on the IO dispatcher in the
        // view model's scope, not in a scope owned by the fragment's view.
        if (sportId != -1L){
            val events = eventsViewModel
            events.viewModelScope.launch(Dispatchers.IO) { RestartTimerJob(events, true, regionId, sportId).run() }
        }
    }

    override fun onStop() {
        super.onStop()
        val events = eventsViewModel
        // On stop the job is started with false and -1 ids, whatever the current sport is.
        events.viewModelScope.launch(Dispatchers.IO) { RestartTimerJob(events, false, -1L, -1L).run() }
        standardEventsViewModel.loadLiveEvents(sportId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no reference to the destroyed view; any binding!! after
        // this point throws.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val sports = regionsViewModel
        sports.viewModelScope.launch(Dispatchers.IO) { sports.refreshSuspend() }
        // The ids must be read before the loads below, which all use them.
        arguments?.apply {
            regionId = getLong("REGION_ID")
            sportId = getLong("SPORT_ID")
            leagueId = getLong("LEAGUE_ID")
        }
        (binding!!.timeFilter as SportTimeFilter).setVisible(filterViewModel.retryCount == 1)

        val list = listOf(translate(R.string.label_region), translate(R.string.label_time), translate(R.string.label_antepost))
        (binding!!.tabFilter as SportTabFilter).setTabs({ }, list)
        // setupAdapter runs only here, so the adapter matches retryCount as it was when the view
        // was created.
        setupAdapter()

        (binding!!.timeFilter as SportTimeFilter).setData(null, null) { }

        observeData(leaguesViewModel.regionsData, { })

        observeData(sportViewModel.sportsData, { })

        observeData(sportViewModel.leaguesData, { })

        observeData(standardEventsViewModel.markets, { })

        // Only this observer feeds the list. EventModel items are kept, mapped to UI models and
        // submitted if the list adapter is still alive; the other observers have empty handlers.
        observeData(sportViewModel.eventsData, { events ->
            listAdapterRef?.get()?.submitList((events as List<*>?)?.filterIsInstance<EventModel>()?.map { it.toUIModel() })
        })

        observeData(leaguesViewModel.filtersData, { })

        observeData(regionsViewModel.leagueFavourites, { }, { })

        val content = filterViewModel
        // Outrights are requested with the sportId from the arguments, so this call must stay
        // after the arguments block.
        content.viewModelScope.launch(Dispatchers.IO, block = StandardOutrightBySportLambda(content, sportId))
        val leagues = leaguesViewModel
        leagues.viewModelScope.launch(Dispatchers.IO) { loadRegions(leagues, regionId, sportId) }
        // A positive leagueId opens that league; otherwise the current mode reloads. Both branches
        // end in reloadData, because the LeagueClicked handler also calls it.
        if (leagueId > 0) {
            // A league's page: its events are fetched from the server, from their first page each
            // time the page opens (the loader's paging is shared), and the league is opened.
            regionsViewModel.loadLeagues(sportId, leagueId, regionId, true)
            onUiEvent(LeagueClicked(leagueId))
        } else {
            reloadData()
        }
    }

    /** Loads the current mode's content again; every mode's load already asks the server afresh. */
    fun reload(refresh: Boolean) {
        reloadData()
    }

    private fun reloadData() {
        // A retryCount other than 0, 1 or 2 loads nothing.
        when (filterViewModel.retryCount) {
            0 -> {
                val sports = sportViewModel
                // The expanded sets are read on the calling thread and handed to the coroutine,
                // which then runs on IO.
                val expandedRegions = sportViewModel.expandedRegions
                val expandedLeagues = sportViewModel.expandedLeagues
                sports.viewModelScope.launch(Dispatchers.IO) {
                    StandardRegionsAndLeaguesCoroutine(
                        sports,
                        sportId,
                        expandedRegions,
                        expandedLeagues,
                        expandAll,
                        regionId
                    )()
                }
            }

            1 -> {
                // Mode 1 drops the decoration's current header before posting a standard-events
                // query for the sport, the region and the showAll flag.
                headerItemDecoration?.currentHeader = null
                standardEventsViewModel.standardEventsByRegion.postValue(
                    GetStandardEventByRegionValue(sportId, regionId, leaguesViewModel.showAll)
                )
                leaguesViewModel.loadEvents(sportId,regionId,true)
                //show standard
            }

            2 -> {
                //show ante post
                ((binding?.eventsRecycler as? RecyclerView)?.adapter as? SportListAdapter)?.let {
                    listAdapterRef?.get()?.submitList(
                        emptyList()
                    )
                }
                val leagues = leaguesViewModel
                leagues.viewModelScope.launch(Dispatchers.IO, block = GetOutrightsCoroutine(leagues, regionId, null))
            }
        }
    }


    private fun setupAdapter() {
        // Modes 0 and 2 set up the same SportListAdapter. Mode 1 installs CasinoAdapter, a new
        // ScrollPaginator and the scroll listener.
        when (filterViewModel.retryCount) {
            0 -> {
                (binding!!.eventsRecycler as RecyclerView).apply {
                    // Both removals run even when nothing was attached, and any exception from
                    // them is swallowed.
                    try {
                        removeOnScrollListener(scrollListener)
                        headerItemDecoration?.let {
                            this.removeItemDecoration(it)
                        }
                    } catch (ignored: Exception) {

                    }
                    // Item animations are turned off in every mode.
                    itemAnimator = null
                    var listAdapter = listAdapterRef?.get()
                    if (listAdapter == null) {
                        // Every adapter click is cast to the search-item event type and passed to
                        // onUiEvent, so an item of another type would throw there.
                        listAdapter = SportListAdapter({ onUiEvent(it as NavigationEvent) })
                        listAdapterRef = WeakReference(listAdapter)
                    }
                    adapter = listAdapter
                }
            }

            1 -> {
                (binding!!.eventsRecycler as RecyclerView).apply {
                    itemAnimator = null
                    var expandableAdapter = expandableAdapterRef?.get()
                    if (expandableAdapter == null) {
                        expandableAdapter = CasinoAdapter({

                        }, false)
                        expandableAdapterRef = WeakReference(expandableAdapter)
                    }
                    adapter = expandableAdapter
                    // A new ScrollPaginator is built on every mode-1 setup. Its second callback
                    // flips expandAll and returns the new value, so true becomes false and false
                    // becomes true.
                    headerItemDecoration = ScrollPaginator(
                        this,
                        {
                        },
                        {
                            expandAll = !expandAll

                            expandAll
                        }
                    )
                    addOnScrollListener(scrollListener)
                }
            }

            2 -> {
                (binding!!.eventsRecycler as RecyclerView).apply {
                    try {
                        removeOnScrollListener(scrollListener)
                        headerItemDecoration?.let {
                            this.removeItemDecoration(it)
                        }
                    } catch (ignored: Exception) {

                    }
                    itemAnimator = null
                    var listAdapter = listAdapterRef?.get()
                    if (listAdapter == null) {
                        listAdapter = SportListAdapter({ onUiEvent(it as NavigationEvent) })
                        listAdapterRef = WeakReference(listAdapter)
                    }
                    adapter = listAdapter
                }
            }
        }
    }

    /**
     * Dispatches events from the adapters. Navigation goes through fragmentManagerHolder, region
     * and league clicks update the expanded sets and reload, and a selection goes to
     * outrightViewModel. Favourites go to regionsViewModel, and ResetEvent and CloseEvent do
     * nothing.
     */
    fun onUiEvent(event: NavigationEvent) {
        when (event) {
            is ChangeHeaderGame -> {
                (activity as? BaseActivity)?.showChooseGameDialog(
                    event.bottomView,
                    event.selectedGame,
                    event.groups,
                    event.type
                ) {

                }
            }

            is OpenSportsEvent -> fragmentManagerHolder.open(event.eventId)
            is ResetEvent, is CloseEvent -> {

            }
            is RegionClicked -> {
                // The expanded-regions set and the region id go to f1_2.f. The query posted next
                // carries the expanded leagues, not the regions, and reloadData runs last.
                f1_2.f(sportViewModel.expandedRegions, event.regionId)
                sportViewModel.eventsByLeagues.postValue(
                    ListenEventsByLeaguesValue(
                        sportId,
                        sportViewModel.expandedLeagues
                    )
                )
                reloadData()
            }
            is MatchClicked -> {
                // The fragment's sportId travels with the event id and the live flag.
                fragmentManagerHolder.openEvent(event.eventId, event.isLive, sportId, true)
            }
            is LeagueClicked -> {
                f1_2.f(sportViewModel.expandedLeagues, event.leagueId)
                sportViewModel.eventsByLeagues.postValue(
                    ListenEventsByLeaguesValue(
                        sportId,
                        sportViewModel.expandedLeagues
                    )
                )
                // A league click also posts the expanded leagues as the leagues-by-region query,
                // which a region click does not.
                sportViewModel.leaguesByRegion.postValue(GetLeaguesValue(sportViewModel.expandedLeagues))
                reloadData()

            }
            is RegionAndLeagueClicked -> {
                f1_2.f(sportViewModel.expandedRegions, event.regionId)
                // The same region id goes to f1_2.f for both expandedRegions and regionStates
                // before the two queries are posted and the mode reloads.
                f1_2.f(sportViewModel.regionStates, event.regionId)
                sportViewModel.eventsByLeagues.postValue(
                    ListenEventsByLeaguesValue(
                        sportId,
                        sportViewModel.expandedLeagues
                    )
                )
                sportViewModel.leaguesByRegion.postValue(GetLeaguesValue(sportViewModel.expandedLeagues))
                reloadData()
            }
            is AddRemoveSelection -> {
                outrightViewModel.selectSelection(event.selectionId)
            }
            is FavoriteLeagueClicked -> regionsViewModel.saveFavoriteLeague(event.value)

        }
    }
}
