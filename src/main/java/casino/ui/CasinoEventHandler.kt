package casino.ui

import androidx.lifecycle.viewModelScope
import app.analytics.AppDependencies
import dialogs.ProfileDialogFragment
import app.layout.CasinoGamesCache
import app.ui.dialogs.showLimitSessionDurationDialog
import be.evvaria.meridianbet.casino.CasinoActivity
import be.evvaria.meridianbet.core.modelui.CasinoGameUI
import be.evvaria.meridianbet.core.modelui.LaunchCasinoGameUI
import be.evvaria.meridianbet.core.modelui.LifetimeNetProfitUI
import be.evvaria.meridianbet.core.modelui.event.LeftMenuEvent
import be.evvaria.meridianbet.core.usecase.model.CasinoLaunchGameValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import leftmenu.LeftMenuDialog
import navigation.FragmentManagerHolder
import screen.AboutRoute
import screen.CasinoGameEvent
import screen.HelpRoute
import screen.HistoryRoute
import screen.HomeRoute
import screen.LaunchGameByIdEvent
import screen.LoginRoute
import screen.MenuSelectionEvent
import screen.OpenCasinoGameEvent
import screen.ProfileRoute
import screen.PromoGameEvent
import screen.ScreenEvent
import screen.SearchRoute
import screen.SectionTypeEvent
import screen.SettingsRoute
import screen.SignupRoute
import screen.TabSelectionEvent
import screen.TabTypeEvent
import userprofile.RefreshUserProfile
import app.viewmodel.ChangeItemVisibilityJob
import app.viewmodel.LeftMenuViewModel
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.LoadingResource
import be.evvaria.meridianbet.core.wrapper.SuccessState

// Routes events of the casino screen; handlerId selects which kind of event this instance receives.
internal class CasinoEventHandler(
    private val activity: CasinoActivity,
    private val handlerId: Int,
) : (Any) -> Unit {

    /**
     * The cast is unchecked, so an event of the wrong type for this handlerId throws
     * ClassCastException. Ids 0 and 1 both forward to the activity, and any id above 7 or below 0
     * treats the event as a ScreenEvent.
     */
    override fun invoke(event: Any) {
        when (handlerId) {
            0 -> activity.onLeftMenuEvent(event as LeftMenuEvent)
            1 -> activity.onLeftMenuEvent(event as LeftMenuEvent)
            2 -> handleOpenHtmlGameResult(event as LoadingResource)
            3 -> handleOpenUrlGameResult(event as LoadingResource)
            // Results of this kind are ignored here.
            4 -> Unit
            5 -> handleSessionDurationResult(event as LoadingResource)
            6 -> handleLifetimeNetProfitResult(event as LoadingResource)
            7 -> handleLeftMenuEvent(event as LeftMenuEvent)
            else -> handleCasinoScreenEvent(event as ScreenEvent)
        }
    }

    /**
     * A success with null data, or an error with a null error, is dropped without feedback. Any
     * state other than success or error throws NoWhenBranchMatchedException.
     */
    private fun handleOpenHtmlGameResult(resource: LoadingResource) {
        when (val state = resource.result) {
            is SuccessState<*> -> {
                val game = state.data as? LaunchCasinoGameUI ?: return
                activity.openGameActivity(
                    game.url,
                    game.html
                )
            }

            is ErrorResult -> {
                val error = state.error ?: return
                activity.showError(error)
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    private fun handleOpenUrlGameResult(resource: LoadingResource) {
        when (val state = resource.result) {
            is SuccessState<*> -> {
                val game = state.data as? LaunchCasinoGameUI ?: return
                // This is the same as the HTML path except for the extra true argument to
                // openGameActivity.
                activity.openGameActivity(
                    game.url,
                    game.html,
                    true
                )
            }

            is ErrorResult -> {
                val error = state.error ?: return
                activity.showError(error)
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Only a success with non-null data shows the dialog, and the Long is checked for presence but
     * never read. Other states return quietly, unlike the launch handlers, which throw.
     */
    private fun handleSessionDurationResult(resource: LoadingResource) {
        val state = resource.result
        if (state !is SuccessState<*>) {
            return
        }

        state.data ?: return

        activity.showLimitSessionDurationDialog(
            CasinoConstantsFactory(0)
        )
    }

    /**
     * Nothing happens unless data is present and showDialog is true.
     */
    private fun handleLifetimeNetProfitResult(resource: LoadingResource) {
        val state = resource.result
        if (state !is SuccessState<*>) return

        val data = state.data as LifetimeNetProfitUI?
        if (
            data == null ||
            !data.showDialog
        ) {
            return
        }
        activity.showNetBalance(data)

        val job = RefreshUserProfile(activity.userViewModel.repository)
        // GlobalScope is not tied to the activity, so the profile refresh continues after the
        // activity finishes.
        GlobalScope.launch(block = job)
    }

    /**
     * Dialogs built with handler id 7 deliver their events here. promoViewModelLazy must hold a
     * LeftMenuViewModel, or the casts below throw.
     */
    private fun handleLeftMenuEvent(event: LeftMenuEvent) {
        val viewModelLazy = activity.promoViewModelLazy
        when (event) {
            is LeftMenuEvent.OnHeaderClicked -> {
                val viewModel = viewModelLazy.value as LeftMenuViewModel
                val job = ChangeItemVisibilityJob(viewModel, event.categoryName)
                // The job runs on IO inside viewModelScope, so it is cancelled when the view model
                // is cleared.
                viewModel.viewModelScope.launch(Dispatchers.IO, block = job)
            }

            is LeftMenuEvent.CloseDrawers -> {}
            is LeftMenuEvent.OnLeftSideBarItemClicked -> {
                // Page 1 is the casino itself, so nothing to navigate to.
                if (event.item.pageId == 1) return
                val viewModel = viewModelLazy.value as LeftMenuViewModel
                // Navigation is handed to the view model before the casino activity closes itself.
                viewModel.handleEvent(event)
                activity.finish()
            }

            is LeftMenuEvent.OnLeftSideBarOpenCasinoGame -> {
                val gameId = event.item.gameId
                // An item without a game id is ignored.
                if (gameId != null) {
                    val activityRef = activity
                    val gameIdInt = gameId.toInt()
                    activityRef.casinoGamesViewModel.launchGame(gameIdInt, "MOBILE_SIDEBAR")
                }
            }
            else -> {
                val viewModel = viewModelLazy.value as LeftMenuViewModel
                viewModel.handleEvent(event)
                activity.finish()
            }
        }
    }

    private fun handleCasinoScreenEvent(event: ScreenEvent) {
        val viewModelLazy = activity.promoViewModelLazy
        when (event) {
            is ProfileRoute -> {
                activity.mNavigationController.navigateToProfile()
            }
            is LoginRoute -> {
                activity.mNavigationController.navigateToLogin()
            }
            is HistoryRoute -> {
                FragmentManagerHolder.openHistory(activity.mNavigationController)
                CasinoGamesCache.clear()
            }
            is SignupRoute -> {
                val controller = activity.mNavigationController
                val dialog = LeftMenuDialog()
                // Id 7 routes this dialog's events back to handleLeftMenuEvent.
                dialog.eventHandler = CasinoEventHandler(activity, 7)
                dialog.openedFromCasino = true
                dialog.show(controller.fragmentManager, "LEFT_MENU_FRAGMENT")
                // Switch back to the casino section and tab after a short delay.
                GlobalScope.launch {
                    delay(1000L)
                    activity.navigationViewModel.setSectionType("CASINO")
                    activity.navigationViewModel.tabType = "CASINO"
                }
            }
            is SearchRoute -> {
                // This is the same one-second delayed reset to CASINO as signup, but without a
                // dialog. It still fires if the activity finishes within that second.
                GlobalScope.launch {
                    delay(1000L)
                    activity.navigationViewModel.setSectionType("CASINO")
                    activity.navigationViewModel.tabType = "CASINO"
                }
            }
            is HomeRoute -> {
                val navigationViewModel = activity.navigationViewModel
                // The page index is advanced by one from the current one, so 2 becomes 3. No upper
                // bound is checked here.
                val nextIndex = navigationViewModel.currentPageIndex() + 1
                navigationViewModel.pageIndex.value = nextIndex
            }
            is SectionTypeEvent -> {
                activity.navigationViewModel.setSectionType(
                    event.sectionType
                )
            }
            is AboutRoute -> {
                val viewModel = viewModelLazy.value as LeftMenuViewModel
                // This matches MenuSelectionEvent with menu id 9.
                val menuEvent = LeftMenuEvent.MenuItemClicked(9)
                viewModel.handleEvent(menuEvent)
                activity.finish()
            }
            is OpenCasinoGameEvent -> {
                activity.hideKeyboard()

                val selectedGame = activity.navigationViewModel.currentSelectedGame()
                // Only a true flag enters this branch; false and null both skip it.
                if (selectedGame.isIncludedInPromotion == true) {
                    val gameId = event.gameIdentifier?.id
                    val cachedGame = AppDependencies.toCasinoGameUI(
                        event.casinoEvent,
                        gameId,
                    )

                    // Clear the selection first when leaving a promotion game for one outside it.
                    val isIncluded = cachedGame.isIncludedInPromotion == false
                    if (isIncluded) {
                        activity.navigationViewModel.selectedGame.value = CasinoGameUI()
                    }
                }

                val gameId = event.gameIdentifier?.id

                activity.navigationViewModel.selectedGame.value =
                    AppDependencies.toCasinoGameUI(
                        event.casinoEvent,
                        gameId,
                    )

                // previewGame is built from the same event and id as selectedGame.
                activity.navigationViewModel.previewGame.value =
                    AppDependencies.toCasinoGameUI(
                        event.casinoEvent,
                        event.gameIdentifier?.id,
                    )

            }
            is CasinoGameEvent -> {
                val casinoGame: CasinoGameEvent = event

                val detail = casinoGame.event
                com.bumptech.glide.d.b = detail.key

                // Only the exact, case-sensitive mode "FUN" sets funMode, and it is written onto
                // the current selected game object in place.
                activity.navigationViewModel.currentSelectedGame().funMode = detail.mode == "FUN"

                activity.casinoGamesViewModel.launchGame(
                    CasinoLaunchGameValue(
                        detail.categoryId,
                        detail.gameId,
                        detail.mode,
                        detail.firstId,
                        detail.secondId,
                        detail.label,
                        detail.extra,
                    )
                )
            }
            is PromoGameEvent -> {
                val casinoGame: PromoGameEvent = event

                val detail = casinoGame.event
                com.bumptech.glide.d.b = detail.key

                // Promo games use openGame instead of launchGame and leave funMode untouched.
                activity.casinoGamesViewModel.openGame(
                    CasinoLaunchGameValue(
                        detail.categoryId,
                        detail.gameId,
                        detail.mode,
                        detail.firstId,
                        detail.secondId,
                        detail.label,
                        detail.extra,
                    )
                )
            }
            is LaunchGameByIdEvent -> {
                activity.casinoGamesViewModel.launchGame(
                    event.gameId,
                    event.gameName,
                )
            }
            is TabTypeEvent -> {
                activity.navigationViewModel.tabType = event.tabType
                activity.hideKeyboard()
            }
            is TabSelectionEvent -> {
                val selection = event.tabSelection
                activity.apply {
                    // The tab type is set before the selected index.
                    navigationViewModel.tabType = selection.name
                    navigationViewModel.selectedIndex = selection.index
                }
            }
            is MenuSelectionEvent -> {
                val viewModel: LeftMenuViewModel = viewModelLazy.value as LeftMenuViewModel
                val menuEvent = LeftMenuEvent.MenuItemClicked(event.menuId)
                viewModel.handleEvent(menuEvent)
                activity.finish()
            }
            is SettingsRoute -> {
                val controller = activity.mNavigationController
                // This uses parentFragmentManager, while the left menu dialog uses
                // fragmentManager.
                ProfileDialogFragment().show(
                    controller.parentFragmentManager,
                    "PROFILE_DIALOG_FRAGMENT"
                )
            }
            is HelpRoute -> {
                activity.mNavigationController.navigateToHelp()
            }
            else -> {
                // Any ScreenEvent type not listed above throws.
                throw NoWhenBranchMatchedException()
            }
        }
    }
}
