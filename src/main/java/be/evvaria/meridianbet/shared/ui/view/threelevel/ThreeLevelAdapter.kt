package be.evvaria.meridianbet.shared.ui.view.threelevel

import viewholder.CasinoAdapter

/**
 * The region and outright lists of a sport: headers with the events under them, drawn as in
 * [CasinoAdapter]; taps and selection changes go to [onEvent].
 */
class ThreeLevelAdapter(val onEvent: (Any?) -> Any?) : CasinoAdapter(onEvent, false)
