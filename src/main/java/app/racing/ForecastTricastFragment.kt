package app.racing

import app.viewmodel.forecastLabelBuilder
import activity.BaseFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.flow.VirtualGamesRepository
import app.dialogs.DialogClickListener
import app.error.serverResponse
import app.forecast.ForecastAdapter
import app.forecast.RacingGridAdapter
import app.forecast.TricastAdapter
import app.util.BundleUtils
import app.util.Clock
import app.viewmodel.ApiRepository
import app.viewmodel.GameTemplateIdTask
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.usecase.model.AddVirtualGameOnTicketValue
import be.evvaria.meridianbet.core.usecase.model.SetGalveBexSelectionsValue
import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.RacingSelectionState

/**
 * The forecast/tricast screen's views: the buttons of the bets the race offers, the runner grid
 * ([contentView]), a refused add's [message] and the add-to-ticket button.
 */
class ForecastTricastBinding(
    val root: LinearLayout, val contentView: View, val addButton: Button,
    val forecastButton: Button, val tricastButton: Button, val message: TextView,
)

/**
 * The forecast/tricast screen of a virtual race ([selectedEventId], from the "eventId" argument;
 * the runners come as the "runners" argument, its games' templates as "templates"). The forecast
 * and tricast buttons show when the race has that bet's game, and swap the grid. Tapping a grid
 * cell sets the selection through AccountInteractor.setGalveBexSelections; the add button
 * (DialogClickListener kind 12) puts the selection on the ticket through [addVirtualGameOnTicket],
 * and [ForecastTricastBinding.message] shows the server's refusal.
 */
class ForecastTricastFragment : BaseFragment() {

    val viewModel: ApiRepository by activityViewModels()

    var binding: ForecastTricastBinding? = null

    /** The race the selection is for; null until the screen has one. */
    var selectedEventId: Long? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val layout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val contentView = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        val addButton = Button(context).apply { text = translate(R.string.label_confirm) }
        val forecastButton = Button(context).apply { text = "Forecast"; visibility = View.GONE }
        val tricastButton = Button(context).apply { text = "Tricast"; visibility = View.GONE }
        val message = TextView(context).apply { visibility = View.GONE }
        layout.addView(LinearLayout(context).apply { addView(forecastButton); addView(tricastButton) })
        layout.addView(contentView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        layout.addView(message)
        layout.addView(addButton)
        binding = ForecastTricastBinding(layout, contentView, addButton, forecastButton, tricastButton, message)
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        selectedEventId = arguments?.getLong("eventId")?.takeIf { it != 0L }
        arguments?.getString("subtype")?.let { viewModel.selectionState().subtype = it }
        val state = viewModel.selectionState()
        val grids = listOf(
            Triple(binding!!.forecastButton, "In first two", ForecastAdapter(state) { column, row -> select("Forecast", column, row) }),
            Triple(binding!!.tricastButton, "In first three", TricastAdapter(state) { column, row -> select("Tricast", column, row) }),
        )
        val templates = arguments?.getLongArray("templates") ?: LongArray(0)
        for ((button, label, adapter) in grids) {
            adapter.submitRunners(arguments?.getStringArrayList("runners").orEmpty())
            button.setOnClickListener { (binding!!.contentView as RecyclerView).adapter = adapter }
            // The bet's button shows when the race has its game (its template for the race's type).
            viewLifecycleOwner.lifecycleScope.launch {
                val template = (GameTemplateIdTask(SuccessState(state.subtype), label, viewModel).run() as SuccessState<*>).data as Long
                if (template in templates) button.visibility = View.VISIBLE
            }
        }
        (binding!!.contentView as RecyclerView).adapter = grids[0].third
        binding!!.addButton.setOnClickListener(DialogClickListener(this, 12))
        BundleUtils.observeResource<Any>(viewLifecycleOwner, viewModel.racingResult, {
            binding?.message?.visibility = View.GONE
        }, { error ->
            binding?.message?.text = serverResponse(error)?.message ?: translate(R.string.error_unknown)
            binding?.message?.visibility = View.VISIBLE
        })
    }

    /** Sets or clears the runner [row] in [column] of the [type] grid and shows the new selection. */
    private fun select(type: String, column: Int, row: Int) {
        viewLifecycleOwner.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                viewModel.accountInteractor3.setGalveBexSelections(SetGalveBexSelectionsValue(type, column, row))
            }
            (binding?.contentView as? RecyclerView)?.adapter?.notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}

/** The forecast and tricast picks, kept by the virtual games repository. */
fun ApiRepository.selectionState(): RacingSelectionState =
    (useCaseHandler.repository as VirtualGamesRepository).selectionState

/**
 * Puts the current [type] ("Forecast" or "Tricast") selection on the ticket, for the screen's race
 * [eventId] (the use case takes the next race of the game type): the "any" rows as a combination
 * when there are some, else the fixed positions in order. The
 * game template follows the bet's wording for the race's type; the use case
 * saves the returned ticket, which the ticket screen then shows. Its answer goes to racingResult.
 */
suspend fun ApiRepository.addVirtualGameOnTicket(eventId: Long, type: String) {
    val state = selectionState()
    val forecast = type == "Forecast"
    val any = if (forecast) state.forecastAny else state.tricastAny
    val fixed = if (forecast) listOf(state.forecastFirst, state.forecastSecond)
    else listOf(state.tricastFirst, state.tricastSecond, state.tricastThird)
    val selected = (if (any.isNotEmpty()) any else fixed).map { it.toString() }
    // The bet's wording: "any" rows make it a combination.
    val label = forecastLabelBuilder(this, type).data!!
    val template = GameTemplateIdTask(SuccessState(state.subtype), label, this).run() as SuccessState<*>
    val result = useCaseHandler.addVirtualGameOnTicket(
        AddVirtualGameOnTicketValue(selected, any.isNotEmpty(), 1, state.subtype, (template.data as Long).toInt())
    )
    Clock.postResult(result, racingResult)
}
