package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap

/**
 * The static switchMap the view models call; this lifecycle version only has it as the
 * LiveData.switchMap extension, which this delegates to.
 */
object Transformations {
    fun <X, Y> switchMap(source: LiveData<X>, transform: (X) -> LiveData<Y>): LiveData<Y> =
        source.switchMap(transform)
}
