/*
 * Shows the player's casino promotion progress in a fragment styled with STYLE_NO_TITLE, backed by
 * a fragment-scoped ProgressViewModel. In onViewCreated it subscribes to two streams: promotion
 * events go to onPromotionEvent, and request results go to showPromotions, which turns them into
 * rows for CasinoPromotionAdapter. The adapter also reports row events through onPromotionEvent,
 * so view-model events and list events share one handler. Loading starts by launching
 * fetchPromotions on the view model's scope on the IO dispatcher.
 */
package app.casino.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope

import be.evvaria.meridianbet.common.R as AppResources
import app.transfer.ui.CasinoPromotionAdapter
import app.transfer.ui.CasinoPromotionEvent
import app.transfer.ui.PromotionSelectedEvent
import app.transfer.ui.ReloadPromotionsEvent
import app.transfer.ui.ShowQuitPromotionEvent

import databinding.CasinoPromotionBinding
import extensions.observeData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.viewmodel.ProgressViewModel
import app.data.flow.RequestState
import be.evvaria.meridianbet.core.modelui.CasinoPromotionProgressItemUI
import be.evvaria.meridianbet.core.room.model.CasinoPromotionProgressModel

class CasinoPromotionFragment : HiltFragmentBase(), HiltFragmentInjector {

    private val viewModel: ProgressViewModel by viewModels()

    private var binding: CasinoPromotionBinding? = null
    /**
     * Returns the same lazily created instance as viewModel, and every call in this class goes
     * through it.
     */
    val promotionViewModel: ProgressViewModel
        get() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, AppResources.style.DialogShowStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = CasinoPromotionBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onDestroy() {
        promotionViewModel.selectPromotion("")
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observe promotion updates
        observeData(promotionViewModel.promotionEvents, {
            onPromotionEvent(it)
        })

        // Observe data
        observeData(
            promotionViewModel.promotionResult,
            { showPromotions(it) },
            { }
        )

        // Load promotions
        promotionViewModel.viewModelScope.launch(Dispatchers.IO) {
            // The launch runs in viewModelScope, so the fetch is tied to the view model's
            // lifetime, not the view's. launch returns at once, so refreshProgress below runs
            // without waiting for the fetch.
            promotionViewModel.fetchPromotions()
        }
        promotionViewModel.refreshProgress()

        // Setup toolbar
        binding!!.toolbar.title.text = translate(AppResources.string.casino_promotion)
        binding!!.emptyText.text = translate(AppResources.string.no_casino_promotions)

        // Setup RecyclerView
        binding!!.recyclerView.let { recyclerView ->
            if (recyclerView.adapter == null) {
                // The adapter is set only when none is attached, and its callback sends each row
                // event to onPromotionEvent.
                recyclerView.adapter = CasinoPromotionAdapter { event ->
                    onPromotionEvent(event)
                }
            }
        }

        // Setup listeners
        binding!!.toolbar.closeButton.setOnClickListener {
            dismiss()
        }
    }

    /** The player's progress in each promotion, once loaded; the empty text while there is none. */
    private fun showPromotions(result: Any?) {
        // A state that is not a Success carrying a List, such as a failure or null, returns here
        // and leaves the current rows and empty text as they are.
        val reports = (result as? RequestState.Success<*>)?.data as? List<*> ?: return
        val rows = reports.filterIsInstance<CasinoPromotionProgressModel>().map {
            // Elements of other types are dropped. The last argument is a flag: rolloverCount 0
            // gives false and 3 gives true.
            CasinoPromotionProgressItemUI(it.playerPromotionId, it.promotionName, it.participationPercentageProgress, it.rolloverCount > 0)
        }
        (binding?.recyclerView?.adapter as? CasinoPromotionAdapter)?.submitList(rows)
        // Visibility follows the mapped rows, so a non-empty list with no matching elements still
        // shows the empty text.
        binding?.emptyText?.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
    }

    fun onPromotionEvent(event: CasinoPromotionEvent) {
        when (event) {
            is PromotionSelectedEvent -> {
                promotionViewModel.selectPromotion(event.promotionId)
            }
            is ShowQuitPromotionEvent -> {
                // Show quit promotion confirmation dialog
                baseActivity?.showQuitPromotion { }
            }
            is ReloadPromotionsEvent -> {
                // Reload promotions list
                promotionViewModel.viewModelScope.launch(Dispatchers.IO) {
                    // Repeats the initial fetch launch, but refreshProgress is not called again
                    // here.
                    promotionViewModel.fetchPromotions()
                }
            }
        }
    }
}
