package entry

import dagger.hilt.android.flags.FragmentGetContextFix

/**
 * The application's entry point into the object graph. The Application takes nothing from the
 * graph by injection; the graph answers the Hilt library's own entry point, which the Hilt
 * fragments read when they attach: no module turns the fragment context fix off.
 */
interface ApplicationEntryPoint : FragmentGetContextFix.FragmentGetContextFixEntryPoint {
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()
}
