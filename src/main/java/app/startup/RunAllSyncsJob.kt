/*
 * Runs the owner's startup steps one after another, each suspending to completion before the next
 * starts, then rebuilds the push socket and ends with completeStartup.
 */
package app.startup

import be.evvaria.meridianbet.core.usecase.model.CheckFastRegisterValue
import be.evvaria.meridianbet.core.usecase.model.FetchLifetimeNetProfitValue

class RunAllSyncsJob(private val owner: StartupViewModel) {
    suspend operator fun invoke() {
        owner.sessionManager.run()
        owner.invalidator.refreshCache()
        owner.initializer.execute()
        owner.deviceResolver(CheckFastRegisterValue())
        owner.accountDataStore.execute()
        owner.accountRepository.refreshAccount()
        owner.accountMapper.run()
        owner.authPersistence.checkSessionLimit()
        owner.dotEnvReader.runSuspended()
        owner.validator.fetchLifetimeNetProfit(
            FetchLifetimeNetProfitValue(discardFavourites = false),
        )
        owner.handler.execute()

        // The channels joined below are chosen from the authentication state read here, once the
        // earlier steps are done.
        val isAuthenticated = owner.socketConnection.failureHandler.authRepository.isAuthenticated()

        // Runs in this order: the old socket is closed, a new one is set up, and then it is joined
        // to channels.
        owner.socketConnection.pushMessageService.run {
            disconnectSocket()
            initSocket()
            connectSocketToChannels(isAuthenticated)
        }

        owner.featureChecker.checkLimits()

        // Reached only after every earlier step has returned without throwing.
        owner.completeStartup()
    }
}
