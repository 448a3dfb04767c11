/*
 * Exposes a result that reloads whenever a value is set on the trigger live data.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import chat.ChatRequestEmitter
import chat.RepositoryHolder

class TriggerViewModel(
    val loadUseCase: ChatRequestEmitter,
    val observeUseCase: RepositoryHolder,
) : ViewModel() {

    val trigger = MutableLiveData<Any?>()

    /**
     * Through switchMap, each new trigger value goes to VisibleRegionsMapper, and the previously
     * produced source is dropped.
     */
    val result: LiveData<*> = trigger.switchMap(
        VisibleRegionsMapper(this, 0),
    )
}
