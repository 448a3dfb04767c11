/*
 * Runs the sign-in use case once and posts its result to linkResult.
 */
package app.viewmodel

internal suspend fun fetchAndPostTask(
    vm: AppSessionViewModel
) {
    val result = vm.signInUseCase.execute()
    postResult(result, vm.linkResult)
}
