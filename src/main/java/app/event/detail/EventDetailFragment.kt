/*
 * Shows the detail page for one sporting event. It binds the layout by hand, gives the streaming
 * and match-tracker web views to the semaphore widget, and feeds LiveData from several
 * fragment-scoped view models into the games, markets, group-tab and boost lists. onViewCreated
 * reads the event id from the arguments and pushes it into the view models before any load.
 * loadEventDetails then sends the requests for event, groups, markets and group headers, and the
 * observers hide the loader and redraw adapters as results come in. Clicks from adapters, the bet
 * builder panel and the player-market sheet come back through handleAction, and semaphore widget
 * events through handleUiEvent. The binding is non-null only between onCreateView and
 * onDestroyView, and these handlers reach it through binding!!.
 */
package app.event.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.common.util.ThemeUtil
import be.evvaria.meridianbet.core.usecase.model.GetGamesByEventValue
import be.evvaria.meridianbet.core.usecase.model.SearchGamesByMarketNameValue
import be.evvaria.meridianbet.shared.ui.view.widget.betbuilder.BetBuilderDialog
import be.evvaria.meridianbet.shared.ui.view.widget.event.EarlyPayoutInfoWidget
import be.evvaria.meridianbet.shared.ui.view.widget.inputs.NestedCoordinatorLayout
import be.evvaria.meridianbet.shared.ui.view.widget.semaphore.NewSemaphoreWidget
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import java.lang.ref.WeakReference
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import activity.BaseActivity
import activity.BaseFragment2
import app.ui.click.SingleBoostAdapter
import app.databinding.FragmentEventDetailBinding
import app.ui.dialogs.ShowHtmlUrlDialog
import extensions.setVisible
import extensions.observe
import extensions.observeEvent
import app.repository.ConfigRepositoryImpl
import app.scroll.ScrollListener
import app.viewmodel.AppSessionViewModel
import app.viewmodel.BetBuilderViewModel
import app.viewmodel.ContentViewModel
import app.viewmodel.EventsViewModel
import app.viewmodel.GameViewModel
import app.viewmodel.LiveSportsViewModel
import app.viewmodel.MatchDetailsViewModel
import app.viewmodel.TicketViewModel
import app.odds.AddBuilderBet
import app.odds.AddRemoveBet
import app.odds.AddRemoveSelection
import app.odds.BetBuilderEvent
import app.odds.GamesAdapter
import app.odds.GroupHeaderAdapter
import app.odds.MarketsAdapter
import app.odds.OnChangeSearch
import app.odds.OnSelectedGroupHeader
import app.odds.OpenPlayerMarketChooser
import app.viewmodel.toMarketRows
import be.evvaria.meridianbet.core.modelui.BetBuilderUI
import be.evvaria.meridianbet.core.modelui.BetRadarStreamUI
import app.error.NotLoggedInError
import be.evvaria.meridianbet.core.modelui.GroupGameHeaderUI
import app.odds.ShowEarlyPayoutInfo
import app.widget.WidgetEvent

class EventDetailFragment : BaseFragment2() {

    /**
     * Assigned in onCreateView only after every required view is found, and cleared in
     * onDestroyView. A half-built binding is never stored.
     */
    private var binding: FragmentEventDetailBinding? = null
    /**
     * Built fresh for each view over the top web view and its text, and handed to the semaphore.
     * Stream callbacks reach it with ?., so they do nothing once onDestroyView has cleared it.
     */
    private var streamingHelper: StreamingHelper? = null
    /**
     * Held weakly: setupRecyclers reuses the boost adapter while it is still reachable and builds
     * a new one once it has been collected.
     */
    private var recyclerAdapterRef: WeakReference<SingleBoostAdapter>? = null

    /**
     * Stays -1 when there are no arguments. If arguments exist without the EVENT_ID key,
     * Bundle.getLong gives 0 instead.
     */
    private var eventId = -1L
    private var lastGroupId = -1L
    private var lastMarketId = -1L
    private var lastSelectedIndex: Int? = null
    private var pendingEventId: Long? = null

    private var initialized = false
    /**
     * Set to true for each new view and passed to refreshAll in onStart.
     */
    private var shouldRefresh = true
    /**
     * Not changed anywhere in this class, so the group views are shown whenever the code below
     * allows them.
     */
    private var showGroups = true

    /**
     * Each delegate gives a view model scoped to this fragment, so its state outlives view
     * recreation but is not shared with the activity or other fragments.
     */
    private val eventViewModel by viewModels<LiveSportsViewModel>()
    private val arenaViewModel by viewModels<ContentViewModel>()
    private val gamesViewModel by viewModels<MatchDetailsViewModel>()
    private val groupViewModel by viewModels<EventsViewModel>()
    private val payoutViewModel by viewModels<AppSessionViewModel>()
    private val ticketViewModel by viewModels<TicketViewModel>()
    private val gameViewModel by viewModels<GameViewModel>()
    private val betBuilderViewModel by viewModels<BetBuilderViewModel>()

    /**
     * Created once with the fragment and added to every new games list. The lambda reads binding
     * at call time, so it collapses the payout widget of whichever view is current.
     */
    private val scrollListener = ScrollListener({ binding!!.payout.setExpanded(false) }, 0)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root itself. The
        // lookups below run in a fixed order and stop at the first view that is missing.
        val view = inflater.inflate(2131558576, container, false)
        // id of the view that is checked next; reported when it is missing
        var missingId = 2131361940
        // A labelled single-pass do-while: any break jumps to the throw after the loop, and only
        // the fully bound path returns from inside it.
        bind@ do {
            // Views checked with == null are only required to exist; their references are not
            // kept.
            if (ViewBindings.findChildViewById<Barrier>(view, missingId) == null) break@bind
            missingId = 2131361947
            val betBuilder = ViewBindings.findChildViewById<BetBuilderDialog>(view, missingId) ?: break@bind
            missingId = 2131362184
            val toolbar = ViewBindings.findChildViewById<CollapsingToolbarLayout>(view, missingId) ?: break@bind
            missingId = 2131362303
            val payout = ViewBindings.findChildViewById<EarlyPayoutInfoWidget>(view, missingId) ?: break@bind
            missingId = 2131362466
            val group = ViewBindings.findChildViewById<Group>(view, missingId) ?: break@bind
            missingId = 2131362896
            val containerLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: break@bind
            missingId = 2131362906
            val loaderLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: break@bind
            missingId = 2131362907
            if (ViewBindings.findChildViewById<NestedCoordinatorLayout>(view, missingId) == null) break@bind
            // The root is passed in two slots of the binding built below.
            val root = view as ConstraintLayout
            missingId = 2131363341
            if (ViewBindings.findChildViewById<ProgressBar>(view, missingId) == null) break@bind
            missingId = 2131363379
            val recyclerBoosts = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: break@bind
            missingId = 2131363403
            val recyclerGames = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: break@bind
            missingId = 2131363408
            val recyclerMarkets = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: break@bind
            missingId = 2131363459
            val recyclerList = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: break@bind
            missingId = 2131363461
            val recyclerSections = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: break@bind
            missingId = 2131363527
            val semaphore = ViewBindings.findChildViewById<NewSemaphoreWidget>(view, missingId) ?: break@bind
            missingId = 2131364019
            val textStream = ViewBindings.findChildViewById<TextView>(view, missingId) ?: break@bind
            missingId = 2131364387
            val textEventMissing = ViewBindings.findChildViewById<TextView>(view, missingId) ?: break@bind
            missingId = 2131364455
            if (ViewBindings.findChildViewById<View>(view, missingId) == null) break@bind
            missingId = 2131364460
            if (ViewBindings.findChildViewById<View>(view, missingId) == null) break@bind
            missingId = 2131364521
            val divider = ViewBindings.findChildViewById<View>(view, missingId) ?: break@bind
            missingId = 2131364589
            val webViewMatchTracker = ViewBindings.findChildViewById<WebView>(view, missingId) ?: break@bind
            missingId = 2131364591
            val webViewStreaming = ViewBindings.findChildViewById<WebView>(view, missingId) ?: break@bind
            // Reached only when every lookup above succeeded, so binding is either complete or
            // stays null.
            binding = FragmentEventDetailBinding(
                root, betBuilder, toolbar, payout,
                group, containerLayout, loaderLayout, root,
                recyclerBoosts, recyclerGames, recyclerMarkets, recyclerList, recyclerSections,
                semaphore, textStream, textEventMissing, divider, webViewMatchTracker,
                webViewStreaming
            )
            return root
        } while (false)
        // getResourceName turns the id of the first missing view into its resource name for the
        // exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The helpers must be given to the semaphore before setupWidgets registers its listeners.
        val b = binding!!
        streamingHelper = StreamingHelper(b.webviewTop, b.textTop)
        val matchTracker = MatchTrackerHelper(b.webviewSide)
        b.semaphore.setMatchTrackerHelper(matchTracker)
        b.semaphore.setStreamingHelper(streamingHelper)

        // The event id has to be read before setupWidgets, because GamesAdapter captures eventId
        // when it is constructed.
        arguments?.let { args ->
            eventId = args.getLong(EVENT_ID)
        }

        // Each new view resets this, so the next onStart asks refreshAll for a refresh.
        shouldRefresh = true
        eventViewModel.reload()
        (betBuilderViewModel.componentFactory.configRepository as ConfigRepositoryImpl).eventConfig.eventId = eventId
        betBuilderViewModel.reset()
        gamesViewModel.selectedEventId = eventId
        // postValue hands these triggers to the main thread later, so observers see them after
        // this method has returned.
        betBuilderViewModel.resetTrigger.postValue(Unit)
        ticketViewModel.refreshResult.postValue(Unit)

        (activity as? BaseActivity)?.setMarginsToTicketButton()

        // StreamingHelper was given this text view, so the login notice is its starting text.
        binding!!.textTop.text = getTranslation(R.string.you_must_login_for_stream)

        // Adapters are installed before the observers are registered, so handlers that cast the
        // adapters find them.
        setupWidgets()
        setupRecyclers()
        setupObservers()

        loadEventDetails()
    }

    // -------------------------------------------------------------------------
    // Setup
    // -------------------------------------------------------------------------

    private fun setupWidgets() {
        val b = binding!!
        // Semaphore widget events go to handleUiEvent. The arena stream listener asks for a full
        // refresh of the current event.
        b.semaphore.setListener { event -> handleUiEvent(event) }
        b.semaphore.setArenaStreamListener {
            eventViewModel.refreshAll(eventId, true)
        }

        // The list view is new with each view, so this normally installs a new GamesAdapter bound
        // to the current eventId.
        if (b.games.adapter == null) {
            b.games.adapter = GamesAdapter(eventId) { action -> handleAction(action) }
        }
        b.games.addOnScrollListener(scrollListener)
        // Animations are off on all four lists, which the observers redraw wholesale with
        // notifyDataSetChanged or new lists.
        binding!!.games.itemAnimator = null
        binding!!.markets.itemAnimator = null
        binding!!.sections.itemAnimator = null
        binding!!.list.itemAnimator = null
        // The missing-event text is set up front; the sportEvents and games observers hide it once
        // the event shows up.
        binding!!.textBottom.text = getTranslation(R.string.event_doesnt_exist_anymore)

        val context = context
        // Under the isNM theme, the boost list gets the gradient background.
        if (context != null && ThemeUtil.Companion.isNM(context)) {
            binding!!.recycler.setBackgroundResource(R.drawable.background_betbooster_gradient)
        }

        val widgets = binding!!
        // Panel actions share handleAction. Dismissing clears the builder, and submitting adds the
        // built bet to the ticket.
        with(widgets.betBuilder) {
            setListener { action -> handleAction(action) }
            onDismiss = { resetBetBuilder() }
            onSubmit = { betBuilderViewModel.addToTicket() }
        }

        widgets.payout.setListener { widgets.payout.setExpanded(false) }
        // The info toggle drives the widget's own visibility, so collapsing the info hides the
        // whole payout widget.
        widgets.payout.onInfoToggle = { expanded -> widgets.payout.setVisible(expanded) }
    }

    private fun setupRecyclers() {
        val b = binding!!
        // Tab clicks arrive in handleAction as OnSelectedGroupHeader.
        if (b.sections.adapter == null) {
            b.sections.adapter = GroupHeaderAdapter { action -> handleAction(action) }
        }
        binding!!.sections.setBackgroundResource(R.drawable.bg_game_group_recycler_view_placeholder)

        // hideFavourite is set on every view, whether the adapter is new or reused.
        if (b.list.adapter == null) {
            val materialTheme = ThemeUtil.Companion.isNM(requireContext())
            b.list.adapter = MarketsAdapter(materialTheme, false) { action -> handleAction(action) }
        }
        (b.list.adapter as MarketsAdapter?)?.hideFavourite = true

        // The payout widget starts expanded; the first games-list scroll handled by scrollListener
        // collapses it.
        binding!!.payout.setExpanded(true)

        var boostAdapter = recyclerAdapterRef?.get()
        if (boostAdapter == null) {
            // Tapping a boost reloads the whole event through loadEventDetails.
            boostAdapter = SingleBoostAdapter(true) { loadEventDetails() }
            recyclerAdapterRef = WeakReference(boostAdapter)
        }
        b.recycler.apply {
            itemAnimator = null
            adapter = boostAdapter
        }
    }

    // -------------------------------------------------------------------------
    // Observers
    // -------------------------------------------------------------------------

    private fun setupObservers() {
        // Redraws every market row when the ticket selections change. The other handler hides the
        // loader.
        observe(
            ticketViewModel.selections,
            { (binding!!.list.adapter as? MarketsAdapter)?.notifyDataSetChanged() },
            { binding!!.loader.setVisible(false) }
        )
        observe(gamesViewModel.addRemoveGame, { (binding!!.games.adapter as? GamesAdapter)?.notifyDataSetChanged() })
        // The event is there once the store gives it, or once its markets come (the store is
        // looked up once, as the page opens, and may not hold the event yet).
        observeEvent(eventViewModel.sportEvents, { binding!!.textBottom.setVisible(false) })
        // The games value is cast to List<*>, so a null or non-list value leaves the missing-event
        // text as it is.
        observe(gamesViewModel.games, { games -> if ((games as? List<*>)?.isNotEmpty() == true) binding!!.textBottom.setVisible(false) })
        // The bet builder panel is shown only while at least one bet is selected.
        observe(betBuilderViewModel.selectedBets, { binding!!.betBuilder.setVisible(it.isNotEmpty()) })
        // First of two observers on the stream url: this one only reveals the top web view, and
        // its second handler does nothing.
        observe(eventViewModel.streamUrl, { binding!!.webviewTop.setVisible(true) }, {})
        // The stream plays in the streaming view; a guest sees the notice to log in instead.
        observe(eventViewModel.streamUrl, { streamingHelper?.showStream((it as? BetRadarStreamUI)?.url) }, { if (it == NotLoggedInError) streamingHelper?.showStream(null) })
        observe(eventViewModel.trackerUrl, { binding!!.webviewSide.setVisible(true) }, {})
        observeEvent(gameViewModel.refreshEvent, { loadEventDetails() })
        // Groups are shown only while showGroups is true, and hidden in the second handler.
        observe(
            eventViewModel.groups,
            { binding!!.group.setVisible(showGroups) },
            { binding!!.group.setVisible(false) },
            {}
        )
        observe(eventViewModel.markets, { (binding!!.list.adapter as? MarketsAdapter)?.notifyDataSetChanged() })
        // The headers answer the listenRequest posted in loadEventDetails.
        observe(gamesViewModel.listenEvents, { headers -> showGroupHeaders(headers as List<*>?) })
        // A pick in the arena widget switches the page to that event without changing this
        // fragment's eventId.
        observe(arenaViewModel.selectedEvent, { id -> switchEvent(id) })
        observe(eventViewModel.selectedEvent, { binding!!.loader.setVisible(false) })
        // The games are turned into market rows, with the bet builder flag deciding the row form,
        // and replace the games list.
        observe(gamesViewModel.games, { games -> (games as? List<*>)?.let { (binding!!.games.adapter as? GamesAdapter)?.submitList(it.toMarketRows(gamesViewModel.isBetBuilder())) } })
        observe(gamesViewModel.gamesState, { binding!!.loader.setVisible(false) })
        observe(gamesViewModel.filteredMatchesState, { binding!!.loader.setVisible(false) })
        // Visibility is recomputed from the current selected bets, where null counts as empty.
        observe(gamesViewModel.betBuilderGames, { binding!!.betBuilder.setVisible(!betBuilderViewModel.selectedBets.value.isNullOrEmpty()) })
        observe(gamesViewModel.playerMarkets, { (binding!!.list.adapter as? MarketsAdapter)?.notifyDataSetChanged() })
        observe(gamesViewModel.favourites, { (binding!!.list.adapter as? MarketsAdapter)?.notifyDataSetChanged() })
        // The loader shows while the event is loading and hides when the state settles.
        observe(
            eventViewModel.eventState,
            { binding!!.loader.setVisible(false) },
            onLoading = { binding!!.loader.setVisible(true) }
        )
        observe(eventViewModel.favourite, { (binding!!.games.adapter as? GamesAdapter)?.notifyDataSetChanged() })
        observe(eventViewModel.eventIds, { binding!!.container.setVisible(true) })
        // A built bet is shown in the panel. On error the loader hides and the panel shows the
        // error.
        observe(gamesViewModel.builderBet, { ui -> binding!!.betBuilder.show(ui as BetBuilderUI?) }, { error ->
            binding!!.loader.setVisible(false)
            binding!!.betBuilder.showError(error)
        })
        observe(ticketViewModel.ticketCount, { (activity as? BaseActivity)?.showTicketButton(true) })
        observe(ticketViewModel.betResult, { (binding!!.list.adapter as? MarketsAdapter)?.notifyDataSetChanged() })
        observe(ticketViewModel.ticketState, { (binding!!.games.adapter as? GamesAdapter)?.notifyDataSetChanged() })
    }

    /**
     * The event's market groups as tabs; while none is picked, the first is, and its markets load.
     */
    private fun showGroupHeaders(headers: List<*>?) {
        // A null list counts as empty, and non-header entries are dropped. For example, given
        // headers [A, B] with no tab picked, A is selected through handleAction, which clears the
        // search and loads A's markets. Later lists only refresh the tabs.
        val groups = headers.orEmpty().filterIsInstance<GroupGameHeaderUI>()
        (binding!!.sections.adapter as? GroupHeaderAdapter)?.submitList(groups)
        if (gamesViewModel.selectedHeader == null && groups.isNotEmpty()) handleAction(OnSelectedGroupHeader(groups.first()))
    }

    // -------------------------------------------------------------------------
    // UI Event handlers
    // -------------------------------------------------------------------------

    private fun handleUiEvent(event: WidgetEvent) {
        val b = binding!!
        when (event) {
            is WidgetEvent.Visible -> {
                // The semaphore's container and the group tabs swap places, and the tabs still
                // need showGroups.
                b.container.setVisible(event.visible)
                b.group.setVisible(!event.visible && showGroups)

                // While the container shows, the toolbar is pinned. Otherwise it scrolls away and
                // comes back collapsed. The params are set again so the toolbar lays out with the
                // new flags.
                val toolbar: View = b.toolbar
                val params = toolbar.layoutParams as AppBarLayout.LayoutParams
                if (event.visible) {
                    params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
                } else {
                    params.scrollFlags = (AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                            AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED)
                }
                toolbar.layoutParams = params

                // Visibility also moves the event and the payout polling to the arena's selected
                // id, and hiding stops the payout timer.
                if (event.visible) {
                    eventViewModel.switchEvent(arenaViewModel.selectedId)
                    payoutViewModel.loadPayouts(arenaViewModel.selectedId, true)
                } else {
                    payoutViewModel.stopTimer()
                }
            }

            is WidgetEvent.Open -> {
                // Loads the event named by the widget, which need not be this fragment's eventId.
                eventViewModel.loadEventDetails(event.eventId)
            }

            is WidgetEvent.Html -> {
                // The dialog opens only while the fragment is attached, and closing it brings the
                // ticket button back.
                val activity = activity
                if (activity != null) {
                    val dialog = ShowHtmlUrlDialog()
                    dialog.url = event.url
                    dialog.fullScreen = false
                    dialog.showCloseButton = true
                    dialog.onDismiss = { (activity as? BaseActivity)?.showTicketButton(true) }
                    dialog.show(activity.supportFragmentManager, "ShowHtmlUrlDialog")
                }
            }
        }
    }

    // -------------------------------------------------------------------------
    // Action handlers
    // -------------------------------------------------------------------------

    @OptIn(DelicateCoroutinesApi::class)
    private fun handleAction(action: BetBuilderEvent) {
        when (action) {
            is OnSelectedGroupHeader -> {
                // The search is cleared and a placeholder request with -1 ids is posted before the
                // new header is stored. The market list is also emptied, so the old tab's rows
                // don't linger.
                gamesViewModel.searchQuery = ""
                gamesViewModel.gamesRequest.postValue(GetGamesByEventValue(-1L, listOf(-1L)))
                gamesViewModel.selectedHeader = action.header
                (binding!!.list.adapter as? MarketsAdapter)?.submitList(emptyList())
                // The launch runs on the main thread after this handler returns. GlobalScope does
                // not cancel it with the fragment. selectedHeader is already set by then.
                GlobalScope.launch(Dispatchers.Main) {
                    gamesViewModel.onGroupHeaderSelected(action.header)
                }
            }

            is AddRemoveBet -> {
                ticketViewModel.handleBet(action.bet)
            }

            is AddRemoveSelection -> {
                betBuilderViewModel.toggleSelection(action.selectionId)
            }

            is OnChangeSearch -> {
                val viewModel = gamesViewModel
                val query = action.query
                // Nothing happens when both the old and the new query are empty. For example,
                // going from "gol" to "" reloads the selected tab, and first calls
                // filterMatches("") on a BetBuilder tab. Going to "gol" filters matches locally on
                // a BetBuilder tab, and otherwise posts a market-name search for the selected
                // event.
                if (viewModel.searchQuery.isNotEmpty() || query.isNotEmpty()) {
                    viewModel.searchQuery = query
                    if (query.isEmpty()) {
                        val header = viewModel.selectedHeader
                        if (header != null) {
                            if (header.groupName == "BetBuilder") {
                                viewModel.filterMatches(query)
                            }
                            viewModel.onGroupHeaderSelected(header)
                        }
                    } else if (viewModel.selectedHeader?.groupName == "BetBuilder") {
                        viewModel.filterMatches(query)
                    } else {
                        viewModel.searchRequest.postValue(SearchGamesByMarketNameValue(viewModel.selectedEventId, query))
                    }
                }
            }

            is OpenPlayerMarketChooser -> {
                val sheet = ChoosePlayerMarketBottomSheet()
                // With no selection, the sheet gets an empty id. A pick comes back as
                // AddRemoveSelection, which toggles it in the bet builder.
                sheet.selectionId = action.selection?.id ?: ""
                sheet.markets = action.markets
                sheet.marketTitle = action.title
                sheet.gameName = action.gameName
                sheet.bet = action.bet
                sheet.onSelected = { selection -> handleAction(AddRemoveSelection(selection)) }
                sheet.show(parentFragmentManager, "ChoosePlayerMarketBottomSheet")
            }

            is AddBuilderBet -> {
                // The builder bet is always tied to this fragment's eventId.
                gamesViewModel.addBuilderBet(action.id, action.selection, eventId)
            }

            is ShowEarlyPayoutInfo -> {
                // A non-empty list makes the widget visible at alpha 0 and fades it to 1 over 200
                // ms. An empty list sets it to gone at alpha 1 and animates toward 0.
                binding!!.payout.setPayouts(action.list)
                val payout: View = binding!!.payout
                val isEmpty = action.list.isEmpty()
                payout.alpha = if (!isEmpty) 0f else 1f
                payout.visibility = if (isEmpty) View.GONE else View.VISIBLE
                payout.animate().alpha(if (isEmpty) 0f else 1f).setDuration(200L)
                    .start()
            }

            // Bet builder toggles are handled by the bet builder panel itself.
            else -> {}
        }
    }

    /**
     * The parameter shadows the field, so the fragment's own eventId is unchanged, and later
     * loadEventDetails calls still use the original event. The loader shown here is hidden by the
     * selectedEvent and state observers.
     */
    fun switchEvent(eventId: Long) {
        binding!!.loader.setVisible(true)
        arenaViewModel.selectedId = eventId

        (binding!!.games.adapter as? GamesAdapter)?.submitList(emptyList())
        eventViewModel.selectEvent(eventId)
        // Payouts are reloaded only while the semaphore container is visible, matching
        // handleUiEvent.
        if (binding!!.container.visibility == View.VISIBLE) {
            payoutViewModel.loadPayouts(eventId, true)
        }
    }

    /** Loads the games and the event again; every load asks the server afresh. */
    fun reload(refresh: Boolean) {
        loadEventDetails()
    }

    /**
     * Sends every load for eventId: event, groups, markets, then the group headers through
     * listenRequest, and a final reload trigger.
     */
    fun loadEventDetails() {
        gameViewModel.triggerRefresh()
        eventViewModel.loadEvent(eventId)
        eventViewModel.loadGroups(eventId)
        eventViewModel.loadMarkets(eventId)
        gamesViewModel.listenRequest.postValue(eventId)
        eventViewModel.reloadTrigger.postValue(Unit)
    }

    override fun onStart() {
        super.onStart()
        // Each start refreshes the event, using shouldRefresh, and runs the payout timer for this
        // event while the page is visible.
        eventViewModel.refreshAll(eventId, shouldRefresh)
        payoutViewModel.setTimer(eventId, 3000L, true)
    }

    override fun onStop() {
        super.onStop()
        // The timer is pointed at no event and then stopped, so no payout polling runs while the
        // page is hidden.
        payoutViewModel.setTimer(-1L, 0L, false)
        payoutViewModel.stopTimer()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both objects hold views of the destroyed layout. After this, binding!! throws until a
        // new view is created.
        streamingHelper = null
        binding = null
    }

    override fun onDestroy() {
        // The ticket button's margins and visibility, changed while this page was shown, are
        // restored before the fragment goes.
        eventViewModel.reload()

        (activity as? BaseActivity)?.resetMarginsToTicketButton()
        (activity as? BaseActivity)?.showTicketButton(true)
        super.onDestroy()
    }

    private fun resetBetBuilder() {
        // Clears the builder's selections in the view model and in the panel, then brings the
        // ticket button back.
        betBuilderViewModel.reset()
        binding!!.betBuilder.clear()
        (activity as? BaseActivity)?.showTicketButton(true)
    }

    companion object {
        /**
         * Argument key read in onViewCreated for the event to show.
         */
        private const val EVENT_ID = "EVENT_ID"
    }
}
