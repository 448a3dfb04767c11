/*
 * Loads the source holder's flow, maps it through FlowIndexMapper with index 5, and converts it to
 * LiveData. It then makes that LiveData the emitter's source, so the emitter repeats its values.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.Flow

internal class SourceLiveDataBuilder(private val sourceRepository: LockHolder) {

    suspend operator fun invoke(emitter: LiveDataScope<Any?>) {
        val sourceFlow = sourceRepository.repository.sourceHolder.flowSource.load()

        val mappedFlow : Flow<Any?> = app.viewmodel.FlowIndexMapper(sourceFlow, 5)

        val liveData : LiveData<Any?> = mappedFlow.asLiveData()

        emitter.emitSource(liveData)
    }
}
