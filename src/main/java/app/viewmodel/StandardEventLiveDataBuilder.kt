package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import be.evvaria.meridianbet.core.usecase.model.GetStandardEventByRegionValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

suspend fun LiveDataScope<Any>.standardEventLiveDataBuilder(
    viewModel: LiveSportsViewModel,
    value: GetStandardEventByRegionValue
) {
    with(viewModel.settingsRepository) {
        // Both flags are set on value before the flow is built, so the region query carries them.
        value.setAddHeader(false)
        value.setAddBottomPadding(true)
        val source1 = eventRepository.eventDao
        // Region events are read on IO, and the UI-model mapping runs after flowOn on the
        // collector's dispatcher.
        eventByRegionFlow(source1, value).flowOn(Dispatchers.IO).map { domainList ->
            domainList.map { it.toUIModel() }
        }.asLiveData<Any>().apply {
            emitSource(this)
        }
    }
}
