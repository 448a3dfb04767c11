package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import be.evvaria.meridianbet.common.util.LanguageUtil
import be.evvaria.meridianbet.core.usecase.model.GetCasinoBannersValue
import app.data.flow.CasinoBannerRepository as CasinoBannersRepository
import app.data.flow.BannersFlow
import kotlin.coroutines.Continuation

/**
 * The stored banners of the value's event group in the selected language, as a LiveData source:
 * a loading SuccessState first, then a SuccessState per change of the stored banners; a failure is
 * an ErrorResult. [completion] is the unused continuation argument of the compiled callers.
 */
internal class CasinoBannersSource(private val viewModel: SearchViewModel, private val value: GetCasinoBannersValue?, completion: Continuation<Unit>? = null) : suspend (LiveDataScope<Any?>) -> Unit {
    override suspend fun invoke(liveDataScope: LiveDataScope<Any?>) = run(liveDataScope)

    suspend fun run(liveDataScope: LiveDataScope<Any?>) {
        val bannersUseCase = viewModel.bannersUseCase
        // value must be non-null, or !! throws before the banner flow is built.
        val bannersValue = value!!
        // The language is read once per run, so a later change needs a new run.
        val language = LanguageUtil.selectedLanguage()
        val eventGroup = bannersValue.eventGroup
        // This throws ClassCastException unless bannersRepository is a CasinoBannersRepository.
        val repository = bannersUseCase.bannersRepository as CasinoBannersRepository
        // Errors collapse to the generic UnknownError message.
        val result = BannersFlow(repository, language, eventGroup).create().asLiveData<Any?>()

        liveDataScope.emitSource(result)
    }
}
