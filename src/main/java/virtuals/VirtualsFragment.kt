package virtuals

import activity.BaseFragment2
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import app.util.BundleUtils
import app.viewmodel.AddKenoBallCoroutine
import app.viewmodel.ApiRepository
import app.viewmodel.KenoOtherGamesLiveData
import app.viewmodel.KenoTicketAddContinuation
import androidx.lifecycle.liveData
import be.evvaria.meridianbet.core.room.model.GameModel
import be.evvaria.meridianbet.core.usecase.model.GetKenoOtherGamesValue
import app.viewmodel.currentTime
import app.viewmodel.LuckySixTicketAddContinuation
import app.viewmodel.fetchVirtualMatches
import app.viewmodel.firstVirtualEventId
import app.viewmodel.kenoBallsLoader
import app.viewmodel.resetKenoBallsSuspend
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.KenoBallUI
import be.evvaria.meridianbet.core.room.model.LuckySixResultModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import activity.BaseActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.racing.ForecastTricastFragment
import be.evvaria.meridianbet.core.api.dto.response.VirtualEventResponse
import be.evvaria.meridianbet.core.modelui.GalveBexHeader
import be.evvaria.meridianbet.core.modelui.GalveBexModelUI
import be.evvaria.meridianbet.core.modelui.GalveBexUI
import be.evvaria.meridianbet.core.wrapper.SuccessState
import galvebex.GalveBexAdapter
import racing.VirtualRacingEventListener

/**
 * The virtual sports and number games page, opened from menu item 42: the number game's balls
 * ([balls], tapped to pick, at most [MAX_BALLS]), the next round ([nextRound]) and the last drawn
 * one ([lastDraw]) from the server, and [addButton], which puts the picked numbers on the ticket
 * for the next round, and [kenoButton], which puts them on it for the next Keno round ([nextKeno],
 * with its other games in [kenoOtherGames]); [resetButton] unpicks them all;
 * [message] shows a refused add. [races] lists the next virtual races under their race type's
 * header; a race tapped opens its forecast screen ([ForecastTricastFragment]) with its runners.
 */
class VirtualsFragment : BaseFragment2(), VirtualRacingEventListener {

    val viewModel: ApiRepository by activityViewModels()

    lateinit var nextRound: TextView
    lateinit var lastDraw: TextView
    lateinit var balls: GridLayout
    lateinit var addButton: Button
    lateinit var nextKeno: TextView
    lateinit var kenoButton: Button
    lateinit var kenoOtherGames: TextView
    lateinit var resetButton: Button
    lateinit var message: TextView
    lateinit var races: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        nextRound = TextView(context)
        lastDraw = TextView(context)
        balls = GridLayout(context).apply { columnCount = 8 }
        addButton = Button(context).apply { text = translate(R.string.label_confirm) }
        nextKeno = TextView(context)
        kenoButton = Button(context).apply { text = "Keno" }
        kenoOtherGames = TextView(context)
        resetButton = Button(context).apply { text = "Reset" }
        message = TextView(context).apply { visibility = View.GONE }
        races = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); adapter = GalveBexAdapter(this@VirtualsFragment) }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            listOf(nextRound, lastDraw, balls, addButton, nextKeno, kenoButton, kenoOtherGames, resetButton, message, races).forEach { addView(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BundleUtils.observeResource<List<KenoBallUI>>(viewLifecycleOwner, viewModel.kenoBallsData, { list ->
            if (list != null) showBalls(list)
        }, {})
        BundleUtils.observeResource<Any>(viewLifecycleOwner, viewModel.firstVirtualEventId, { id ->
            if (id != null) nextRound.text = "L6-$id"
        }, {})
        BundleUtils.observeResource<List<LuckySixResultModel>>(viewLifecycleOwner, viewModel.fetchVirtualMatches(), { results ->
            results?.firstOrNull()?.let { lastDraw.text = "${it.drawId}: ${it.numbers.joinToString(", ")}" }
        }, {})
        for (result in listOf(viewModel.luckySixResult, viewModel.kenoResult)) {
            BundleUtils.observeResource<Any>(viewLifecycleOwner, result, {
                message.visibility = View.GONE
            }, {
                message.text = translate(R.string.error_unknown)
                message.visibility = View.VISIBLE
            })
        }
        addButton.setOnClickListener {
            val picked = ArrayList(viewModel.kenoRepository.luckySixList.map { it.number.toString() })
            viewModel.viewModelScope.launch(Dispatchers.IO) { LuckySixTicketAddContinuation(viewModel, picked, 1)(this) }
        }
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.kenoBallsLoader()
            firstVirtualEventId(viewModel)
            val keno = viewModel.kenoRepository.getFirstEventId(currentTime(), "KENO")
            if (keno != null) nextKeno.post { showKeno(keno) }
            val rows = ArrayList<GalveBexModelUI>()
            for (subtype in listOf("VIRTUAL_HORSES", "VIRTUAL_DOGS")) {
                val ids = viewModel.kenoRepository.getUpcomingEventIds(subtype, 3, currentTime())
                if (ids.isNotEmpty()) rows.add(GalveBexHeader(subtype))
                ids.forEach { rows.add(GalveBexUI(it, subtype)) }
            }
            races.post { (races.adapter as GalveBexAdapter).submitList(rows) }
        }
        resetButton.setOnClickListener {
            viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.resetKenoBallsSuspend() }
        }
        kenoButton.setOnClickListener {
            viewModel.viewModelScope.launch(Dispatchers.IO) { KenoTicketAddContinuation(viewModel, 1, KENO_TEMPLATE_ID)(this) }
        }
    }

    /** Opens the forecast screen of [race], its runners in start order (its game's selections, from the server). */
    override fun onRaceClick(race: GalveBexUI) {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            val rounds = (viewModel.kenoRepository.remote.getVirtualEvents() as? SuccessState<*>)?.data as? List<*>
            val round = rounds?.map { it as VirtualEventResponse }?.firstOrNull { it.id == race.id } ?: return@launch
            val runners = round.games.orEmpty().firstOrNull()?.selections.orEmpty().sortedBy { it.displayOrder }.map { it.name }
            val forecast = ForecastTricastFragment().apply {
                arguments = Bundle().apply {
                    putLong("eventId", race.id)
                    putString("subtype", race.subtype)
                    putStringArrayList("runners", ArrayList(runners))
                    putLongArray("templates", round.games.orEmpty().map { it.templateId }.toLongArray())
                }
            }
            races.post { (activity as? BaseActivity)?.getMNavigationController()?.addFragment(forecast, "FORECAST_TRICAST_FRAGMENT", true) }
        }
    }

    /** The next Keno round and its other games (those not of the round's number game). */
    private fun showKeno(keno: Long) {
        nextKeno.text = "KENO-$keno"
        if (view == null) return
        val value = GetKenoOtherGamesValue(keno, listOf(KENO_TEMPLATE_ID.toLong()))
        BundleUtils.observeResource<List<GameModel>>(viewLifecycleOwner, liveData<Any?> { KenoOtherGamesLiveData(viewModel, value)(this) }, { games ->
            kenoOtherGames.text = games.orEmpty().joinToString(", ") { it.gameName }
        }, {})
    }

    /** One ball a number, its drawable and text colour those of its picked state. */
    private fun showBalls(list: List<KenoBallUI>) {
        balls.removeAllViews()
        for (ball in list) {
            balls.addView(TextView(requireContext()).apply {
                text = ball.number.toString()
                gravity = Gravity.CENTER
                setBackgroundResource(if (ball.selected) ball.selectedBackground else ball.background)
                setTextColor(requireContext().getColor(if (ball.selected) ball.selectedTextColor else ball.textColor))
                setOnClickListener {
                    viewModel.viewModelScope.launch(Dispatchers.IO) { AddKenoBallCoroutine(viewModel, ball.number, MAX_BALLS)() }
                }
            })
        }
    }

    companion object {
        /** The most numbers a Lucky Six pick takes. */
        const val MAX_BALLS = 6

        /** The template of a Keno round's game, as the server's rounds give it. */
        const val KENO_TEMPLATE_ID = 2656
    }
}
