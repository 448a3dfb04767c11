/*
 * Takes the session repository's language id flow, maps it through FlowMapper, and makes the
 * resulting LiveData the source of the given scope.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData

class EmitSourceBuilder(
    val viewModel: AppSessionViewModel,
    val value: Unit
) {
    suspend operator fun invoke(scope: LiveDataScope<Any?>) {
        val flow = viewModel.languageUseCase.appSessionRepository.languageId
        val liveData = FlowMapper(flow, 14).asLiveData()
        scope.emitSource(liveData)
    }
}
