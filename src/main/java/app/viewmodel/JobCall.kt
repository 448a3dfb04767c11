/*
 * Forwards the input to repository.sendRequest and drops its return value.
 */
package app.viewmodel

suspend fun jobCall(viewModel: TransformViewModel, input: String) {
    viewModel.repository.sendRequest(input)
}
