/*
 * Builds the home screen: it binds a layout with an app bar, a promo pager, a casino widget,
 * several section lists and a paged highlights list, attaches adapters to them, observes
 * view-model data and routes taps to navigation and dialogs. onCreateView fills binding, and
 * onViewCreated then runs its setup steps in a fixed order, because later steps dereference
 * binding with !! and submit lists through adapters made earlier. For each section, data already
 * held in homeConfigViewModel.cache is shown at once; otherwise a request is posted or
 * placeholders fill the list. onStart and onStop switch the polling updates on and off around the
 * visible lifetime. The boost section splits events by booster type, and the chosen filter is kept
 * in the view model.
 */
package app.home

import activity.ActivityCallback
import activity.BaseActivity
import activity.showChooseGameDialog
import activity.BaseFragment
import app.callbacks.ChooseGameCallback
import app.casinowidget.CasinoWidgetEvent
import app.casinowidget.OpenCasinoPage
import app.casinowidget.PlayCasinoGame
import app.databinding.HomeFragmentBinding
import app.databinding.SectionHeaderBinding
import app.ui.observe.observeData
import app.home.BoostFilterClickListener
import viewholder.CasinoAdapter
import app.ui.callback.StatelessCallback as ScrollCallback
import app.observers.FragmentObserver
import app.paging.ScrollPaginator
import app.promo.PromoAdapter
import app.ticket.TicketMapper
import app.ui.click.BraraTroEventAdapter
import app.ui.click.CompositeAdapter
import app.ui.click.EventsAdapter
import app.ui.click.SingleBoostAdapter
import app.ui.dialogs.ShowHtmlUrlDialog
import app.ui.event.AddRemoveSelection
import app.ui.event.ChooseGameEvent
import events.SearchItemEvent as NavigationEvent
import app.ui.event.OpenGameEvent
import app.ui.event.OpenPageEvent
import app.ui.event.OpenSportsEvent
import app.ui.event.OpenUrl
import app.util.HighlightPlaceholders
import app.util.getScreenHeight
import app.util.openInBrowser
import extensions.setVisible
import app.viewmodel.AppSessionViewModel
import app.viewmodel.EventsPollingViewModel
import app.viewmodel.FooterViewModel
import app.viewmodel.LiveSportsViewModel
import app.viewmodel.SportViewModel
import app.viewmodel.TicketViewModel
import content.ContentState

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.common.util.ThemeUtil
import be.evvaria.meridianbet.core.modelui.EventPlaceHolderUI
import be.evvaria.meridianbet.core.room.model.BraraTroEventUI
import be.evvaria.meridianbet.core.room.model.BraraTroPlaceHolderUI
import be.evvaria.meridianbet.shared.ui.view.home.`NewHomeFragment$initListeners$1`
import be.evvaria.meridianbet.shared.ui.view.widget.casino.HomeCasinoWidget
import be.evvaria.meridianbet.shared.ui.view.widget.inputs.NestedCoordinatorLayout
import be.evvaria.meridianbet.shared.ui.view.widget.pager.CustomPromoViewPager

import com.google.android.material.appbar.AppBarLayout

import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.viewmodel.selectGame
import app.viewmodel.gameChanges

/**
 * View state lives in binding and the adapter references, while data, cache and the boost filter
 * live in fragment-scoped view models, which outlive a recreated view.
 */
class HomeFragment : BaseFragment() {

    /**
     * Null until onCreateView finds every required view; later methods use binding!!, so they
     * throw if called before then.
     */
    var binding: HomeFragmentBinding? = null
    /**
     * A new paginator over highlightsRecycler is made on each call to initRecyclerViewsAdapters,
     * and requestData clears its lastRequest on every load.
     */
    var scrollPaginator: ScrollPaginator? = null

    /**
     * The field names do not match the lists they feed: braraTroAdapter feeds featuredRecycler,
     * singleBoostAdapter feeds braraTroRecycler, boostEventsAdapter feeds casinoRecycler,
     * braraTroEventAdapter feeds liveRecycler, and casinoAdapter feeds highlightsRecycler.
     */
    var promoAdapter: WeakReference<PromoAdapter>? = null
    /**
     * Every setup step checks get() with !is, which is true both for an unset field and for a
     * cleared reference, and builds a new adapter only then; otherwise the same adapter is
     * reattached to the new lists.
     */
    var braraTroAdapter: WeakReference<BraraTroEventAdapter>? = null
    var singleBoostAdapter: WeakReference<SingleBoostAdapter>? = null
    var boostEventsAdapter: WeakReference<EventsAdapter>? = null
    var braraTroEventAdapter: WeakReference<CompositeAdapter>? = null
    var casinoAdapter: WeakReference<CasinoAdapter>? = null

    /**
     * Each delegate creates its view model lazily on first access, scoped to this fragment; the
     * field names do not follow the types, for example homeViewModel holds a LiveSportsViewModel.
     */
    internal val homeViewModel: LiveSportsViewModel by viewModels()
    val braraTroViewModel: EventsPollingViewModel by viewModels()
    val homeConfigViewModel: FooterViewModel by viewModels()
    val eventsViewModel: SportViewModel by viewModels()
    val casinoViewModel: TicketViewModel by viewModels()
    private val sportsViewModel: AppSessionViewModel by viewModels()

    /** The session view model that keeps the player's balance, refreshed with the screen. */
    val balanceViewModel: AppSessionViewModel
        get() = sportsViewModel

    /** The loading and refresh state of the sections, for the section handlers. */
    private val homeStateViewModel: HomeStateViewModel by viewModels()

    /** The list of home rows, when the layout has one. */
    var homeListAdapter: WeakReference<CompositeAdapter>? = null

    /**
     * getHomeViewModel and getProgressViewModel return the same instance, so callers using either
     * name share one state.
     */
    fun getHomeViewModel(): HomeStateViewModel = homeStateViewModel

    fun getProgressViewModel(): HomeStateViewModel = homeStateViewModel

    /**
     * Returns homeViewModel, the view model whose startUpdates and stopUpdates this fragment
     * calls.
     */
    fun getReloadViewModel(): LiveSportsViewModel = homeViewModel

    /**
     * The property casinoViewModel already compiles to a JVM getter named getCasinoViewModel, so
     * this function needs another JVM name to avoid a signature clash; Java callers see
     * casinoViewModelOf.
     */
    @JvmName("casinoViewModelOf")
    fun getCasinoViewModel(): TicketViewModel = casinoViewModel

    /**
     * Returns braraTroViewModel, whose featured, live and boost updates onStart enables and onStop
     * disables.
     */
    fun getSportsRepository(): EventsPollingViewModel = braraTroViewModel

    /** An empty content hides the highlights list; loading or shown content shows it. */
    fun applyContentState(state: ContentState) {
        binding?.highlightsRecycler?.setVisible(state !is ContentState.Empty)
    }

    /**
     * Made once with the fragment, so onStart adds and onStop removes the same instance; a fresh
     * observer on each start would leave the earlier one registered.
     */
    val visibilityObserver = FragmentObserver(this, 1)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the view this method
        // returns.
        val view = inflater.inflate(R.layout.home_fragment, container, false)
        // Binds the layout's views by id; the id of the first missing view is reported.
        var id = 2131361898
        // run is inline, so return view inside it returns from onCreateView, while return@run only
        // leaves the block and falls through to the throw with id still naming the view that was
        // not found.
        run {
            val appBar = ViewBindings.findChildViewById<AppBarLayout>(view, id) ?: return@run
            id = 2131361934
            // The result is unused, but the lookup still makes the view required: if it is
            // missing, creation fails just as for the views that are kept.
            ViewBindings.findChildViewById<Barrier>(view, id) ?: return@run
            id = 2131361949
            val braraTroHeader =
                SectionHeaderBinding.bind(ViewBindings.findChildViewById<View>(view, id) ?: return@run)
            id = 2131362016
            val braraTroButton = ViewBindings.findChildViewById<Button>(view, id) ?: return@run
            id = 2131362079
            val singleBoostButton = ViewBindings.findChildViewById<Button>(view, id) ?: return@run
            id = 2131362116
            val casinoHeader =
                SectionHeaderBinding.bind(ViewBindings.findChildViewById<View>(view, id) ?: return@run)
            id = 2131362199
            val braraTroContainer =
                ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = 2131362200
            val casinoContainer =
                ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = 2131362201
            val featuredContainer =
                ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = 2131362234
            val promoPager =
                ViewBindings.findChildViewById<CustomPromoViewPager>(view, id) ?: return@run
            id = 2131362372
            val featuredHeader =
                SectionHeaderBinding.bind(ViewBindings.findChildViewById<View>(view, id) ?: return@run)
            id = 2131362471
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = 2131362927
            val casinoWidget =
                ViewBindings.findChildViewById<HomeCasinoWidget>(view, id) ?: return@run
            id = 2131363379
            val braraTroRecycler = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@run
            id = 2131363381
            val casinoRecycler = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@run
            id = 2131363395
            val featuredRecycler = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@run
            id = 2131363411
            val liveRecycler = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@run
            id = 2131363412
            val highlightsRecycler =
                ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@run
            // The root view must be a NestedCoordinatorLayout; any other root type makes this cast
            // throw ClassCastException.
            binding = HomeFragmentBinding(
                view as NestedCoordinatorLayout, appBar, braraTroHeader, braraTroButton,
                singleBoostButton, casinoHeader, braraTroContainer, casinoContainer, featuredContainer,
                promoPager, featuredHeader, casinoWidget, braraTroRecycler, casinoRecycler,
                featuredRecycler, liveRecycler, highlightsRecycler
            )
            return view
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * When skipStart is set, neither the observer nor the updates are started; onStop still
     * removes and disables them, which is harmless because removing an unregistered LiveData
     * observer does nothing.
     */
    override fun onStart() {
        super.onStart()

        if (homeConfigViewModel.skipStart) {
            return
        } else {
            // Registered against viewLifecycleOwner, so delivery stops when the view is destroyed
            // even if onStop has not removed the observer yet.
            homeConfigViewModel.visibilityState.observe(viewLifecycleOwner, visibilityObserver)

            braraTroViewModel.setFeaturedUpdates(true)
            braraTroViewModel.setLiveUpdates(true)
            braraTroViewModel.setBoostUpdates(true)

            // requestData, which runs earlier from onViewCreated, also calls startUpdates, so on
            // the first show this runs a second time.
            homeViewModel.startUpdates()
        }

    }

    /**
     * Undoes onStart: the observer is removed and all three polling flags and the home updates are
     * turned off while the screen is not visible.
     */
    override fun onStop() {
        super.onStop()

        homeConfigViewModel.visibilityState.removeObserver(visibilityObserver)
        braraTroViewModel.setLiveUpdates(false)
        braraTroViewModel.setFeaturedUpdates(false)
        braraTroViewModel.setBoostUpdates(false)

        homeViewModel.stopUpdates()

        (binding!!.highlightsRecycler.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
    }

    /**
     * The order matters: binding must be set up by initViews and the adapters created before
     * initListeners and requestData submit lists through the weak references, since a null
     * reference makes those ?. submits drop the data silently; initNavigationHelper creates the
     * promo adapter ahead of loadPromos.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        initRecyclerViewsAdapters()
        initListeners()
        requestData()
        initNavigationHelper()
        loadPromos()
    }

    /**
     * Only labels, icons and static visibility are set here; list contents come later from the
     * adapters and observers.
     */
    private fun initViews() {
        binding!!.apply {
            casinoHeader.title.text = translate(R.string.label_casino)
            featuredHeader.title.text = translate(R.string.featured_matches)
            braraTroHeader.title.text = translate(R.string.betbooster_label)
            braraTroButton.text = translate(R.string.betbooster_label)
            singleBoostButton.text = translate(R.string.single_boots_label)

            featuredHeader.icon.setBackgroundResource(R.drawable.featued_matches_icon)
            braraTroHeader.icon.setBackgroundResource(R.drawable.braratro_ic)
            casinoHeader.icon.setBackgroundResource(R.drawable.casino_home_icon)

            // The enableHomeCasino flag of com.bumptech.glide.e_2.h decides visibility, and a null
            // holder counts as false, so the casino section stays hidden.
            casinoContainer.setVisible(
                com.bumptech.glide.e_2.h?.enableHomeCasino ?: false
            )

            // Turning off item animations makes frequent list updates replace rows in place
            // instead of animating each change.
            featuredRecycler.itemAnimator = null
            braraTroRecycler.itemAnimator = null
        }
    }

    private fun initRecyclerViewsAdapters() {

        binding!!.apply {

            // The local variable keeps a strong reference while it is used here, so the adapter
            // cannot be collected between creation and attaching.
            var featuredAdapter = braraTroAdapter?.get()
            if (featuredAdapter !is BraraTroEventAdapter) {
                featuredAdapter = BraraTroEventAdapter(HomeCallback(this@HomeFragment, 23), false)
                braraTroAdapter = WeakReference(featuredAdapter)
            }

            var boostAdapter = singleBoostAdapter?.get()
            if (boostAdapter !is SingleBoostAdapter) {
                boostAdapter = SingleBoostAdapter(false, HomeCallback(this@HomeFragment, 24))
                singleBoostAdapter = WeakReference(boostAdapter)
            }

            featuredRecycler.adapter = featuredAdapter
            braraTroRecycler.adapter = boostAdapter

            // With no cached featured matches, five placeholders keyed "placeholder_0" to
            // "placeholder_4" fill the list until a real list is submitted.
            if (homeConfigViewModel.cache.featuredMatches.isEmpty())
                braraTroAdapter?.get()?.submitList(List(5) { index ->
                    EventPlaceHolderUI("placeholder_$index")
                })

            // Likewise, five boost placeholders with ids "0" to "4" show while no boost events are
            // cached.
            if (homeConfigViewModel.cache.braraTroEvents.isEmpty())
                singleBoostAdapter?.get()?.submitList(List(5) { index ->
                    BraraTroPlaceHolderUI("$index")
                })

            casinoRecycler.itemAnimator = null

            var eventsAdapter = boostEventsAdapter?.get()
            if (eventsAdapter !is EventsAdapter) {
                eventsAdapter = EventsAdapter(activity, HomeCallback(this@HomeFragment, 1))
                boostEventsAdapter = WeakReference(eventsAdapter)
            }

            casinoRecycler.adapter = eventsAdapter

            liveRecycler.itemAnimator = null

            var liveAdapter = braraTroEventAdapter?.get()
            if (liveAdapter !is CompositeAdapter) {
                val sportId = eventsViewModel.sportId
                liveAdapter = CompositeAdapter(
                    HomeCallback(this@HomeFragment, 2),
                    HomeCallback(this@HomeFragment, 3)
                )
                braraTroEventAdapter = WeakReference(liveAdapter)
            }
            liveRecycler.adapter = liveAdapter

            // With no cached live events, the live list is scrolled back to its first row.
            if (homeConfigViewModel.cache.liveEvents.isEmpty())
                liveRecycler.smoothScrollToPosition(0)

            var highlightsAdapter = casinoAdapter?.get()
            if (highlightsAdapter !is CasinoAdapter) {
                highlightsAdapter = CasinoAdapter(HomeCallback(this@HomeFragment, 4), true)
                casinoAdapter = WeakReference(highlightsAdapter)
            }

            highlightsRecycler.adapter = highlightsAdapter
            highlightsRecycler.itemAnimator = null

            // Highlight placeholders are shown only when the stored app bar offset is still 0 and
            // no highlights are cached; a restored, scrolled offset keeps the list as it is.
            if (homeConfigViewModel.appBarOffset == 0 && homeConfigViewModel.getHighlights(false).isEmpty())
                casinoAdapter?.get()?.submitList(HighlightPlaceholders.create(0, 3))

            // Kept in the field so requestData can clear its lastRequest; the meaning of the
            // callback numbers and the final 2 lies inside ScrollPaginator and HomeCallback.
            scrollPaginator = ScrollPaginator(
                highlightsRecycler,
                HomeCallback(this@HomeFragment, 5),
                HomeCallback(this@HomeFragment, 17),
                ScrollCallback(6),
                2
            )

            val fragmentContext = context
            // A null context, as in a detached fragment, skips this branch, and the sections keep
            // their layout backgrounds.
            if (fragmentContext != null && ThemeUtil.isNM(fragmentContext)) {
                braraTroContainer.setBackgroundResource(R.drawable.background_betbooster_gradient)
                featuredContainer.setBackgroundResource(R.drawable.background_featurematches_gradient)
                casinoContainer.setBackgroundResource(R.drawable.background_casino_home_gradient)
                highlightsRecycler.setBackgroundResource(R.drawable.background_highlights_gradient)
            }

        }
    }

    /**
     * Each observeData call links one LiveData to a HomeCallback that selects its handler by
     * number; handler 25 receives three sources (dialogLive, progressLive and gameChanges), and
     * homeState gets two callbacks.
     */
    private fun initListeners() {
        observeData(eventsViewModel.eventsState, HomeCallback(this, 15))
        observeData(homeConfigViewModel.accountResult, HomeCallback(this, 13))
        observeData(homeConfigViewModel.highlightsResult, HomeCallback(this, 11))
        observeData(homeConfigViewModel.favoritesResult, HomeCallback(this, 22))

        // The flag is read only once here, so casino observers are not added if it turns true
        // later.
        if (com.bumptech.glide.e_2.h?.enableHomeCasino ?: false) {
            observeData(homeConfigViewModel.casinoGamesResult, HomeCallback(this, 12))
            observeData(homeConfigViewModel.casinoWidgetResult, HomeCallback(this, 8))
        }

        observeData(homeViewModel.homeState, HomeCallback(this, 6), HomeCallback(this, 7))
        observeData(homeConfigViewModel.featuredResult, HomeCallback(this, 9))
        observeData(homeConfigViewModel.liveResult, HomeCallback(this, 10))
        observeData(eventsViewModel.scrollPosition, HomeCallback(this, 0))
        observeData(homeViewModel.bannerState, HomeCallback(this, 18))
        observeData(casinoViewModel.selectedGame, HomeCallback(this, 19))
        observeData(casinoViewModel.gamesState, HomeCallback(this, 20))
        observeData(casinoViewModel.accountState, HomeCallback(this, 21))
        observeData(casinoViewModel.dialogLive, HomeCallback(this, 25))
        observeData(casinoViewModel.progressLive, HomeCallback(this, 25))
        observeData(casinoViewModel.gameChanges(Unit), HomeCallback(this, 25))
        observeData(homeStateViewModel.braraTroRefresh, HomeCallback(this, 26))

        binding!!.apply {

            (appBar.layoutParams as CoordinatorLayout.LayoutParams).behavior =
                `NewHomeFragment$initListeners$1`()

            appBar.addOnOffsetChangedListener(EventListener(this@HomeFragment))
            casinoWidget.setListener(HomeCallback(this@HomeFragment, 14))

            // The saved appBarOffset is reapplied to the new behavior, so a recreated view opens
            // at the same app bar scroll position.
            val behaviour =
                (appBar.layoutParams as CoordinatorLayout.LayoutParams).behavior as AppBarLayout.Behavior?
            behaviour?.setTopAndBottomOffset(homeConfigViewModel.appBarOffset)

            // Each button gets its listener from its own BoostFilterClickListener instance.
            braraTroButton.setOnClickListener(BoostFilterClickListener(this@HomeFragment).onHeaderFilterBoostClickListener)

            singleBoostButton.setOnClickListener(BoostFilterClickListener(this@HomeFragment).onSingleBoostClickListener)
        }
    }

    /**
     * The same pattern repeats for each section: cached data is submitted at once, otherwise a
     * request LiveData is posted; postValue delivers on the main thread later, after this method
     * returns.
     */
    private fun requestData() {

        casinoViewModel.refresh.postValue(Unit)

        eventsViewModel.resetSelection()

        homeViewModel.startUpdates()

        // Cleared on every load, so the paginator does not keep the request from the previous
        // view.
        scrollPaginator?.lastRequest = null

        if (com.bumptech.glide.e_2.h?.enableHomeCasino ?: false) {

            // The widget and game lists are filled or requested only when the casino flag is on,
            // matching the observers registered in initListeners.
            if (homeConfigViewModel.cache.casinoWidgetItems.isNotEmpty()) {
                binding!!.casinoWidget.setItems(homeConfigViewModel.cache.casinoWidgetItems)
            } else {
                homeConfigViewModel.casinoWidgetRequest.postValue(Unit)
            }

            if (homeConfigViewModel.cache.casinoGames.isNotEmpty()) {
                boostEventsAdapter?.get()?.submitList(homeConfigViewModel.cache.casinoGames)
            } else {
                homeConfigViewModel.casinoGamesRequest.postValue(Unit)
            }
        }

        // Only cached boost events are applied here; an empty cache leaves the placeholders from
        // initRecyclerViewsAdapters in place.
        if (homeConfigViewModel.cache.braraTroEvents.isNotEmpty()) {
            updateBraraTroSection(homeConfigViewModel.cache.braraTroEvents)
        }

        sportsViewModel.refreshSession()

        // Featured matches are requested on every load, even when the cache is already shown
        // below.
        homeConfigViewModel.featuredRequest.postValue(Unit)

        // hasHighlights records which branch ran: false means highlights and favorites were
        // requested, true means the cached list from getHighlights(true) was shown and
        // HighlightsJob started on the main thread.
        if (homeConfigViewModel.getHighlights(false).isEmpty()) {
            homeConfigViewModel.hasHighlights = false
            homeConfigViewModel.highlightsRequest.postValue(Unit)
            homeConfigViewModel.favoritesRequest.postValue(Unit)
        } else {
            homeConfigViewModel.hasHighlights = true
            casinoAdapter?.get()?.submitList(homeConfigViewModel.getHighlights(true))
            GlobalScope.launch(Dispatchers.Main, block = HighlightsJob(this, null))
        }

        // Cached featured matches are shown immediately and FeaturedMatchesJob starts; otherwise
        // hasFeaturedMatches is set to false and the placeholders remain.
        if (homeConfigViewModel.cache.featuredMatches.isNotEmpty()) {
            homeConfigViewModel.hasFeaturedMatches = true
            braraTroAdapter?.get()
                ?.submitList(homeConfigViewModel.cache.featuredMatches)
            GlobalScope.launch(Dispatchers.Main, block = FeaturedMatchesJob(this, null))
        } else
            homeConfigViewModel.hasFeaturedMatches = false

        if (homeConfigViewModel.cache.liveEvents.isNotEmpty()) {
            braraTroEventAdapter?.get()
                ?.submitList(
                    homeConfigViewModel.cache.liveEvents
                )
        }

        eventsViewModel.loadEvents()

        // Unlike the GlobalScope jobs above, this job belongs to lifecycleScope, which cancels it
        // when the fragment is destroyed.
        lifecycleScope.launch(block = ViewLifecycleJob(this, null))
    }

    /**
     * The promo pager is sized to a third of the screen height with integer division, for example
     * 2400 px gives 800 px; reassigning layoutParams makes the new height take effect.
     */
    private fun initNavigationHelper() {

        initPromoAdapter()

        val navigationView = binding!!.promoPager
        val screenHeight = getScreenHeight(activity)
        val layoutParams = navigationView.layoutParams
        layoutParams.height = screenHeight / 3
        navigationView.layoutParams = layoutParams

        navigationView.setBackgroundColor(
            navigationView.context.getColor(
                R.color.meridianDefaultLight
            )
        )

    }

    /**
     * Safe to call repeatedly: an adapter is created only when none is held or the reference was
     * cleared.
     */
    fun initPromoAdapter() {
        if (promoAdapter?.get() !is PromoAdapter)
            promoAdapter = WeakReference(PromoAdapter(HomeActionHandler(this)))
    }

    /**
     * A widget event of any other type, or an activity that is not a BaseActivity, leads to no
     * action.
     */
    fun handleCasinoWidgetEvent(event: CasinoWidgetEvent) {
        when (event) {
            is PlayCasinoGame -> {
                (activity as? BaseActivity)?.showCasinoPlayDialog(event.game)
            }

            is OpenCasinoPage -> {
                navigator().activity.navigateToCasino(event.item.parentType, event.item.casinoPageId)
            }
        }
    }

    /**
     * Events are matched in order and at most one branch runs; other event types are ignored, and
     * each BaseActivity call is skipped when the activity has another type.
     */
    fun handleNavigationEvent(event: NavigationEvent) {
        if (event is ChooseGameEvent) {
            // The game is selected in homeViewModel before the dialog opens, and the dialog's
            // ChooseGameCallback receives the event.
            homeViewModel.selectGame(event.category, event.gameId)
            (activity as? BaseActivity)?.showChooseGameDialog(
                event.title,
                event.imageUrl,
                event.description,
                event.modes,
                ChooseGameCallback(14, event, this)
            )
        } else if (event is OpenPageEvent) {
            // After opening the page, the bottom bar selection is set with -1.
            navigator().openMenuPage(event.page)
            (activity as? BaseActivity)?.selectBottomItem(-1)
        } else if (event is OpenGameEvent) {
            (activity as? BaseActivity)?.showCasinoPlayDialog(event.game)
        } else if (event is OpenSportsEvent) {
            // Type 2 opens the event through openLiveEvent and selects bottom item 20; any other
            // type opens it through openEvent and selects 23.
            if (event.type == 2) {
                navigator().openLiveEvent(event.eventId)
                (activity as? BaseActivity)?.selectBottomItem(20)
            } else {
                navigator().openEvent(event.eventId, false)
                (activity as? BaseActivity)?.selectBottomItem(23)
            }
        } else if (event is AddRemoveSelection) {
            casinoViewModel.selectSelection(event.selectionId)
        } else if (event is OpenUrl) {
            // External links go to the browser; others open in a ShowHtmlUrlDialog that is not
            // full screen, has no title or close button, and reports its dismissal to the
            // activity.
            if (event.isExternal) {
                (activity as? BaseActivity)?.openInBrowser(event.url)
            } else {
                val baseActivity = activity as? BaseActivity
                if (baseActivity != null) {
                    val dialog = ShowHtmlUrlDialog()
                    dialog.url = event.url
                    dialog.htmlContent = null
                    dialog.showTitle = false
                    dialog.showCloseButton = false
                    dialog.fullScreen = false
                    dialog.onDismiss = ActivityCallback(baseActivity, 2)
                    dialog.show(baseActivity.supportFragmentManager, "ShowHtmlUrlDialog")
                }
            }
        }
    }

    /**
     * The container shows only when the list is non-empty and enableHomePageBraraTro is true. An
     * empty list hides it and returns, leaving the buttons and the adapter contents unchanged.
     */
    fun updateBraraTroSection(list: List<BraraTroEventUI>) {
        binding!!.braraTroContainer.setVisible(
            list.isNotEmpty() && (com.bumptech.glide.e_2.h?.enableHomePageBraraTro ?: false)
        )

        if (list.isEmpty()) return

        // Events whose boosterType is neither "BET_BOOST" nor "SINGLE_BOOST" land in neither list
        // and are never shown.
        var betBoostsEvents =
            list.filter { event -> event.boosterType == "BET_BOOST" }
        val singeBoostEvents =
            list.filter { event -> event.boosterType == "SINGLE_BOOST" }

        binding!!.braraTroButton.setVisible(betBoostsEvents.isNotEmpty())
        binding!!.singleBoostButton.setVisible(singeBoostEvents.isNotEmpty())

        // A stored filter counts only while the button it names (0 for bets, otherwise singles) is
        // visible; for example, filter 1 with no single boosts falls back to the default, which
        // prefers bet boosts whenever there are any.
        val selectBets =
            if (homeConfigViewModel.selectedBoostFilter != null && (if (homeConfigViewModel.selectedBoostFilter == 0) binding!!.braraTroButton else binding!!.singleBoostButton).visibility == View.VISIBLE)
                homeConfigViewModel.selectedBoostFilter == 0
            else
                betBoostsEvents.isNotEmpty()

        val selectSingles =
            if (homeConfigViewModel.selectedBoostFilter != null && (if (homeConfigViewModel.selectedBoostFilter == 0) binding!!.braraTroButton else binding!!.singleBoostButton).visibility == View.VISIBLE)
                homeConfigViewModel.selectedBoostFilter == 1
            else
                betBoostsEvents.isEmpty() && singeBoostEvents.isNotEmpty()

        binding!!.braraTroButton.isSelected = selectBets
        binding!!.singleBoostButton.isSelected = selectSingles

        // From here on, betBoostsEvents holds whichever list is shown; for example, a list made
        // only of other booster types hides both buttons, selects neither, and submits an empty
        // singles list.
        if (!binding!!.braraTroButton.isSelected) {
            betBoostsEvents = singeBoostEvents
        }

        // The selections are mapped from the same list that is submitted next, so both match the
        // active filter.
        singleBoostAdapter?.get()?.selections = TicketMapper.mapSelections(betBoostsEvents)

        singleBoostAdapter?.get()
            ?.submitList(betBoostsEvents)

        // The filter is written only when unset, so a stored choice survives a fallback and
        // applies again once its button is visible; in the empty example above it becomes 1.
        if (homeConfigViewModel.selectedBoostFilter == null) {
            homeConfigViewModel.selectedBoostFilter =
                if (binding!!.braraTroButton.isSelected) 0 else 1
        }

    }
}
