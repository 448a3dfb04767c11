/*
 * Shows one sport's events under three tabs (time, region, antepost) in a single events list, with
 * a sports list above it, and turns clicks into navigation, ticket and view-model calls. The
 * selected tab, kept in the main view model, decides which adapter setupRecyclerAdapters puts in
 * place and which load refreshContent starts. selectTab and selectSport set the reload flags
 * before either of those runs. onStart resumes polling for the current sport, onStop stops it and
 * unsubscribes, and onDestroy releases the standard view model. Results come back through the
 * observers registered in onViewCreated, and list clicks come in through handleEvent.
 */
package app.sport.events

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.CasinoPromotionBinding
import app.util.Clock
import app.tracking.SportDeltaTracker
import activity.BaseActivity
import activity.showChooseGameDialog
import activity.BaseFragment2
import app.ui.callback.StatelessCallback
import app.ui.event.AddRemoveSelection
import app.ui.event.AddSelection
import app.ui.event.ChangeHeaderGame
import app.ui.event.EventHeaderClicked
import app.ui.event.FavoriteLeagueClicked
import app.ui.event.IgnoredEvent
import events.SearchItemEvent as NavigationEvent
import app.ui.event.OpenMarketSelection
import app.ui.event.OpenUrl
import app.ui.event.OpenSportsEvent
import app.ui.event.RegionEventHolder
import app.ui.event.SportEventHolder
import app.ui.event.SportsAdapter
import app.ui.extensions.PlaceholderList
import app.platform.ActionHandler
import app.ui.observe.observeData
import app.error.NotLoggedInError
import extensions.observeResult
import app.ui.recycler.EndlessScrollListener
import app.ui.recycler.ScrollPaginator
import viewholder.CasinoAdapter
import app.viewmodel.ContentViewModel
import app.viewmodel.EventsViewModel
import app.viewmodel.EventsPollingViewModel
import app.viewmodel.LiveSportsViewModel
import app.viewmodel.RegionsFetchCoroutine
import app.viewmodel.SportsViewModel
import app.viewmodel.StandardOutrightBySportLambda
import app.viewmodel.SuspendRefreshContinuation
import app.viewmodel.TicketViewModel
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.usecase.model.GetStandardEventValue
import be.evvaria.meridianbet.shared.ui.view.threelevel.ThreeLevelAdapter
import be.evvaria.meridianbet.shared.ui.view.widget.sport.SportTabFilter
import be.evvaria.meridianbet.shared.ui.view.widget.sport.SportTimeFilter
import com.google.android.gms.internal.measurement.f1_2
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.viewmodel.changeHeaderGame

class SportEventsFragment : BaseFragment2() {

    /**
     * Set only when onCreateView finds every required child, and read with !! everywhere else, so
     * methods that touch it must run after onCreateView.
     */
    internal var binding: CasinoPromotionBinding? = null

    /**
     * Each adapter is held weakly: it is reused while get() still returns it and is rebuilt once
     * it returns null.
     */
    internal var standardAdapterRef: WeakReference<CasinoAdapter>? = null
    internal var sportAdapterRef: WeakReference<SportsAdapter>? = null
    internal var outrightAdapterRef: WeakReference<ThreeLevelAdapter>? = null

    /**
     * Read from IS_NEXT_DATA only while false, so once true it stays true for the fragment's life;
     * when true it hides the tab filter and makes onStart set hour to "ALL".
     */
    private var isNextData = false

    /**
     * True when the main view model already held a sport id at onViewCreated; it then stops
     * onStart from replacing the hour with "ALL".
     */
    private var sportIdPreset = false

    /**
     * Assigned each time tab 0 is set up. Tabs 1 and 2 remove it inside a try, which also covers
     * the case where it was never assigned.
     */
    internal lateinit var headerItemDecoration: ScrollPaginator

    /**
     * viewModels() scopes these to the fragment, so sportId, selectedTab, hour and isInitialized
     * outlive a recreated view and are read again in onViewCreated and onStart.
     */
    private val mainViewModel: ContentViewModel by viewModels()

    private val standardViewModel: LiveSportsViewModel by viewModels()

    private val sportsViewModel: SportsViewModel by viewModels()
    private val regionViewModel: EventsViewModel by viewModels()
    private val eventViewModel: EventsPollingViewModel by viewModels()

    private val favoriteViewModel: TicketViewModel by viewModels()

    /**
     * A single instance is added on tab 0 and removed on tabs 1 and 2; removeOnScrollListener only
     * finds it because it is this same object.
     */
    private val scrollListener = EndlessScrollListener(SportEventsAction(this, 10), 0)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // missingId is set to each child's id before that child is looked up, so it always names
        // the check that failed.
        val view = inflater.inflate(2131558581, container, false)
        // Id of the view that is checked last, reported when it is missing
        var missingId = 2131362471
        // Example: if both recyclers exist but the tab filter does not, missingId was last set to
        // the tab filter's id, and that resource name is the one thrown below.
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362471) != null) {
            missingId = 2131363394
            val firstRecycler = ViewBindings.findChildViewById<RecyclerView>(view, 2131363394)
            if (firstRecycler != null) {
                missingId = 2131363411
                val secondRecycler = ViewBindings.findChildViewById<RecyclerView>(view, 2131363411)
                if (secondRecycler != null) {
                    missingId = 2131363595
                    val tabFilter = ViewBindings.findChildViewById<SportTabFilter>(view, 2131363595)
                    if (tabFilter != null) {
                        missingId = 2131363596
                        val timeFilter = ViewBindings.findChildViewById<SportTimeFilter>(view, 2131363596)
                        if (timeFilter != null) {
                            missingId = 2131364292
                            if (ViewBindings.findChildViewById<View>(view, 2131364292) != null) {
                                missingId = 2131364539
                                if (ViewBindings.findChildViewById<View>(view, 2131364539) != null) {
                                    missingId = 2131364540
                                    if (ViewBindings.findChildViewById<View>(view, 2131364540) != null) {
                                        missingId = 2131364541
                                        if (ViewBindings.findChildViewById<View>(view, 2131364541) != null) {
                                            // The cast holds only if the inflated root is a
                                            // ConstraintLayout.
                                            val root = view as ConstraintLayout
                                            // Only the two recyclers and the two filters are
                                            // passed on. The other four views are checked for
                                            // presence but not kept.
                                            binding = CasinoPromotionBinding(
                                                root,
                                                firstRecycler,
                                                secondRecycler,
                                                tabFilter,
                                                timeFilter,
                                                9
                                            )
                                            return root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The standard view model is released for the sport still held by the main view model.
        // lastVisitTime -1 means no recent visit, so the next onStart skips the staleness check
        // and polls every 8000.
        getStandardViewModel().release(getMainViewModel().sportId)
        SportDeltaTracker.lastVisitTime = -1
    }

    override fun onStart() {
        super.onStart()
        // Data older than five minutes is loaded again from scratch
        if (SportDeltaTracker.lastVisitTime != -1L && Clock.now() - SportDeltaTracker.lastVisitTime > 300000) {
            // With isInitialized false, selectSport runs further down and reloads the sport from
            // scratch.
            getMainViewModel().isInitialized = false
            SportDeltaTracker.lastVisitTime = -1
        }
        if (isNextData && !sportIdPreset)
            getMainViewModel().hour = "ALL"
        (binding!!.tabFilter as SportTabFilter).showIf(!isNextData)
        // Paging is switched off and the view model reset before refreshContent(false). For tab 0,
        // that call passes true to loadEvents only while isInitialized is still false.
        getMainViewModel().isPaging = false
        getMainViewModel().reset()
        getMainViewModel().refreshTrigger.postValue(Unit)
        refreshContent(false)
        if (getMainViewModel().isInitialized.not())
            // With no sport id set yet (-1), a fixed default id is selected instead.
            selectSport(
                if (getMainViewModel().sportId == -1L) 58 else getMainViewModel().sportId
            )
        // Set after selectSport, so later starts skip it until the staleness check clears the flag
        // again.
        getMainViewModel().isInitialized = true
        sportsViewModel.refreshTrigger.postValue(Unit)
        if (getMainViewModel().sportId != -1L)
            // Interval choice: lastVisitTime -1, or older than 300000 ms, gives 8000; a recent
            // positive time gives 700. Example: a visit 120000 ms ago gives 700, while no visit
            // gives 8000. This call comes after the 8000 call made inside selectSport.
            eventViewModel.updatePolling(
                getMainViewModel().sportId,
                if (SportDeltaTracker.lastVisitTime == -1L || Clock.now() - SportDeltaTracker.lastVisitTime > 300000) 8000.toLong() else if (SportDeltaTracker.lastVisitTime > 0) 700 else 8000,
                true
            )
    }

    override fun onStop() {
        super.onStop()
        // Sport id -1 and false are passed here, in contrast to the sport id and true passed by
        // onStart and selectSport.
        eventViewModel.updatePolling(-1, 8000, false)
        GlobalScope.launch(block = SportEventsTask(2))
        // Pairs with subscribe(sportId, true) in selectSport.
        eventViewModel.subscribe(getMainViewModel().sportId, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The standard view model's refresh runs on the IO dispatcher only before the first
        // completed onStart.
        if (getMainViewModel().isInitialized.not()) {
            val viewModel = getStandardViewModel()
            GlobalScope.launch(Dispatchers.IO, block = SuspendRefreshContinuation(viewModel, null))
        }

        arguments?.let {
            if (isNextData.not()) {
                isNextData = it.getBoolean("IS_NEXT_DATA")
            }

            // A sport id already held by the view model wins over the SPORT_ID argument. When the
            // argument is absent, getLong returns -1.
            if (getMainViewModel().sportId != -1L) {
                sportIdPreset = true
            } else {
                getMainViewModel().sportId = it.getLong("SPORT_ID", -1L)
                // Tab 2 is chosen without a load (isFromUser false), and the tab filter is moved
                // to match without a callback; onStart's refreshContent then loads antepost.
                if (it.getBoolean("ONLY_OUTRIGHT_STANDARD", false)) {
                    selectTab(2, false)
                    (binding!!.tabFilter as SportTabFilter).selectTab(getMainViewModel().selectedTab, false)
                }
            }
        }

        // Observers are registered again for each new view. Each result reaches this fragment
        // through a SportEventsAction with its own code.
        observeData(getMainViewModel().sportResult, StatelessCallback(7), SportEventsAction(this, 11))
        observeData(getStandardViewModel().standardEvents, SportEventsAction(this, 12))
        observeData(getMainViewModel().updateResult, SportEventsAction(this, 13))
        observeData(getRegionViewModel().regions, SportEventsAction(this, 14))
        observeData(getMainViewModel().eventResult, SportEventsAction(this, 15))
        observeData(getRegionViewModel().outrights, SportEventsAction(this, 0))
        observeData(getMainViewModel().errorState, SportEventsAction(this, 0))
        observeData(sportsViewModel.markets, ActionHandler(4), SportEventsAction(this, 1))
        observeData(sportsViewModel.selectedMarkets, SportEventsAction(this, 2))
        // A refused star (a guest's: NotLoggedInError) asks to sign in; the stars show the stored leagues again.
        observeResult(sportsViewModel.saveResultLiveData, {}, { error ->
            if (error == NotLoggedInError) navigator().openLogin()
            outrightAdapterRef?.get()?.notifyDataSetChanged()
        })

        val binding = binding!!
        // Must follow the binding check above; it reads binding!! and the selected tab to choose
        // the events adapter.
        setupRecyclerAdapters()
        (binding.timeFilter as SportTimeFilter).showIf(getMainViewModel().selectedTab == 0)

        val sportsRecycler = binding.sportsRecycler as RecyclerView
        // The animator is dropped so list updates are shown without item animations.
        sportsRecycler.itemAnimator = null
        var hadapter = sportAdapterRef?.get()
        // The sports adapter is built only when the weak reference has lost it, using the sport id
        // known at that moment. It is then attached to the recycler of the new view.
        if (hadapter == null) {
            hadapter = SportsAdapter(
                getMainViewModel().sportId,
                false,
                false,
                SportCallback(this, binding, 0)
            )
            sportAdapterRef = WeakReference(hadapter)
        }
        sportsRecycler.adapter = sportAdapterRef?.get()

        (binding.tabFilter as SportTabFilter).setTabs(
            SportEventsAction(this, 8),
            listOf(
                translate(R.string.label_time),
                translate(R.string.label_region),
                translate(R.string.label_antepost)
            )
        )

        (binding.tabFilter as SportTabFilter).selectTab(getMainViewModel().selectedTab, false)

        (binding.timeFilter as SportTimeFilter).setup(
            if (getMainViewModel().isInitialized) getMainViewModel().hour else if (isNextData) "ALL" else null,
            if (getMainViewModel().isInitialized) getMainViewModel().timeFilterOption else null,
            SportEventsAction(this, 9)
        )
    }

    /**
     * resetPage defaults to true. onStart passes false so an initialized tab 0 keeps its loaded
     * pages, while a first load always resets them.
     */
    fun refreshContent(resetPage: Boolean = true) {
        when (getMainViewModel().selectedTab) {
            0 -> {
                // The header decoration's current header is cleared so it starts fresh for the new
                // list.
                headerItemDecoration.currentHeader = null
                getMainViewModel().isPaging = false

                // The request carries the sport id, time option and hour, so a change to any of
                // them needs a new post through this method.
                getStandardViewModel().standardRequest.postValue(
                    GetStandardEventValue(
                        getMainViewModel().sportId,
                        getMainViewModel().timeFilterOption,
                        getMainViewModel().hour
                    )
                )
                getMainViewModel().loadEvents(!getMainViewModel().isInitialized || resetPage)
            }

            1 -> {
                val viewModel = getRegionViewModel()
                // Runs on IO in the region view model's scope, passing the expanded regions and
                // the current reloadRegions flag.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    RegionsFetchCoroutine(
                        viewModel,
                        getMainViewModel().sportId,
                        getRegionViewModel().expandedRegions,
                        getMainViewModel().reloadRegions
                    )()
                }
            }

            2 -> {
                // The previous antepost list is cleared before the new fetch, but only if the
                // recycler already holds a ThreeLevelAdapter.
                if ((binding!!.eventsRecycler as RecyclerView).adapter is ThreeLevelAdapter) {
                    ((binding!!.eventsRecycler as RecyclerView).adapter as ThreeLevelAdapter).submitList(emptyList())
                }

                val viewModel = getMainViewModel()
                // The outright fetch runs on IO in the main view model's scope for the current
                // sport.
                viewModel.viewModelScope.launch(
                    Dispatchers.IO,
                    block = StandardOutrightBySportLambda(viewModel, getMainViewModel().sportId)
                )
            }
        }
    }

    internal fun getStandardViewModel() = standardViewModel

    @JvmName("regionViewModelOf")
    fun getRegionViewModel() = regionViewModel

    @JvmName("mainViewModelOf")
    fun getMainViewModel() = mainViewModel

    /**
     * Called from onViewCreated and selectTab. Tab 0 adds the decoration and scroll listener, and
     * tabs 1 and 2 take them off again.
     */
    fun setupRecyclerAdapters() {
        when (getMainViewModel().selectedTab) {
            0 -> {
                (binding!!.eventsRecycler as RecyclerView).let {
                    it.itemAnimator = null
                    var standardAdapter = standardAdapterRef?.get()
                    // A new adapter is also built when the recycler holds another type, such as
                    // after coming back from tab 1 or 2.
                    if (standardAdapter == null || it.adapter !is CasinoAdapter) {
                        standardAdapter =
                                CasinoAdapter(
                                    SportEventsAction(this, 4),
                                    false
                                )
                        standardAdapterRef = WeakReference(standardAdapter)
                    }
                    it.itemAnimator = null
                    it.adapter = standardAdapter
                    // A fresh decoration bound to this recycler is built on each tab 0 setup and
                    // stored for later removal.
                    headerItemDecoration = ScrollPaginator(
                        recyclerView = it,
                        changeHeaderGame = SportEventsAction(this, 5),
                        addSelection = SportEventsAction(this, 7)
                    )
                    it.addItemDecoration(headerItemDecoration)
                    it.addOnScrollListener(scrollListener)
                }
            }

            1 -> {
                (binding!!.eventsRecycler as RecyclerView).let {
                    try {
                        it.removeOnScrollListener(scrollListener)
                        it.removeItemDecoration(headerItemDecoration)
                    } catch (e: java.lang.Exception) {
                    }

                    // The region adapter is kept across tab switches while the weak reference
                    // still returns it.
                    var outrightAdapter = outrightAdapterRef?.get()
                    if (outrightAdapter == null) {
                        outrightAdapter = ThreeLevelAdapter(SportEventsAction(this, 3))
                        outrightAdapterRef = WeakReference(outrightAdapter)
                    }
                    it.adapter = outrightAdapter
                    it.itemAnimator = null
                }
            }

            2 -> {
                (binding!!.eventsRecycler as RecyclerView).let {
                    try {
                        it.removeOnScrollListener(scrollListener)
                        it.removeItemDecoration(headerItemDecoration)
                    } catch (e: java.lang.Exception) {
                    }

                    // A new adapter is built only when the recycler has none, or has one that is
                    // not a ThreeLevelAdapter.
                    if (it.adapter == null || it.adapter !is ThreeLevelAdapter) {
                        it.adapter = ThreeLevelAdapter(SportEventsAction(this, 6))
                    }
                    it.itemAnimator = null

                }

            }
        }
    }

    /**
     * Order: store the id, show placeholders, mark all three tabs for reload, start polling at
     * 8000, load the current tab, then subscribe to the sport.
     */
    fun selectSport(id: Long) {
        getMainViewModel().sportId = id
        // Placeholder rows fill the time list until the new sport's events arrive.
        standardAdapterRef?.get()?.submitList(PlaceholderList.create(12, 2))
        getMainViewModel().setSport(id, false)
        getMainViewModel().reloadRegions = true
        getMainViewModel().reloadStandard = true
        getMainViewModel().reloadOutright = true
        eventViewModel.updatePolling(id, 8000, true)
        refreshContent()
        eventViewModel.subscribe(getMainViewModel().sportId, true)
    }

    fun selectTab(position: Int, isFromUser: Boolean = false) {
        // Re-selecting the current tab returns before anything is reset or reloaded.
        if (getMainViewModel().selectedTab == position) {
            return
        }
        // Expanded regions are cleared on each tab change, so the region tab opens collapsed.
        getRegionViewModel().expandedRegions.clear()

        getMainViewModel().reloadRegions = true
        getMainViewModel().reloadStandard = true
        getMainViewModel().reloadOutright = true
        getMainViewModel().selectedTab = position

        setupRecyclerAdapters()

        (binding!!.timeFilter as SportTimeFilter).showIf(position == 0)

        // Calls with isFromUser false only swap adapters; the load is then left to a later
        // refreshContent, such as the one in onStart.
        if (isFromUser) refreshContent()
    }

    /**
     * Each event type maps to one view-model or navigator call; IgnoredEvent does nothing.
     */
    fun handleEvent(event: NavigationEvent) {
        when (event) {
            is ChangeHeaderGame -> {
                // The standard view model is updated first. The chooser dialog only appears when
                // the host activity is a BaseActivity.
                getStandardViewModel().changeHeaderGame(event.sportType, event.sportId)
                (activity as? BaseActivity)?.showChooseGameDialog(
                    event.bottomView,
                    event.selectedGame,
                    event.groups,
                    event.type,
                    SportCallback(this, event, 1)
                )
            }

            is OpenUrl -> {
                navigator().openUrl(event.url)
            }

            is AddRemoveSelection -> {
                // On the region tab the expanded regions change and are fetched again with
                // reloadRegions false. On the time and antepost tabs an odds button's pick goes on
                // the ticket.
                if (getMainViewModel().selectedTab == 1) {
                    val viewModel = getRegionViewModel()
                    val expandedRegions = viewModel.expandedRegions
                    f1_2.f(expandedRegions, event.selectionId.toLong())

                    // The fetch reuses the sport id from the main view model.
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        RegionsFetchCoroutine(
                            viewModel,
                            getMainViewModel().sportId,
                            expandedRegions,
                            false
                        )()
                    }
                } else {
                    // The selection id is passed unchanged to the ticket view model.
                    favoriteViewModel.selectSelection(event.selectionId)
                }
            }

            is OpenSportsEvent -> {
                navigator().openEvent(event.eventId, false)
            }

            is RegionEventHolder -> {
                // Same call as for SportEventHolder except for the last flag, which is true here
                // and false there.
                navigator().openEventList(event.item, event.value, getMainViewModel().sportId, true)
            }

            is EventHeaderClicked -> {
                navigator().openEventHeader(event.sportId, getMainViewModel().sportId)
            }

            is IgnoredEvent -> {

            }

            is SportEventHolder -> {
                navigator().openEventList(event.item, event.value, getMainViewModel().sportId, false)
            }

            is AddSelection -> {
                if (getMainViewModel().selectedTab == 1) {
                    // Ids are only recorded here and no fetch is started: tab 1 stores into
                    // expandedRegions, and every other tab into expandedOutrights.
                    getRegionViewModel().expandedRegions.add(event.selectionId)
                } else {
                    getRegionViewModel().expandedOutrights.add(event.selectionId)
                }
            }

            is FavoriteLeagueClicked -> {
                // Its result comes back through the saveResultLiveData observer in onViewCreated.
                sportsViewModel.updateFavoriteLeague(event.value)
            }

            is OpenMarketSelection -> {
                // The updated choice reaches the selectedMarkets observer registered in
                // onViewCreated.
                sportsViewModel.selectMarket(event.value)
            }
        }
    }

}
