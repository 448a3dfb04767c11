/*
 * Forwards the input to sectionMapper.lookupProfile; nothing is posted or returned.
 */
package app.viewmodel

suspend fun lookupProfile(viewModel: TicketViewModel, input: String) {
    viewModel.sectionMapper.lookupProfile(input)
}
