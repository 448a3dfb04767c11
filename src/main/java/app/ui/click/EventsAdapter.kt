package app.ui.click

import androidx.fragment.app.FragmentActivity
import viewholder.CasinoAdapter

/**
 * The boosted events of the home screen, grouped under their headers and drawn as in
 * [CasinoAdapter]; taps and selection changes go to [onEvent]. [activity] is the screen's host.
 */
class EventsAdapter(
    val activity: FragmentActivity?,
    val onEvent: (Any?) -> Any?
) : CasinoAdapter(onEvent, false)
