/*
 * Resolves how to launch a game by id, using the selected language and the given game code, and
 * posts the result to getRegion.
 */
package app.viewmodel

import be.evvaria.meridianbet.common.util.LanguageUtil
import be.evvaria.meridianbet.core.usecase.model.LaunchCasinoGameValue

suspend fun CasinoViewModel.launchCasinoGame(gameId: Int, gameCode: String) {
    // The language is read on each call, so a language change applies from the next launch.
    postResult(
        getGamesUseCase.resolveLaunchUi(
            LaunchCasinoGameValue(
                gameId,
                LanguageUtil.selectedLanguage(),
                gameCode
            )
        ),
        getRegion
    )
}
