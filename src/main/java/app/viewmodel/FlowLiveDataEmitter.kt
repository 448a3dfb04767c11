/*
 * Wraps the application repository flow in FlowToLiveDataAdapter, converts it with asLiveData and
 * makes it the source of this liveData builder.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData

suspend fun LiveDataScope<Any?>.emitFlowLiveData(viewModel: TransformViewModel) {
    val flow = viewModel.prefs.applicationRepository.flow
    val adapter = FlowToLiveDataAdapter(flow, 27)
    val liveData = adapter.asLiveData()
    this.emitSource(liveData)
}
