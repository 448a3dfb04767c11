/*
 * Builds the availability request for one limit id, sets the period through the limit use case,
 * and posts the result to availabilityPeriodResult.
 */
package app.viewmodel


suspend fun setAvailabilityPeriodJob(viewModel: LimitAvailabilityViewModel, limitId: String) {
    val requestValue = viewModel.buildAvailabilityRequest(limitId)
    val source = viewModel.limitUseCase.setAvailabilityPeriod(requestValue)
    source.postTo(viewModel.availabilityPeriodResult)
}
