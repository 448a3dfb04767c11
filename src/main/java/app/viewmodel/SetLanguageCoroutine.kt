/*
 * Suspend function object that stores the chosen language through the theme use case, applies it
 * with LanguageUtil, then calls complete on the translation repository, in that order.
 */
package app.viewmodel

import be.evvaria.meridianbet.common.util.LanguageUtil
import kotlinx.coroutines.CoroutineScope

class SetLanguageCoroutine(
    val viewModel: AppSessionViewModel,
    val language: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.themeUseCase.module.setSelectedLanguage(language)
        LanguageUtil.setLanguage(language)
        viewModel.translationRepository.complete()
    }

}
