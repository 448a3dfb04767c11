package hosts

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint

/**
 * The root component as Hilt's activity managers reach it: it hands out the builder of the
 * component that an activity keeps across configuration changes.
 */
interface RetainedComponentHost : HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
