/*
 * Turns a casino game launch into what the UI needs to show the game. A request is built from the
 * caller's value, the account's currency and the selected language, and sent through the
 * repository's remote data source. The reply's responseType decides the result: HTML as received,
 * HTML built by one of the SDK parsers from sdkParams, or a plain URL. Errors are passed on as
 * ErrorResult.
 */
package casino.usecase

import app.casino.parser.SdkParamsParser
import app.casino.repository.AccountRepository
import app.casino.repository.CasinoRepository
import app.platform.GameLauncherHtml as SoftSwissGameLauncher
import be.evvaria.meridianbet.common.util.LanguageUtil
import be.evvaria.meridianbet.core.api.dto.request.CasinoGameLaunchRequest
import be.evvaria.meridianbet.core.modelui.LaunchCasinoGameUI
import be.evvaria.meridianbet.core.room.model.CurrencyModel
import be.evvaria.meridianbet.core.usecase.model.CasinoLaunchGameValue
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState

class CasinoLaunchUseCase(
    private val casinoRepository: CasinoRepository,
    private val accountRepository: AccountRepository,
    private val bitvilleParamsParser: SdkParamsParser,
    private val goldenRaceParamsParser: SdkParamsParser,
    private val softSwissParamsParser: SoftSwissGameLauncher,
) {
    // The name LaunchCasinoGameCoroutine2 calls the launch by.
    suspend fun getLobby(value: CasinoLaunchGameValue): Result<LaunchCasinoGameUI> = launchCasinoGame(value)

    /**
     * getMyAccount is read twice: once for the currency and once to decide between real and fun
     * play, so a missing account affects both.
     */
    suspend fun launchCasinoGame(value: CasinoLaunchGameValue): Result<LaunchCasinoGameUI> {
        val account = accountRepository.getMyAccount()
        // With no account, or no balances on it, the request carries a default CurrencyModel.
        val currency = account?.balances?.currency ?: CurrencyModel()

        val isRealAccount = accountRepository.getMyAccount() != null
        val gameModel = CasinoGameLaunchRequest(
            value.casinoProviderId,
            value.casinoGameId,
            currency,
            LanguageUtil.selectedLanguage(),
            value.casinoGameMode ?: if (isRealAccount) "REAL" else "FUN",
            value.wallet ?: "STANDARD",
            value.fromSectionId,
            value.casinoPageId,
            value.alternativeLaunchType
        )
        return when(val result = casinoRepository.casinoRemoteDataSource.launchGame(gameModel)) {
            is ErrorResult -> {
                // The error is wrapped again so the result has the LaunchCasinoGameUI type, not
                // the remote response type.
                ErrorResult(error = result.error)
            }

            is SuccessState -> {
                // A null value gives a null responseType and falls to else, so the !! in the named
                // branches only runs on a non-null value. For example, "SOFTSWISS" sends sdkParams
                // to buildHtml. An unknown type returns the url, or "" when the value or url is
                // null.
                when (result.value?.responseType) {
                    // The HTML payload arrives with escaped quotes
                    "HTML" -> SuccessState(
                        LaunchCasinoGameUI(
                            html = result.value!!.html.replace("\\\"", "\"")
                        )
                    )

                    "GOLDEN_RACE" -> SuccessState(
                        LaunchCasinoGameUI(
                            html = goldenRaceParamsParser.goldenRaceHtml(result.value!!.sdkParams)
                        )
                    )

                    "SOFTSWISS" -> SuccessState(
                        LaunchCasinoGameUI(
                            html = softSwissParamsParser.buildHtml(result.value!!.sdkParams)
                        )
                    )

                    "BITVILLE" -> SuccessState(
                        LaunchCasinoGameUI(
                            html = bitvilleParamsParser.bitvilleHtml(result.value!!.sdkParams)
                        )
                    )

                    else -> SuccessState(
                        LaunchCasinoGameUI(
                            url = result.value?.url.orEmpty()
                        )
                    )
                }
            }
        }
    }

    /** The games of a lobby section, one slice (offset, size) at a time. */
    suspend fun getLobbyProvider(sectionId: Int, offset: Int, size: Int): List<Any>? =
        casinoRepository.getSectionGames(sectionId, offset, size)
}
