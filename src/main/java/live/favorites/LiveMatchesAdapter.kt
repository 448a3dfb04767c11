package live.favorites

import viewholder.CasinoAdapter

/**
 * The live matches of sport [sportId] under their league headers, drawn as in [CasinoAdapter];
 * [showHeader] tells whether the headers show their icon, and taps and selection changes go to
 * [actionHandler]. [isLive] marks the rows as live ones.
 */
class LiveMatchesAdapter(
    val sportId: Long,
    val isLive: Boolean,
    showHeader: Boolean,
    actionHandler: (Any?) -> Any?
) : CasinoAdapter(actionHandler, showHeader)
