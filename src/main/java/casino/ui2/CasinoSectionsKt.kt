/*
 * Renders one casino section from several view models. Provider ids and login state are worked out
 * again on each recomposition and serve as keys for the effects that load or refresh the section's
 * games. The loading set decides when placeholder games appear, and the isReady flag decides
 * whether an empty section still shows its header.
 */
@file:JvmName("CasinoSectionsKt")

package casino.ui2

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import casino.ui.observeAsState
import app.brush.Gradients
import app.strings.StringProvider
import be.evvaria.meridianbet.casino.CasinoActivity
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.CasinoProviderUI
import be.evvaria.meridianbet.core.modelui.CasinoSectionsUI
import be.evvaria.meridianbet.core.modelui.MyAccountUI
import be.evvaria.meridianbet.core.wrapper.SuccessState
import casino.actions.SectionGameClick
import casino.content.CasinoContentLambda
import casino.effects.SectionDisposer
import casino.gamelist.SectionGameList
import casino.layout.SectionFlags
import casino.placeholder.PlaceholderGames
import casino.sections.SectionData
import app.viewmodel.AppSessionViewModel
import casino.viewmodel.CasinoProvidersViewModel
import casino.viewmodel.CasinoSectionsViewModel
import app.viewmodel.CasinoViewModel

/**
 * Shows one casino section: its header and, when there are games or they are loading, its game list.
 */
@Composable
fun CasinoSections(
    section: SectionData,
    position: Int,
    limit: Int,
    contentLambda: CasinoContentLambda,
    selectedSectionId: Int,
    casinoGamesViewModel: CasinoViewModel,
    casinoSectionsViewModel: CasinoSectionsViewModel,
    destroyCasinoSectionsViewModel: () -> Unit,
    casinoProvidersViewModel: CasinoProvidersViewModel = hiltViewModel(),
    appSessionViewModel: AppSessionViewModel = hiltViewModel(),
    activity: CasinoActivity,
) {
    // Starts false and is handed to SectionInitEffect; until it is true, the header stays visible
    // even when the section has no games.
    val isReady = remember { mutableStateOf(false) }
    val myAccountState = appSessionViewModel.myAccount.observeAsState()
    Log.d("PROVIDERS", casinoProvidersViewModel.toString())
    val providerIds = remember { mutableStateOf(emptyList<Int>()) }
    val providersState = casinoProvidersViewModel.providers.collectAsState()
    // Declared as var because placeholder games replace it while this section is loading.
    var games = casinoGamesViewModel.getGames(position)
    // Only a SuccessState yields ids; null data, loading or error states all give an empty list.
    providerIds.value =
        if (providersState.value?.state is SuccessState<*>) {
            (providersState.value?.state as SuccessState<out List<CasinoProviderUI>>).data
                ?.map { it.providerId }
                ?: emptyList()
        } else {
            emptyList()
        }
    val loadingSectionIds = casinoGamesViewModel.loadingSectionIds.value
    val sectionId = section.id
    val isLoading = loadingSectionIds.contains(sectionId)
    Log.d("LOADING", "SECTION LOADING $sectionId - $isLoading")
    // Keyed on limit, so the init effect restarts only when the limit changes; instances built on
    // other recompositions are ignored.
    LaunchedEffect(limit, SectionInitEffect(casinoProvidersViewModel, limit, casinoGamesViewModel, isReady))

    // Key for reloading the games: the provider ids, or the section id when there are none
    val providersKey =
        if (providerIds.value.isEmpty()) sectionId.toString() else providerIds.value.toString()
    // True only for a successful account state with non-null data; a loading or failed state
    // counts as logged out.
    val isLoggedIn =
        if (myAccountState.value?.state is SuccessState<*>) {
            (myAccountState.value?.state as SuccessState<out MyAccountUI?>).data != null
        } else {
            false
        }
    // Restarts when providersKey changes: ids [3, 7] give "[3, 7]", and no ids give the section
    // id, such as "42". The two forms cannot collide, because a list's string begins with a
    // bracket.
    LaunchedEffect(providersKey, SectionGamesEffect(position, limit, section, casinoGamesViewModel))
    // Keyed on Unit, so the disposer is set up once when the section enters composition and runs
    // when it leaves.
    DisposableEffect(
        Unit,
        SectionDisposer(destroyCasinoSectionsViewModel, casinoGamesViewModel, casinoProvidersViewModel, 1),
    )
    // The account effect restarts whenever the section id or the login state changes.
    LaunchedEffect(
        sectionId,
        isLoggedIn,
        SectionAccountEffect(section, casinoSectionsViewModel, casinoGamesViewModel, limit),
    )
    Spacer(Modifier.height(10.dp))
    // Only unseen-recommender sections get a coloured gradient; other sections get a fully
    // transparent one, so both branches produce a brush for background.
    val background =
        if (section.type == CasinoSectionsUI.RECOMMENDER_UNSEEN) {
            Gradients.vertical(
                0.5f to Color(android.graphics.Color.parseColor("#531540")),
                1.0f to Color(android.graphics.Color.parseColor("#030A0E")),
            )
        } else {
            Gradients.vertical(
                0.5f to Color.Transparent,
                1.0f to Color.Transparent,
            )
        }
    Column(modifier = Modifier.padding(top = 10.dp).background(background)) {
        val title = section.title
        // Unseen-recommender sections always show the subtitle header. Other sections, once loaded
        // and ready, show the header only if games exist; while loading or not ready, the header
        // shows.
        if (section.type == CasinoSectionsUI.RECOMMENDER_UNSEEN) {
            SectionHeaderWithSubtitle(
                title,
                StringProvider.getString(R.string.recommended_games_subtitle, activity),
            )
        } else if (!isLoading && isReady.value) {
            if (games.isNotEmpty()) {
                SectionHeader(section, title)
            }
        } else {
            SectionHeader(section, title)
        }
        if (games.isNotEmpty() || isLoading) {
            val onGameClick = SectionGameClick(12, contentLambda, section)
            val onLoadMore = SectionLoadMore(section, casinoGamesViewModel, position, limit)
            // While loading, placeholders replace any games already fetched.
            if (isLoading) {
                games = PlaceholderGames.items
            }
            // A section missing from SectionFlags counts as false, and the list is marked selected
            // when its id equals selectedSectionId.
            SectionGameList(
                section,
                onGameClick,
                onLoadMore,
                games,
                SectionFlags.bySectionId[sectionId] ?: false,
                selectedSectionId == sectionId,
                section.type == CasinoSectionsUI.RECOMMENDER_UNSEEN,
            )
        }
    }
}
