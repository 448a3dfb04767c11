/*
 * Marks one casino promotion progress report as expanded through the report use case, wrapping its
 * id in the request value.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.SetCasinoPromotionProgressReportToExpandValue

class PromotionProgressExpander(
    private val viewModel: ProgressViewModel,
    private val progressReportId: String
) {

    suspend fun expand() {
        viewModel.reportUseCase.setPromotionProgressReportExpanded(
            SetCasinoPromotionProgressReportToExpandValue(
                progressReportId
            )
        )
    }
}
