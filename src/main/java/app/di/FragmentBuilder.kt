package app.di

import androidx.fragment.app.Fragment
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder

/**
 * Builds a fragment's component, an [ActivityRetainedComponent] on [module] and the host
 * activity's [activityComponent]. The fragment itself is not kept, as nothing the component builds
 * reads it.
 */
class FragmentBuilder(
    private val module: AppComponent,
    private val activityComponent: ActivityComponent
) : FragmentComponentBuilder {

    override fun fragment(fragment: Fragment): FragmentComponentBuilder = this

    override fun build(): FragmentComponent = ActivityRetainedComponent(module, activityComponent)
}
