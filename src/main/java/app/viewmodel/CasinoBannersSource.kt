package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import be.evvaria.meridianbet.common.util.LanguageUtil
import be.evvaria.meridianbet.core.usecase.model.GetCasinoBannersValue
import kotlinx.coroutines.flow.map
import app.flow.FlowBlock
import app.casino.repository.CasinoBannersRepository
import app.data.flow.BannersFlow

internal class CasinoBannersSource(private val viewModel: EventRepository4, private val value: GetCasinoBannersValue?) {
    suspend fun run(liveDataScope: LiveDataScope<UIState<List<BannerData>>>) {
        val bannersUseCase = viewModel.bannersUseCase
        // value must be non-null, or !! throws before the banner flow is built.
        val bannersValue = value!!
        // The language is read once per run, so a later change needs a new run.
        val language = LanguageUtil.selectedLanguage()
        val eventGroup = bannersValue.eventGroup
        // This throws ClassCastException unless bannersRepository is a CasinoBannersRepository.
        val repository = bannersUseCase.bannersRepository as CasinoBannersRepository
        // Errors collapse to the generic UnknownError message.
        val result = FlowBlock(BannersFlow(repository.bannersDataSource, language, eventGroup, null)).map { response ->
            when (response) {
                is Response.Loading -> UIState.UIStateLoading
                is Response.Success -> UIState.UIStateSuccess(response.data)
                is Response.Error -> UIState.UIStateError(BaseError.UnknownError.message)
            }
        }.asLiveData()

        liveDataScope.emitSource(result)
    }
}
