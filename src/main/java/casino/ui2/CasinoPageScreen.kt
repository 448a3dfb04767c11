/*
 * Renders one casino page. It first records paging windows for the page's sections in
 * SectionsPagingStore. It then shows either a filtered games list, when provider ids and
 * bannersResult items are both present, or one CasinoSections block per section. Provider ids come
 * from the session cache's selection result and go into a remembered state. A LaunchedEffect keyed
 * on that list reruns ProvidersLoadCoroutine when the list changes, and a second effect keyed on
 * pageId runs CasinoPageLoadJob. More filtered items are requested through ProvidersLoadAction
 * while hasMore is set for key 88888888.
 */
@file:JvmName("CasinoPageScreen")

package casino.ui2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import casino.ui.observeAsState
import be.evvaria.meridianbet.core.modelui.CasinoPageUI
import be.evvaria.meridianbet.core.wrapper.StateWrapper
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import be.evvaria.meridianbet.casino.CasinoActivity
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.CasinoGameUI
import be.evvaria.meridianbet.core.modelui.CasinoProviderUI
import be.evvaria.meridianbet.core.modelui.CasinoSectionsUI
import app.analytics.AppDependencies
import app.layout.CasinoFavouritesStore
import app.layout.SectionLayoutSizes
import app.layout.SectionPaging
import app.casino.ui.ReportActions
import app.paging.SectionPage
import app.paging.SectionsPagingStore
import util.ResourceHelper
import app.viewmodel.CasinoViewModel
import app.viewmodel.CasinoSectionsViewModel
import app.viewmodel.SessionCacheViewModel
import ui.theme.AppTypography
import ui.theme.AppTheme
import be.evvaria.meridianbet.core.wrapper.SuccessState
import casino.games.FilteredGamesList
import casino.model.CasinoSectionItem
import casino.ui.CasinoPageState
import casino.ui.ResultHandlerLambda
import java.util.Locale

@Composable
fun CasinoPageContent(
    state: CasinoPageState, pageId: Int, items: List<CasinoPageUI>,
    filter: ResultHandlerLambda, casinoSectionsViewModel: CasinoSectionsViewModel, activity: CasinoActivity,
    pageViewModel: SessionCacheViewModel = hiltViewModel(), casinoViewModel: CasinoViewModel = hiltViewModel(),
){
    val providerIdsState = remember { mutableStateOf(emptyList<Int>()) }
    val resultLivePages = pageViewModel.selectionResult.observeAsState()
    val sectionsState = casinoSectionsViewModel.defaultState.value.filterIsInstance<CasinoSectionsUI>()
    if(pageId != -999999999) {
        val sectionsTempStore = SectionsPagingStore
        val ids = sectionsState.map {
            val id: Int = it.sectionId
            // The offset is the section's current page times its layout size. For example, page 2
            // with size 6 gives offset 12 and limit 6.
            val size = SectionPaging.getPage(id) * SectionLayoutSizes.getSizeForLayoutType(it.casinoPageSectionLayoutType)
            val layoutSizeByType: Int = SectionLayoutSizes.getSizeForLayoutType(it.casinoPageSectionLayoutType)
            SectionPage().also { page -> page.sectionId = id
                page.offset = size; page.limit = layoutSizeByType
            }
        }.toMutableList()
        // The store is rebuilt unless the first section has the id -999999999. An empty list also
        // passes this check, because getOrNull yields null, and it leaves the store empty for this
        // pageId.
        if(ids.getOrNull(0)?.sectionId != -999999999) {
            sectionsTempStore.sections.clear()
            sectionsTempStore.pageId = pageId
            sectionsTempStore.sections = ids.toMutableList()
        }
    }
    val bannersLivePages = casinoViewModel.bannersResult.collectAsState()
    val banners : ArrayList<CasinoGameUI> = arrayListOf<CasinoGameUI>()
    if(bannersLivePages.value?.state is SuccessState<*>) {
        val bannersState = bannersLivePages.value?.state as SuccessState<List<CasinoGameUI>>
        banners.addAll(bannersState.data ?: emptyList())
    }
    // Provider ids are read only from a SuccessState inside a StateWrapper. Any other value gives
    // an empty list, which keeps the filtered view hidden.
    val providerIds : List<Int> = if((resultLivePages.value as? StateWrapper)?.state is SuccessState<*>) ((resultLivePages.value as StateWrapper).state as SuccessState<List<CasinoProviderUI>>).data?.map { y -> y.providerId } ?: emptyList() else emptyList()
    // This is written on every recomposition, but the effect below restarts only when the new list
    // is not equal to the previous one.
    providerIdsState.value = providerIds
    LaunchedEffect(key1 = providerIdsState.value) {
        ProvidersLoadCoroutine(
            viewModel = casinoViewModel, pageId = pageId, providerIdsState = providerIdsState
        ).load()
    }
    // The effect is keyed on pageId only, so switching pages cancels the running job and starts a
    // new one. A change to items alone does not restart it.
    LaunchedEffect(key1 = pageId, block = CasinoPageLoadJob(pageId, casinoSectionsViewModel, items, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    // The filtered view needs both selected providers and at least one loaded item. Otherwise the
    // page falls back to its sections.
    if(providerIdsState.value.isNotEmpty() && banners.isNotEmpty()){
        Text(
            text = ResourceHelper.getString(R.string.casino_filtered_games, activity).uppercase(Locale.ROOT), modifier = Modifier.padding(start = 12.dp, top = 35.dp), style = AppTypography.titleLarge)
        Divider(modifier = Modifier.padding(top = 7.dp, bottom = 15.dp), color = AppTheme.colorProvider.current.grey414042, thickness = 1.dp)
        // Kind 0 forwards filter events with their source unchanged, and remember keeps one
        // listener per filter instance.
        FilteredGamesList(AppDependencies.toArrayList(banners), remember(filter) { CasinoFilterListener(filter, 0) })
    // Paging here uses the same key 88888888 as ProvidersLoadAction, which moves that key's page
    // before fetching the next batch.
    if(CasinoFavouritesStore.hasMore[88888888] == true) { Spacer(modifier = Modifier.height(40.dp)); com.bumptech.glide.d.c(Modifier, remember(casinoViewModel, pageId) { ProvidersLoadAction(casinoViewModel, pageId, providerIdsState) }) }
    } else {
        var bannersSectionId = -1
        // If several sections use DYNAMIC_BIG, the last one wins, and -1 means there is none.
        sectionsState.forEach { if (it.casinoPageSectionLayoutType == "DYNAMIC_BIG") bannersSectionId = it.sectionId }
        // Nothing is rendered while the sections are empty or the first one still belongs to a
        // different page.
        if(sectionsState.isEmpty() || sectionsState[0].pageId != pageId) return
        sectionsState.forEachIndexed { index, casinoSectionsUI: CasinoSectionsUI ->
            val sectionCasinoViewModel: CasinoViewModel = viewModel(key = casinoSectionsUI.sectionId.toString())
            CasinoSections(CasinoSectionItem(sectionsState[index].sectionId, sectionsState[index].sectionName, sectionsState[index].casinoPageSectionLayoutType, sectionsState[index].pageId, sectionsState[index].casinoPageSectionType), index, pageId, state, bannersSectionId, sectionCasinoViewModel, casinoSectionsViewModel, remember(casinoSectionsViewModel) { ReportActions(casinoSectionsViewModel, 11) } as () -> Unit, activity = activity)
        } } }
