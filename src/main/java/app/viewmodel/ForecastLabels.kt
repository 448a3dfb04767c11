package app.viewmodel

import app.data.flow.VirtualGamesRepository
import app.usecase.UseCaseHandler
import be.evvaria.meridianbet.core.wrapper.SuccessState
import model.RacingSelectionState

/** The racing bet's label, as forecastLabelBuilder returns it. */
typealias LabelState = SuccessState<String>

/** Where the racing bet's label reads the picks from: the view model itself. */
val ApiRepository.labelProvider: ApiRepository get() = this

/** The use cases that put virtual games' picks on the ticket and keep the racing picks. */
val ApiRepository.ticketRepository: UseCaseHandler get() = useCaseHandler

/** The forecast and tricast picks, kept by the virtual games repository. */
val UseCaseHandler.selectionState: RacingSelectionState
    get() = (repository as VirtualGamesRepository).selectionState

/** The forecast rows picked for "any" order (a combination bet when not empty). */
val RacingSelectionState.forecastSelections: List<Int> get() = forecastAny

/** The tricast rows picked for "any" order (a combination bet when not empty). */
val RacingSelectionState.tricastSelections: List<Int> get() = tricastAny
