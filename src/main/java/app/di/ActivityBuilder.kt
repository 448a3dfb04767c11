package app.di

import android.app.Activity
import dagger.hilt.android.internal.builders.ActivityComponentBuilder

/**
 * Builds an activity's component, an [ActivityComponent] on [module] and the activity's retained
 * [singletonComponent]. The activity itself is not kept, as nothing the component builds reads it.
 */
class ActivityBuilder(
    private val module: AppComponent,
    private val singletonComponent: SingletonComponent
) : ActivityComponentBuilder {

    override fun activity(activity: Activity): ActivityComponentBuilder = this

    override fun build(): dagger.hilt.android.components.ActivityComponent = ActivityComponent(module, singletonComponent)
}
