package app.logout

import app.account.AccountInteractor
import app.casino.repository.ApplicationRepository
import app.casino.repository.AuthRepository
import app.usecase.UseCaseHandler
import factory.ApiFactory
import payment.PaymentMethodLoader

/**
 * The logout pipeline that ScreenComponent builds for each RequestData: the event hub, the auth
 * repository, the handler that clears the user's data, and the use cases it runs with. No members
 * are used.
 */
class LogoutManager(
    private val applicationRepository: ApplicationRepository,
    private val authRepository: AuthRepository,
    private val logoutHandler: LogoutHandler,
    private val useCaseHandler: UseCaseHandler,
    private val paymentMethodLoader: PaymentMethodLoader,
    private val accountInteractor: AccountInteractor,
    private val apiFactory: ApiFactory
)
