package app.ui.click

import viewholder.CasinoAdapter

/**
 * The event list of the featured matches and of the search results: rows as in [CasinoAdapter],
 * whose taps and selection changes go to [onEvent].
 */
class BraraTroEventAdapter(
    val onEvent: (Any?) -> Any?,
    showImage: Boolean
) : CasinoAdapter(onEvent, showImage)
