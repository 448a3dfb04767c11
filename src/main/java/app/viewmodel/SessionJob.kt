/*
 * Calls sessionTimer.tick with null and posts the returned state to themeResult.
 */
package app.viewmodel

suspend fun runSession(viewModel: AppSessionViewModel) {
    val response = viewModel.sessionTimer.tick(null)
    response.postResult(viewModel.themeResult)
}
