/*
 * Builds the search screen: it inflates the results layout, checks that every required child
 * exists, and only then creates ResultsBinding. onViewCreated observes league search results,
 * search results, featured matches and suggestions, posts the triggers that start loading, and
 * sets up four lists, the translated labels, the input watcher and the click handlers. binding
 * exists only between onCreateView and onDestroyView, and onResume, onViewCreated and
 * clearSearchText read it with !!, so they must run while the view exists. User actions come back
 * through handleEvent and onSearchLeagueSelected, which update view models or tell the host and
 * then empty the input.
 */
package ui.search

import activity.BaseActivity
import activity.BaseFragment2
import app.ui.click.BraraTroEventAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.OpenLeagueItemUI
import be.evvaria.meridianbet.core.modelui.event.LeftMenuEvent
import app.actions.LambdaDispatcher as DispatchCallback
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import databinding.ItemSectionBinding
import databinding.ResultsBinding
import dialogs.FragmentManagerHolder
import app.ui.event.AddRemoveSelection
import app.ui.event.ChangeHeaderGame
import events.ClearEvent
import events.DismissEvent
import app.ui.event.FavoriteLeagueClicked
import events.LeagueSelectedEvent
import events.OpenLeagueEvent
import app.ui.event.OpenSportsEvent
import events.SearchEvent
import events.SearchItemEvent
import extensions.ViewExtensions
import leagues.FavouriteLeaguesAdapter
import leagues.SearchLeagueItem
import leagues.TopLeaguesAdapter
import loading.LoadingCallback
import extensions.observe as observeData
import screen.SearchTextWatcher
import app.ui.callback.StatelessCallback as ScrollCallback
import ui.selection.ClickHandler
import ui.selection.ClickHandler as SelectionClickListener
import app.viewmodel.ContentViewModel
import viewmodel.HistoryViewModel
import viewmodel.LeagueViewModel
import app.viewmodel.LeftMenuViewModel
import viewmodel.MenuViewModel
import app.viewmodel.OptionsViewModel
import app.viewmodel.SearchViewModel
import viewmodel.SuggestionViewModel
import java.lang.ref.WeakReference

/**
 * Most view models here are scoped to the activity, so their data is shared with other screens of
 * the same activity; searchViewModel alone belongs to this fragment.
 */
class SearchFragment : BaseFragment2() {

    /**
     * Set in onCreateView and set back to null in onDestroyView, so it is null whenever the
     * fragment has no view.
     */
    var binding: ResultsBinding? = null
    /**
     * Optional host callback; when it is null, the keyboard request in onResume and the
     * open-league request in onSearchLeagueSelected are dropped.
     */
    var eventListener: ((LeftMenuEvent) -> Unit)? = null

    /** The same listener as [eventListener], under the name the activity sets it by. */
    var onLeftMenuEvent: ((LeftMenuEvent) -> Unit)?
        get() = eventListener
        set(value) {
            eventListener = value
        }
    /**
     * Held weakly so the results adapter can be reused when the view is recreated while something
     * else still holds it strongly. Once it has been collected, get() returns null and
     * onViewCreated creates and stores a fresh one.
     */
    var adapterRef: WeakReference<BraraTroEventAdapter>? = null

    /**
     * Fragment-scoped: each fragment instance has its own copy, and the code reaches it through
     * currentSearchViewModel().
     */
    private val searchViewModel: SearchViewModel by viewModels()
    private val leftMenuViewModel: LeftMenuViewModel by viewModels({ requireActivity() })
    /**
     * Scoped to the parent fragment, or to the activity where it hosts this fragment directly (as
     * the bottom bar and the menu open it); with a parent fragment it is a different instance from
     * leagueListViewModel below, even though the type is the same.
     */
    private val leagueViewModel: LeagueViewModel by viewModels({ parentFragment ?: requireActivity() })
    /**
     * The menu, history and options view models are used only when a league is selected in
     * handleEvent.
     */
    private val menuViewModel: MenuViewModel by viewModels({ requireActivity() })
    private val historyViewModel: HistoryViewModel by viewModels({ requireActivity() })
    private val optionsViewModel: OptionsViewModel by viewModels({ requireActivity() })
    /**
     * Source of the featured matches that fill the NavigationAdapter list; its trigger is posted
     * on each view creation.
     */
    private val contentViewModel: ContentViewModel by viewModels({ requireActivity() })

    /**
     * Stays -1 unless something outside this class assigns it. It is passed unchanged as the
     * second argument of historyViewModel.loadLeague when a league is selected.
     */
    var pendingId: Long = -1L
    /**
     * loadSuggestions is called on it each time the view is created.
     */
    private val suggestionViewModel: SuggestionViewModel by viewModels({ requireActivity() })
    /**
     * Activity-scoped; its searchLeagueResult is observed, and its top-leagues and favourites
     * triggers are posted in onViewCreated.
     */
    private val leagueListViewModel: LeagueViewModel by viewModels({ requireActivity() })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without attaching; the fragment manager adds the returned root to container
        // itself.
        val view = inflater.inflate(2131558569, container, false)
        // Id of the view currently looked up, reported if it is missing.
        var missingId = 2131361915
        // Each required child is looked up in turn, and missingId moves to the next id before
        // every lookup, so a failure reports the first view that is absent. For example, if the
        // first four lookups succeed and the suggestions layout does not, control leaves the
        // nesting with missingId holding the fifth id, and the exception names that view.
        val imgPopularTitle = ViewBindings.findChildViewById<ImageView>(view, missingId)
        if (imgPopularTitle != null) {
            missingId = 2131361980
            val loaderStatus = ViewBindings.findChildViewById<TextView>(view, missingId)
            if (loaderStatus != null) {
                missingId = 2131362105
                // This card and the ConstraintLayout checked next are looked up only for presence
                // and are not passed to ResultsBinding.
                if (ViewBindings.findChildViewById<MaterialCardView>(view, missingId) != null) {
                    missingId = 2131362197
                    if (ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) != null) {
                        missingId = 2131362201
                        val searchLayoutSuggestions =
                            ViewBindings.findChildViewById<ConstraintLayout>(view, missingId)
                        if (searchLayoutSuggestions != null) {
                            missingId = 2131362313
                            val searchTitle = ViewBindings.findChildViewById<TextInputEditText>(view, missingId)
                            if (searchTitle != null) {
                                missingId = 2131362335
                                val searchTitleLayout =
                                    ViewBindings.findChildViewById<TextInputLayout>(view, missingId)
                                if (searchTitleLayout != null) {
                                    missingId = 2131362372
                                    val sectionPopular = ViewBindings.findChildViewById<View>(view, missingId)
                                    if (sectionPopular != null) {
                                        // The included section gets its own binding class, which
                                        // is passed into ResultsBinding as a nested binding.
                                        val bind =
                                            ItemSectionBinding
                                                .bind(sectionPopular)
                                        missingId = 2131362469
                                        val searchLayoutEmpty =
                                            ViewBindings.findChildViewById<Group>(view, missingId)
                                        if (searchLayoutEmpty != null) {
                                            missingId = 2131362490
                                            val searchLayoutHelp =
                                                ViewBindings.findChildViewById<Group>(view, missingId)
                                            if (searchLayoutHelp != null) {
                                                missingId = 2131362520
                                                val searchLayoutLoader =
                                                    ViewBindings.findChildViewById<Group>(view, missingId)
                                                if (searchLayoutLoader != null) {
                                                    missingId = 2131363341
                                                    val searchLoader =
                                                        ViewBindings.findChildViewById<ProgressBar>(view, missingId)
                                                    if (searchLoader != null) {
                                                        missingId = 2131363395
                                                        val searchRecycler =
                                                            ViewBindings.findChildViewById<RecyclerView>(view, missingId)
                                                        if (searchRecycler != null) {
                                                            missingId = 2131363409
                                                            val searchRecyclerviewFavourites =
                                                                ViewBindings.findChildViewById<RecyclerView>(view, missingId)
                                                            if (searchRecyclerviewFavourites != null) {
                                                                missingId = 2131363411
                                                                val searchRecyclerviewLeague =
                                                                    ViewBindings.findChildViewById<RecyclerView>(view, missingId)
                                                                if (searchRecyclerviewLeague != null) {
                                                                    missingId = 2131363416
                                                                    val searchRecyclerviewSuggestions =
                                                                        ViewBindings.findChildViewById<RecyclerView>(view, missingId)
                                                                    if (searchRecyclerviewSuggestions != null) {
                                                                        missingId = 2131363833
                                                                        val textviewNoResult = ViewBindings.findChildViewById<TextView>(view, missingId)
                                                                        if (textviewNoResult != null) {
                                                                            missingId = 2131364016
                                                                            val textResultsNotCorrect = ViewBindings.findChildViewById<TextView>(view, missingId)
                                                                            if (textResultsNotCorrect != null) {
                                                                                missingId = 2131364020
                                                                                val textResultsNotCorrectSuggestion1 = ViewBindings.findChildViewById<TextView>(view, missingId)
                                                                                if (textResultsNotCorrectSuggestion1 != null) {
                                                                                    missingId = 2131364095
                                                                                    val textResultsNotCorrectSuggestion2 =
                                                                                        ViewBindings.findChildViewById<TextView>(view, missingId)
                                                                                    if (textResultsNotCorrectSuggestion2 != null) {
                                                                                        missingId = 2131364194
                                                                                        val textResultsNotCorrectSuggestion3 =
                                                                                            ViewBindings.findChildViewById<TextView>(view, missingId)
                                                                                        if (textResultsNotCorrectSuggestion3 != null) {
                                                                                            missingId = 2131364219
                                                                                            val textSuggestionEmpty =
                                                                                                ViewBindings.findChildViewById<TextView>(view, missingId)
                                                                                            if (textSuggestionEmpty != null) {
                                                                                                missingId = 2131364251
                                                                                                val textviewTitle =
                                                                                                    ViewBindings.findChildViewById<TextView>(view, missingId)
                                                                                                if (textviewTitle != null) {
                                                                                                    // The root must be a ConstraintLayout, or this cast
                                                                                                    // throws after every child lookup has already
                                                                                                    // succeeded.
                                                                                                    val root = view as ConstraintLayout
                                                                                                    // Arguments are positional, so their order has to
                                                                                                    // match the ResultsBinding constructor exactly, and
                                                                                                    // the properties are read later under the binding's
                                                                                                    // own names.
                                                                                                    binding = ResultsBinding(
                                                                                                        root,
                                                                                                        imgPopularTitle,
                                                                                                        loaderStatus,
                                                                                                        searchLayoutSuggestions,
                                                                                                        searchTitle,
                                                                                                        searchTitleLayout,
                                                                                                        bind,
                                                                                                        searchLayoutEmpty,
                                                                                                        searchLayoutHelp,
                                                                                                        searchLayoutLoader,
                                                                                                        searchLoader,
                                                                                                        searchRecycler,
                                                                                                        searchRecyclerviewFavourites,
                                                                                                        searchRecyclerviewLeague,
                                                                                                        searchRecyclerviewSuggestions,
                                                                                                        textviewNoResult,
                                                                                                        textResultsNotCorrect,
                                                                                                        textResultsNotCorrectSuggestion1,
                                                                                                        textResultsNotCorrectSuggestion2,
                                                                                                        textResultsNotCorrectSuggestion3,
                                                                                                        textSuggestionEmpty,
                                                                                                        textviewTitle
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
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; missingId still holds that view's id, and
        // its resource name goes into the message.
        val missingName: String = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(missingName))
    }

    override fun onResume() {
        super.onResume()
        // Throws if the fragment resumes without a view.
        val binding = binding!!
        // Focus is requested first, so the input holds focus when the host is asked to show the
        // keyboard for it; without a listener, only the focus change happens.
        binding.searchInputLayout.requestFocus()
        eventListener?.invoke(LeftMenuEvent.ShowSoftKeyboard(binding.searchInput))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops every view reference, since the fragment can outlive its view, for example while
        // on the back stack.
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The league search results are observed with two fragment callbacks.
        observeData(
            leagueListViewModel.searchLeagueResult,
            FragmentCallback(this, 9),
            FragmentCallback(this, 0),
        )

        // The search results are observed with two fragment callbacks plus a LoadingCallback.
        observeData(
            currentSearchViewModel().searchResults,
            FragmentCallback(this, 1),
            FragmentCallback(this, 2),
            LoadingCallback(this, 28),
        )

        // Featured matches and suggestions each have a single callback.
        observeData(contentViewModel.featuredMatches, FragmentCallback(this, 3))

        observeData(currentSearchViewModel().suggestions, FragmentCallback(this, 4))

        // The triggers are posted after the observers are registered. postValue hands the value to
        // the main thread, so any emission arrives after this method has returned.
        contentViewModel.featuredTrigger.postValue(Unit)
        suggestionViewModel.loadSuggestions()
        currentSearchViewModel().searchTrigger.postValue(Unit)

        val binding = binding!!
        // Item animations are turned off for this list and for the favourites and results lists
        // below.
        binding.recyclerLeagues.itemAnimator = null
        // Skipped when there is no context; otherwise the popular section's container gets the
        // transparent colour as its background.
        context?.getColor(R.color.transparent)?.let { color ->
            binding.sectionPopular.container.setBackgroundColor(color)
        }

        // An adapter already on this list is kept rather than replaced.
        if (binding.recyclerLeagues.adapter == null) {
            binding.recyclerLeagues.adapter = TopLeaguesAdapter(DispatchCallback(27, this, binding))
        }

        binding.recyclerFavourites.itemAnimator = null
        if (binding.recyclerFavourites.adapter == null) {
            binding.recyclerFavourites.adapter =
                FavouriteLeaguesAdapter(FragmentCallback(this, 5), FragmentCallback(this, 6))
        }

        binding.recyclerResults.itemAnimator = null
        var resultsAdapter = adapterRef?.get()
        // A new results adapter is made only when the weak reference is empty or has been cleared,
        // and the new one is stored weakly again.
        if (resultsAdapter == null) {
            resultsAdapter = BraraTroEventAdapter(FragmentCallback(this, 7), true)
            adapterRef = WeakReference(resultsAdapter)
        }
        // The same adapter can be set on the new list after the view is recreated, so results it
        // already holds carry over.
        binding.recyclerResults.adapter = resultsAdapter

        // A new featured adapter is created for every view and is not kept across recreation.
        val featuredMatchesAdapter = NavigationAdapter(FragmentCallback(this, 8))
        binding.recyclerFeatured.adapter = featuredMatchesAdapter

        // Every label text is set in code from translate with a string id.
        binding.searchInput.hint = translate(R.string.enter_minimum_three_characters)
        binding.textSearchHeader.text = translate(R.string.search_header)
        binding.textTopLeagues.text = translate(R.string.top_leagues)
        binding.textSearchHelp.text = translate(R.string.search_help)

        val searchNotCorrectString = translate(R.string.no_results_found)
        // Built once from the input's text as it stands right now: the message, a space, the text
        // and two spaces. With input abc it reads the translated message, then " abc  ". Later
        // typing does not rebuild it here.
        binding.textNoResults.text =
            searchNotCorrectString + " " + "${binding.searchInput.text}" + "  "
        // Each suggestion line starts with a bullet that has a space on both sides.
        binding.textSuggestionTypos.text = " \u2022 ".plus(translate(R.string.check_your_search_for_typos))
        binding.textSuggestionGeneric.text = " \u2022 ".plus(translate(R.string.use_generic_terms))
        binding.textSuggestionNotAvailable.text = " \u2022 ".plus(translate(R.string.game_not_available))
        binding.sectionPopular.title.text = translate(R.string.maybe_you_will_like_this)
        binding.sectionPopular.icon.setBackgroundResource(R.drawable.featued_matches_icon)
        binding.layoutSuggestions.setBackgroundResource(R.drawable.background_featurematches_gradient)
        binding.textClear.text = translate(R.string.label_clear)
        // The clear label is underlined by setting the flag on its Paint.
        binding.textClear.paint?.isUnderlineText = true
        // Start loading the top leagues and the favourite leagues on the activity-scoped league
        // view model.
        leagueListViewModel.topLeaguesTrigger.postValue(Unit)
        leagueListViewModel.favouritesTrigger.postValue(Unit)
        // May be null; it is handed to the text watcher together with the binding.
        val drawable = requireContext().getDrawable(R.drawable.search_icon_left_menu)
        val editText = binding.searchInputLayout.editText
        // The watcher is attached only if the input layout has an edit text.
        if (editText != null) {
            ViewExtensions.onTextChanged(
                editText,
                SearchTextWatcher(
                    this,
                    binding,
                    drawable,
                    4,
                ),
            )
        }
        // Scroll changes on the favourites list are handled by a separate stateless callback.
        ViewExtensions.onScroll(binding.recyclerFavourites, ScrollCallback(3))
        // ClickHandler and SelectionClickListener are the same class imported under two names,
        // built here with different arguments.
        binding.searchButton.setOnClickListener(ClickHandler(this, 8))
        // The clear label's handler gets both the fragment and the binding.
        binding.textClear.setOnClickListener(SelectionClickListener(4, this, binding))
    }

    /**
     * Routes search item events. FavoriteLeagueClicked, SearchEvent, ClearEvent, DismissEvent and
     * ChangeHeaderGame have empty branches, and any type not listed does nothing as well. Opening
     * sports, selecting a league and opening a league each end by emptying the input.
     */
    fun handleEvent(event: SearchItemEvent) {
        when (event) {
            is FavoriteLeagueClicked -> {}

            is OpenSportsEvent -> {
                // The event is shown through FragmentManagerHolder, and the input is emptied only
                // afterwards.
                FragmentManagerHolder.show(fragmentManager(), event.eventId, false, 6)
                clearSearchText()
            }

            is SearchEvent -> {}
            is ClearEvent -> {}

            is LeagueSelectedEvent -> {
                val leagueId = event.leagueId
                // The menu selection is cleared, a refresh is requested and the page is set back
                // to 0, all before loadLeague is called.
                menuViewModel.selectedItems.clear()
                optionsViewModel.refreshRequested = true
                optionsViewModel.currentPage = 0
                // For a league id of 42 with pendingId never assigned, this calls loadLeague(42,
                // -1, true).
                historyViewModel.loadLeague(leagueId, pendingId, true)
                clearSearchText()
            }

            is DismissEvent -> {}

            is AddRemoveSelection -> {
                // This goes to leagueViewModel, the instance scoped to the parent, not to the
                // activity-scoped leagueListViewModel.
                leagueViewModel.toggleSelection(event.selection)
            }

            is ChangeHeaderGame -> {}

            is OpenLeagueEvent -> {
                (activity as? BaseActivity)?.onOpenLeague(
                    OpenLeagueItemUI(
                        event.leagueId,
                        event.name,
                        event.sportId,
                        true,
                    ),
                )
                // The input is emptied even when the activity is not a BaseActivity and no league
                // was opened.
                clearSearchText()
            }
        }
    }

    fun clearSearchText() {
        // Throws if the view has been destroyed; otherwise the input is set to empty text.
        binding!!.searchInput.setText("")
    }

    /**
     * Search streams and triggers are reached only through this accessor.
     */
    fun currentSearchViewModel(): SearchViewModel = searchViewModel

    fun onSearchLeagueSelected(value: SearchLeagueItem) {
        // The recent search is saved first. Then the host, if one is set, is asked to open the
        // league by its league, region and sport ids, and the input is emptied last.
        currentSearchViewModel().saveRecentSearch()
        eventListener?.invoke(
            LeftMenuEvent.OpenSearchLeague(value.leagueId, value.regionId, value.sportId),
        )
        clearSearchText()
    }
}
