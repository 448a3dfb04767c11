package app.di

import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.SavedStateHandleHolder

/**
 * Builds the component that an activity keeps across configuration changes: a [SingletonComponent]
 * on [component]. The saved-state holder is not kept, as nothing the component builds reads it.
 */
class RetainedComponentBuilder(private val component: AppComponent) : ActivityRetainedComponentBuilder {

    override fun savedStateHandleHolder(savedStateHandleHolder: SavedStateHandleHolder): ActivityRetainedComponentBuilder = this

    override fun build(): ActivityRetainedComponent = SingletonComponent(component)
}
