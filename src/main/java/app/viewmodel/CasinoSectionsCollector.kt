/*
 * Collects casino section results and stores them on the view model. When kind is 0 the result
 * goes to defaultState, and any other kind writes emptyListState. Successful data passes through
 * UiStateFactory.createList, and an empty converted list is replaced by EmptyState.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.modelui.CasinoSectionsUI
import kotlinx.coroutines.flow.FlowCollector
import be.evvaria.meridianbet.core.wrapper.SuccessState
import be.evvaria.meridianbet.core.wrapper.Result

class CasinoSectionsCollector(
    private val viewModel: BetViewModel,
    private val kind: Int
) : FlowCollector<Result<List<CasinoSectionsUI>>> {
    override suspend fun emit(result: Result<List<CasinoSectionsUI>>) {
        when (kind) {
            // A SuccessState whose data is null leaves the state unchanged, as does any result
            // that is not a SuccessState.
            0 -> if (result is SuccessState<*>) {
                (result as SuccessState<List<CasinoSectionsUI>>).data?.let { emitted ->
                    viewModel.defaultState.value = UiStateFactory.createList(emitted).ifEmpty { EmptyState }
                }
            } else {
                emptyList<CasinoSectionsUI>()
            }
            else -> if (result is SuccessState<*>) {
                (result as SuccessState<List<CasinoSectionsUI>>).data?.let { rawSections ->
                    viewModel.emptyListState.value = UiStateFactory.createList(rawSections).ifEmpty { EmptyState }
                }
            } else {
                emptyList<CasinoSectionsUI>()
            }
        }
    }
}
