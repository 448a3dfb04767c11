package app.ui.flow

import B0.R0_2
import G.u_2
import Y.q_2
import android.os.Build
import android.view.View
import androidx.lifecycle.viewModelScope
import be.evvaria.meridianbet.core.modelui.CasinoPageUI
import be.evvaria.meridianbet.core.modelui.CasinoProviderUI
import casino.CasinoPagesHolder
import casino.CasinoProvidersUpdate
import casino.CasinoProvidersViewModel
import nf.H_2
import nf.T_2
import pf.x_2
import qf.h_2
import w.e_2
import w.g_2
import w.k_2
import w.m_2
import wrapper.Result
import wrapper.SuccessState

/**
 * Flow collector whose behaviour is selected by [kind]; [target] is the object the collected values are applied to.
 */
class ViewStateCollector(@JvmField val target: Any?, @JvmField val kind: Int) : h_2<Any?> {

    override suspend fun emit(value: Any?) {
        // Any kind outside 0–5 takes the provider branch. Each branch casts value and target, so a
        // mismatched kind throws ClassCastException.
        when (kind) {
            0 -> {
                val state = value as Result<*>
                // Non-success states and null data are ignored, so target is not called for them.
                if (state is SuccessState<*>) {
                    val items = state.data as List<*>?
                    if (items != null) {
                        val stateList = N.d.N(items as Collection<*>)
                        (target as (Any?) -> Unit).invoke(stateList)
                    }
                }
            }
            1 -> {
                val floatValue = (value as Number).toFloat()
                (target as R0_2).d_2.g(floatValue)
            }
            2 -> {
                value as Unit
                val holder = target as u_2
                // Runs only on API 34 and above. On older versions the emitted Unit has no effect.
                if (Build.VERSION.SDK_INT >= 34) {
                    G.i.a.a(holder.n(), holder.f as View)
                }
            }
            3 -> {
                val interaction = value as w.i
                val interactions = target as q_2<w.i>
                // Each removal subtype removes the earlier-added interaction it holds in a.
                // Subtypes not listed here are ignored.
                when (interaction) {
                    is g_2 -> interactions.add(interaction)
                    is w.h_2 -> interactions.remove(interaction.a)
                    is w.d -> interactions.add(interaction)
                    is e_2 -> interactions.remove(interaction.a)
                    is w.l_2 -> interactions.add(interaction)
                    is m_2 -> interactions.remove(interaction.a)
                    is k_2 -> interactions.remove(interaction.a)
                }
            }
            4 -> {
                // null values are sent as the channel's null placeholder
                ((target as x_2) as pf.m_2).g.send(value ?: rf.b_2.b)
            }
            5 -> {
                val state = value as Result<*>
                if (state is SuccessState<*>) {
                    val pages = (state as SuccessState<List<CasinoPageUI>>).data
                    if (pages != null) {
                        val stateList = N.d.N(pages as Collection<*>)
                        val holder = target as CasinoPagesHolder
                        holder.casinoPages.value = stateList
                    }
                } else {
                    // The list built here is discarded, so casinoPages keeps its previous value on
                    // non-success states.
                    emptyList<CasinoPageUI>()
                }
            }
            else -> {
                val state = value as Result<*>
                if (state is SuccessState<*>) {
                    val providers = (state as SuccessState<List<CasinoProviderUI>>).data
                    if (providers != null) {
                        val stateList = N.d.N(providers as Collection<*>)
                        val viewModel = target as CasinoProvidersViewModel
                        // The update is launched in the view model's scope instead of being
                        // applied within emit.
                        H_2.p(viewModel.viewModelScope, T_2.b, null, CasinoProvidersUpdate(viewModel, stateList, null), 2)
                    }
                } else {
                    emptyList<CasinoProviderUI>()
                }
            }
        }
    }
}
