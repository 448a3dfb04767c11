package sportlist

import viewholder.CasinoAdapter

/**
 * The regions, leagues and outrights of one sport: headers with the events under them, drawn as
 * in [CasinoAdapter]; taps and selection changes go to [onEvent].
 */
class SportListAdapter(val onEvent: (Any?) -> Any?) : CasinoAdapter(onEvent, false)
