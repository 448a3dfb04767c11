/*
 * Wraps a CasinoEvent callback so that the kind decides whether the event's source is rewritten
 * before the event is forwarded.
 */
package casino.ui2

import app.casino.model.CasinoEvent
import casino.ui.ResultHandlerLambda

class CasinoFilterListener(
    private val onChange: ResultHandlerLambda,
    private val kind: Int
) : (CasinoEvent) -> Unit {

    override fun invoke(event: CasinoEvent) {
        // Kinds 0 and 2 forward the event unchanged, kind 1 tags it SEARCH, and any other kind
        // tags it SEARCH_CONTENT.
        when (kind) {
            0 -> onChange(event)
            1 -> { event.source = "SEARCH"; onChange(event) }
            2 -> onChange(event)
            else -> { event.source = "SEARCH_CONTENT"; onChange(event) }
        }
    }
}
