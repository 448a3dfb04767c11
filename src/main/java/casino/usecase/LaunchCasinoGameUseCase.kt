/*
 * Fetches launch data for a casino game and maps it to a LaunchCasinoGameUI. It takes a ready
 * LaunchCasinoGameValue and passes it straight to launchCasinoGame on the remote data source, so
 * no request is assembled here. The responseType picks the branch: escaped HTML, HTML built from
 * sdkParams by the matching parser, or a URL.
 */
package casino.usecase

import app.casino.parser.SdkParamsParser
import app.casino.repository.CasinoRepository
import app.platform.GameLauncherHtml as SoftSwissGameLauncher
import be.evvaria.meridianbet.core.modelui.LaunchCasinoGameUI
import be.evvaria.meridianbet.core.usecase.model.LaunchCasinoGameValue
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState

class LaunchCasinoGameUseCase(
    private val casinoRepository: CasinoRepository,
    private val bitvilleParamsParser: SdkParamsParser,
    private val goldenRaceParamsParser: SdkParamsParser,
    private val softSwissParamsParser: SoftSwissGameLauncher
) {
    suspend fun resolveLaunchUi(value: LaunchCasinoGameValue): Result<LaunchCasinoGameUI> {
        // A failed call is rewrapped as ErrorResult with the same error, so callers only deal with
        // the UI type.
        return when (val r = casinoRepository.casinoRemoteDataSource.launchCasinoGame(value)) {
            is ErrorResult -> ErrorResult(r.error)
            is SuccessState -> {
                val p = r.value
                // When p is null, responseType is null and the else branch is taken. That is why
                // p!! in the named branches cannot meet a null. A null or missing url there yields
                // "".
                when (p?.responseType) {
                    // The HTML payload arrives with escaped quotes
                    "HTML" ->
                        SuccessState(
                            LaunchCasinoGameUI(
                                html = p!!.html.orEmpty().replace("\\\"", "\""),
                            ),
                        )
                    "GOLDEN_RACE" ->
                        SuccessState(
                            LaunchCasinoGameUI(
                                html = goldenRaceParamsParser.goldenRaceHtml(p!!.sdkParams),
                            ),
                        )
                    "SOFTSWISS" ->
                        SuccessState(
                            LaunchCasinoGameUI(
                                html = softSwissParamsParser.buildHtml(p!!.sdkParams),
                            ),
                        )
                    "BITVILLE" ->
                        SuccessState(
                            LaunchCasinoGameUI(
                                html = bitvilleParamsParser.bitvilleHtml(p!!.sdkParams),
                            ),
                        )
                    else ->
                        SuccessState(LaunchCasinoGameUI(url = p?.url.orEmpty()))
                }
            }
        }
    }
}
