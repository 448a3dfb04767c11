/*
 * Applies each value emitted by a flow to target, with kind choosing both how value is read and
 * what target must be: a callback, a motion duration scale, an input method manager, an
 * interaction list, a producer scope or a casino view model. Each branch casts value and target
 * with as, so a value or target of the wrong type throws ClassCastException during emit. The
 * Result-based branches act only on SuccessState with non-null data and ignore every other state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.flow

import android.os.Build
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.text.input.internal.InputMethodManagerImpl
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.platform.MotionDurationScaleImpl
import androidx.lifecycle.viewModelScope
import be.evvaria.meridianbet.core.modelui.CasinoPageUI
import be.evvaria.meridianbet.core.modelui.CasinoProviderUI
import app.viewmodel.CasinoNavigationViewModel as CasinoPagesHolder
import casino.CasinoProvidersUpdate
import casino.CasinoProvidersViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.launch
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState

/**
 * Flow collector whose behaviour is selected by [kind]; [target] is the object the collected values are applied to.
 */
class ViewStateCollector(@JvmField val target: Any?, @JvmField val kind: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            // Hands the callback a fresh SnapshotStateList copy of the list, so Compose readers
            // observe it; failures and null data skip the callback.
            0 -> {
                val state = value as Result<*>
                if (state is SuccessState<*>) {
                    val items = state.data as List<*>?
                    if (items != null) {
                        val stateList = (items as Collection<*>).toMutableStateList()
                        (target as (Any?) -> Unit).invoke(stateList)
                    }
                }
            }
            // Any Number is accepted and narrowed to Float, so an emitted Int 2 becomes a scale
            // factor of 2.0f.
            1 -> {
                val floatValue = (value as Number).toFloat()
                (target as MotionDurationScaleImpl).scaleFactor = floatValue
            }
            // Each Unit emission is a request to start stylus handwriting; below API 34 it is
            // dropped without effect.
            2 -> {
                value as Unit
                val holder = target as InputMethodManagerImpl
                if (Build.VERSION.SDK_INT >= 34) {
                    holder.startStylusHandwriting()
                }
            }
            // Keeps target holding only the interactions still in progress: an Enter, Focus or
            // Press stays listed until its matching end event arrives.
            3 -> {
                val interaction = value as Interaction
                val interactions = target as SnapshotStateList<Interaction>
                // Each removal subtype removes the earlier-added interaction it holds.
                // Subtypes not listed here are ignored.
                when (interaction) {
                    is HoverInteraction.Enter -> interactions.add(interaction)
                    is HoverInteraction.Exit -> interactions.remove(interaction.enter)
                    is FocusInteraction.Focus -> interactions.add(interaction)
                    is FocusInteraction.Unfocus -> interactions.remove(interaction.focus)
                    is PressInteraction.Press -> interactions.add(interaction)
                    is PressInteraction.Release -> interactions.remove(interaction.press)
                    is PressInteraction.Cancel -> interactions.remove(interaction.press)
                }
            }
            // send suspends while the channel is full, so collection back-pressures the producer.
            4 -> {
                // null values are sent as the channel's null placeholder
                (target as ProducerScope<Any?>).channel.send(value ?: NULL)
            }
            // Replaces casinoPages.value with a new state list on each successful non-null
            // payload; other results leave it as it was.
            5 -> {
                val state = value as Result<*>
                if (state is SuccessState<*>) {
                    val pages = (state as SuccessState<List<CasinoPageUI>>).data
                    if (pages != null) {
                        val stateList = (pages as Collection<*>).toMutableStateList()
                        val holder = target as CasinoPagesHolder
                        holder.casinoPages.value = stateList as List<CasinoPageUI>
                    }
                } else {
                    emptyList<CasinoPageUI>()
                }
            }
            else -> {
                // Kinds 6 and up, and negative kinds, land here. The update runs as a new
                // coroutine on Dispatchers.IO in the view model's scope, so emit returns without
                // waiting for it, and the work is cancelled along with that scope.
                val state = value as Result<*>
                if (state is SuccessState<*>) {
                    val providers = (state as SuccessState<List<CasinoProviderUI>>).data
                    if (providers != null) {
                        val stateList = (providers as Collection<*>).toMutableStateList()
                        val viewModel = target as CasinoProvidersViewModel
                        viewModel.viewModelScope.launch(Dispatchers.IO, block = CasinoProvidersUpdate(viewModel, stateList, null))
                    }
                } else {
                    emptyList<CasinoProviderUI>()
                }
            }
        }
    }
}
