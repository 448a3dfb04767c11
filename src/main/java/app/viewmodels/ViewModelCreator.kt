package app.viewmodels

import androidx.lifecycle.ViewModel
import app.data.flow.SportRemoteCalls
import app.data.flow.SportRemoteSource
import app.casino.repository.AccountRepository
import app.casino.repository.AuthRepository
import app.casino.repository.BraraTroRepository
import app.casino.repository.ConfigurationRepository
import app.casino.repository.LeagueRepository
import app.casino.repository.NotificationRepository
import app.casino.repository.PaymentMethodRepository
import app.casino.repository.SecureStorage
import app.account.AccountInteractor
import app.ticket.AddSelectionUseCase
import usecase.TicketUseCases
import app.data.flow.TicketRepository
import common.CommonUseCases
import app.data.flow.EventRepository
import app.casino.repository.GameGroupRepository
import app.event2.GetEventByIdUseCase
import events.FavoriteLiveEventsUseCase
import app.di.AppComponent
import app.session.SessionManager
import app.casino.repository.ApplicationRepository
import auth.LogoutUseCase
import app.usecase.BetUseCases
import auth.signin.SignInUseCase
import ticket.TicketNotifier
import app.usecase.AccessRepositoryHandler
import app.usecase.UpdateMyAccountUseCase
import app.usecase.UseCaseGroup
import app.usecase.UseCaseHandler
import app.casino.repository.RegionRepository
import app.usecase.AppUseCases
import app.viewmodel.AppSessionViewModel
import app.viewmodel.FingerprintViewModel
import app.viewmodel.ContentViewModel
import app.viewmodel.EventsViewModel
import games.GameInteractor
import app.viewmodel.LiveSportsViewModel
import app.viewmodel.TicketViewModel
import app.viewmodel.PaymentViewModel
import app.viewmodel.CheckInViewModel
import app.viewmodel.DashboardViewModel
import app.casino.sync.IpificationService
import app.sport.registration.RegistrationSportUseCases
import app.usecase.LimitChecker
import app.usecase.TelecomUseCases
import checkin.CheckInLauncher
import usecase.CheckInUseCases
import app.viewmodel.RegistrationViewModel
import app.casino.repository.RegistrationConfigurationDao
import app.casino.sync.RegistrationUseCase
import app.usecase.AppUtils
import repository.AnalyticsRepository
import inject.Provider
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import retrofit2.Retrofit
import kotlin.reflect.jvm.kotlinFunction

/**
 * Builds the view models that app.lifecycle.ViewModelFactory hands out, from the object graph. A
 * constructor parameter is filled by its type: with the instance of a graph binding (a Provider
 * field of [component]) of that type, the first in field order; otherwise with an instance of the
 * parameter's class, built the same way from its public constructor with the most parameters that
 * all resolve, and shared by everything built later. Int, Long, Byte and Boolean parameters, the variant
 * numbers of the merged use cases, get 0 and false; the graph and the application's context are
 * handed as they are. Each call returns a new view model.
 */
object ViewModelCreator {

    /**
     * The object graph. MeridianApp sets it when it builds the graph, before the first screen asks
     * for a view model; a new graph drops what was built from the one before.
     */
    @JvmStatic
    lateinit var component: AppComponent

    private var bindingsOf: AppComponent? = null
    private var bindingsCache: List<Any> = emptyList()

    // The instances of the graph's bindings, read on first use; a binding that throws is left out.
    private val bindings: List<Any>
        get() {
            if (bindingsOf !== component) {
                bindingsOf = component
                built.clear()
                bindingsCache = AppComponent::class.java.fields
                    .filter { Provider::class.java.isAssignableFrom(it.type) && !Modifier.isStatic(it.modifiers) }
                    .mapNotNull { field -> runCatching { (field.get(component) as Provider).get() }.getOrNull() }
            }
            return bindingsCache
        }

    // The interfaces of the graph that one class of the app implements, and that class.
    private val implementations: Map<Class<*>, Class<*>> = mapOf(
        SportRemoteCalls::class.java to SportRemoteSource::class.java,
        app.network2.VirtualGamesRemoteCalls::class.java to app.network2.VirtualGamesRemoteSource::class.java,
    )

    // The parameters of view models (and of the classes they take) that take one variant of a class
    // R8 merged (a class with one constructor per variant), by the class and the parameter's name:
    // the leading parameter types of that variant's constructor. Each gets its own instance. The
    // sign-in's steps take the variants whose work is for a signed-in player.
    private val variants: Map<Class<*>, Map<String, List<Class<*>>>> = mapOf(
        LiveSportsViewModel::class.java to mapOf(
            "statisticsUseCase" to listOf(BraraTroRepository::class.java),
            // The live page's events of a sport (getLiveEventsBySport) and live favourites.
            "userUseCase" to listOf(EventRepository::class.java, FavoriteLiveEventsUseCase::class.java),
            // An event's refresh (refreshEvent) fetches it through the event's use case.
            "eventDetailsUseCase" to listOf(app.event2.GetEventByIdUseCase::class.java),
            // An event's stream (refresh -> fetchBetRadarStream): the streaming variant.
            "liveStreamUseCase" to listOf(repository.StreamingRepository::class.java, EventRepository::class.java),
        ),
        AppSessionViewModel::class.java to mapOf(
            "sessionTimerUseCase" to listOf(AccessRepositoryHandler::class.java),
            // The log-out: the variant that ends the session at the token server, then clears the stored data.
            "themeRepository" to listOf(ApplicationRepository::class.java),
            "profileUseCase" to listOf(AccountRepository::class.java, UpdateMyAccountUseCase::class.java),
            // The account menu's rows: the variant that reads the stored account navigation.
            "accountRowsUseCase" to listOf(AccountRepository::class.java, ConfigurationRepository::class.java),
            // The lifetime net profit (lifetimeNetProfit): the account's KPI, kept in the application repository.
            "reminderUseCase" to listOf(AccountRepository::class.java, ApplicationRepository::class.java),
        ),
        // The default stake's save (SaveDefaultPayinJob -> updateSettings): the account settings' variant.
        app.viewmodel.AccountViewModel::class.java to mapOf("languageUseCase" to listOf(AccountRepository::class.java, settings.AccountSettingsUseCase::class.java)),
        // The personal limits' saved session duration goes to the session timer (checkSessionLimit).
        app.viewmodel.LimitAvailabilityViewModel::class.java to mapOf("betUseCases" to listOf(AccountRepository::class.java, ConfigurationRepository::class.java)),
        // The session limit's check (checkSessionLimit) starts the session timer's own variant.
        BetUseCases::class.java to mapOf("sessionTicketUseCases" to listOf(AccessRepositoryHandler::class.java)),
        PaymentViewModel::class.java to mapOf("bankRepository" to listOf(PaymentMethodRepository::class.java),
            // The active payment's check (checkActivePayment) and its stored id.
            "playerRepository" to listOf(PaymentMethodRepository::class.java, app.chat.support.AppGateway::class.java),
            // The saved cards (getMonriCards, deleteMonriCard, deleteAllSecureCard), the saved phone
            // numbers (fetchPhoneNumbers) and their deletion (deletePaymentPhoneNumber).
            "monriRepository" to listOf(PaymentMethodRepository::class.java),
            // The saved AllSecure cards (collectFirst).
            "smsRepository" to listOf(PaymentMethodRepository::class.java),
            "logoutRepository" to listOf(PaymentMethodRepository::class.java),
            "loginRepository" to listOf(PaymentMethodRepository::class.java),
            // The card payment's confirmation (confirmPayment): the account's and the payments' repositories.
            "pinRepository" to listOf(AccountRepository::class.java, PaymentMethodRepository::class.java)),
        // The log-out's local cleanup: the variant that takes the ticket repository, whose tickets it deletes.
        LogoutUseCase::class.java to mapOf(
            "localCleanup" to listOf(AccountRepository::class.java, PaymentMethodRepository::class.java, TicketRepository::class.java),
        ),
        // The fingerprint sign-in: the token server's sign-in, and the sign-in with the credentials a scan unlocks.
        FingerprintViewModel::class.java to mapOf(
            "fingerprintRepository" to listOf(AuthRepository::class.java, SecureStorage::class.java),
            "accountInteractor" to listOf(SecureStorage::class.java, AccountInteractor::class.java),
        ),
        // The donations (getDonations, makeDonation): the interactor's donation variant.
        app.viewmodel.CasinoListViewModel::class.java to mapOf("settingsUseCase" to listOf(repository.DonateRepository::class.java, notifications.NotificationInteractor::class.java)),
        // The promotions screen's progress sync (syncCasinoData) is the fetcher's promotion variant.
        app.viewmodel.ProgressViewModel::class.java to mapOf("userRepository" to listOf(app.casino.repository.CasinoRepository::class.java,
            app.casino.repository.PromoRepository::class.java, notifications.CasinoPromotionHandler::class.java)),
        // The socket's messages go to the variant that stores a balance update (handleSocketResponse).
        app.platform.SocketManager::class.java to mapOf("socketHandler" to listOf(usecase.CasinoPromotionUseCases::class.java, AccountRepository::class.java)),
        AccountInteractor::class.java to mapOf(
            "signInInteractor" to listOf(AuthRepository::class.java, SecureStorage::class.java),
            // A bet boost put on the ticket saves the ticket, which then rebuilds the boost groups.
            "ticketInteractor/BraraTroRepository" to listOf(TicketRepository::class.java, AccountInteractor::class.java),
            "ticketInteractor/TicketRepository" to listOf(TicketRepository::class.java, TicketUseCases::class.java),
        ),
        // The home page's bet boosts: put on the ticket, and taken off.
        TicketViewModel::class.java to mapOf(
            "dataSource" to listOf(BraraTroRepository::class.java, AccountInteractor::class.java),
            "configurationRepository" to listOf(BraraTroRepository::class.java, AccountInteractor::class.java, AppUseCases::class.java),
            // A quick code typed on the slip loads its ticket (loadTicketByCode's variant).
            "playerStore" to listOf(TicketRepository::class.java, CommonUseCases::class.java, UseCaseHandler::class.java),
            // A ticket item removed on the slip (removeTicketCoroutine2, through sessionStore).
            "stateStore" to listOf(TicketRepository::class.java, AddSelectionUseCase::class.java),
        ),
        // A guest's quick ticket takes back the played slip through the variant that removeTicket reads.
        app.ticket.PlayQuickTicketUseCase::class.java to mapOf(
            "removeTicketUseCase" to listOf(TicketRepository::class.java, UseCaseGroup::class.java, TicketNotifier::class.java),
        ),
        // A selection put on the ticket is saved through the ticket's saving variant (its kind 19 interactor then lines up the selections).
        AddSelectionUseCase::class.java to mapOf("ticketCache" to listOf(TicketRepository::class.java, AccountInteractor::class.java)),
        // A repeated ticket's selections, put on the ticket in one request, are saved the same way.
        app.ticket.sync.TicketSyncManager::class.java to mapOf("ticketStore" to listOf(TicketRepository::class.java, AccountInteractor::class.java)),
        // The sport pages: the region look-up, and the outrights fetch through the event interactor.
        EventsViewModel::class.java to mapOf("ticketRepository" to listOf(RegionRepository::class.java)),
        ContentViewModel::class.java to mapOf(
            "trackerUseCase" to listOf(BraraTroRepository::class.java, AccountInteractor::class.java, AppUseCases::class.java)
        ),
        AppUseCases::class.java to mapOf("accountInteractor" to listOf(EventRepository::class.java, GameInteractor::class.java)),
        // An event's details: its market groups are saved through the group interactor.
        // The event fetch of the polled lists (the live page's too) clears the game groups first.
        GetEventByIdUseCase::class.java to mapOf(
            "gamesSaver" to listOf(GameGroupRepository::class.java, EventRepository::class.java),
            "braraTroRepository" to listOf(GameGroupRepository::class.java),
        ),
        SignInUseCase::class.java to mapOf(
            "cartRepository" to listOf(AuthRepository::class.java, ConfigurationRepository::class.java),
            "pinRepository" to listOf(NotificationRepository::class.java, AuthRepository::class.java),
            "settingsRepository" to listOf(ConfigurationRepository::class.java, SessionManager::class.java),
            "localeRepository" to listOf(LeagueRepository::class.java),
            "deviceRepository" to listOf(TicketRepository::class.java, AuthRepository::class.java),
            "userInfoRepository" to listOf(AccountRepository::class.java, ConfigurationRepository::class.java),
        ),
        // A favourite league saved syncs the side menu's favourite leagues (the league variant).
        app.leagues.SetFavoriteLeagueUseCase::class.java to mapOf(
            "syncManager" to listOf(LeagueRepository::class.java, RegionRepository::class.java, app.casino.repository.MenuRepository::class.java)
        ),
        // The ticket's variants take back the ticket through the variant that removeTicket reads.
        UseCaseHandler::class.java to mapOf(
            "removeTicketHandler" to listOf(TicketRepository::class.java, UseCaseGroup::class.java, TicketNotifier::class.java),
            "coverageUseCase" to listOf(IpificationService::class.java),
        ),
        // The fast registration's operator sign-in (startIpification), and the identity check-in.
        DashboardViewModel::class.java to mapOf(
            "repository" to listOf(LimitChecker::class.java, RegistrationSportUseCases::class.java, TelecomUseCases::class.java, TelecomUseCases::class.java)
        ),
        CheckInViewModel::class.java to mapOf(
            "checkInRepository" to listOf(CheckInUseCases::class.java, CheckInLauncher::class.java),
            "sessionRepository" to listOf(CheckInUseCases::class.java),
        ),
        // The registration sends the form through the interactor's registration variant, and
        // checks its unique fields through the registration use case.
        RegistrationViewModel::class.java to mapOf(
            "mainUseCases" to listOf(AccountInteractor::class.java, AppUtils::class.java),
            "registrationUseCases" to listOf(RegistrationUseCase::class.java),
        ),
        // Home's casino widget: the home casino sync stores the casino home's categories and games.
        interactor.ConfigHolder::class.java to mapOf(
            "homeCasinoSync" to listOf(app.casino.repository.HomeCasinoRepository::class.java, ConfigurationRepository::class.java)
        ),
        RegistrationSportUseCases::class.java to mapOf(
            "accountInteractor" to listOf(RegistrationConfigurationDao::class.java, AnalyticsRepository::class.java)
        ),
        // The virtual games page: the number game's balls and ticket adds go through the virtual games variant.
        app.viewmodel.ApiRepository::class.java to mapOf(
            "useCaseHandler" to listOf(app.data.flow.VirtualGamesRepository::class.java, common.CommonUseCases::class.java,
                app.casino.repository.GameRepository::class.java, jalvedor.VirtualTicketCheckUseCase::class.java),
            // The racing forecast screen's grid picks (setGalveBexSelections) go through the virtual games variant.
            "accountInteractor3" to listOf(app.data.flow.VirtualGamesRepository::class.java, virtuals.VirtualGamesInteractor::class.java)
        ),
        // The bank repository of the option screens (bank accounts, withdraw): the bank
        // configuration's and the bank accounts' DAOs.
        app.option.OptionsMapper.Provider::class.java to mapOf(
            "appHelper" to listOf(app.actions.BankConfigCacheHolder::class.java, app.actions.NotificationDaoHolder::class.java)
        ),
        // A retail ticket's payout: the interactor's variant that reads the account again after it.
        app.ticket.TicketSource::class.java to mapOf(
            "payoutInteractor" to listOf(TicketRepository::class.java, notifications.NotificationInteractor::class.java)
        ),
        app.option.OptionUseCase::class.java to mapOf(
            "bankRepository" to listOf(app.actions.BankConfigCacheHolder::class.java, app.actions.NotificationDaoHolder::class.java)
        ),
    )

    // The classes built for parameters that no binding filled.
    private val built = HashMap<Class<*>, Any>()

    @JvmStatic
    fun createViewModel(modelClass: Class<*>): ViewModel = synchronized(this) {
        bindings.size // reads the graph's bindings first, so a new graph's are used
        construct(modelClass, HashSet()) as? ViewModel
            ?: throw IllegalArgumentException("Cannot build ${modelClass.name}")
    }

    /** The instance a parameter of [type] gets, for the graph's own build methods. */
    @JvmStatic
    fun <T> instance(type: Class<T>): T = synchronized(this) {
        @Suppress("UNCHECKED_CAST")
        (resolve(type, HashSet()) ?: throw IllegalArgumentException("Cannot build ${type.name}")) as T
    }

    /** A new [type] built from its constructor whose parameters start with [leading], as the table's variants are. */
    @JvmStatic
    fun <T> variant(type: Class<T>, vararg leading: Class<*>): T = synchronized(this) {
        @Suppress("UNCHECKED_CAST")
        (constructVariant(type, leading.toList(), HashSet()) ?: throw IllegalArgumentException("Cannot build ${type.name}")) as T
    }

    private fun resolve(type: Class<*>, building: MutableSet<Class<*>>): Any? {
        when (type) {
            Int::class.javaPrimitiveType, Int::class.javaObjectType -> return 0
            Long::class.javaPrimitiveType, Long::class.javaObjectType -> return 0L
            Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType -> return false
            Byte::class.javaPrimitiveType, Byte::class.javaObjectType -> return 0.toByte()
        }
        // The graph itself, and the application's context, for the classes that take them.
        if (type.isInstance(component)) return component
        if (type.isInstance(component.contextHolder.context)) return component.contextHolder.context
        bindings.firstOrNull { type.isInstance(it) }?.let { return it }
        if (type.isInterface) {
            implementations[type]?.let { return resolve(it, building) }
            // A REST interface of the app's API, made by the graph's Retrofit.
            if (type.methods.any { method -> method.annotations.any { it.annotationClass.java.name.startsWith("retrofit2.http.") } }) {
                return (component.retrofit.get() as Retrofit).create(type)
            }
        }
        built[type]?.let { return it }
        // A class the graph builds itself with one of its own methods (createAppGateway, ...).
        AppComponent::class.java.methods.firstOrNull { it.parameterCount == 0 && it.returnType == type && !Modifier.isStatic(it.modifiers) }
            ?.let { method -> return method.invoke(component).also { built[type] = it } }
        // A Kotlin object (the payment status factory) is its one instance.
        if (type.constructors.isEmpty()) runCatching { type.getField("INSTANCE").get(null) }.getOrNull()?.let { return it }
        return construct(type, building)?.also { built[type] = it }
    }

    // The variant that each parameter of [constructor] of [type] takes from the table, or null.
    private fun variantsOf(type: Class<*>, constructor: Constructor<*>): List<List<Class<*>>?> {
        val named = variants[type] ?: return List(constructor.parameterCount) { null }
        val names = constructor.kotlinFunction?.parameters?.map { it.name }
        // "name/FirstType" picks the variant for the constructor whose first parameter is of that type.
        val first = constructor.parameterTypes.firstOrNull()?.simpleName
        return List(constructor.parameterCount) { index -> names?.getOrNull(index)?.let { named["$it/$first"] ?: named[it] } }
    }

    // A new instance of [type] from its constructor whose parameters start with the [leading] types.
    private fun constructVariant(type: Class<*>, leading: List<Class<*>>, building: MutableSet<Class<*>>): Any? {
        val constructor = type.constructors.firstOrNull { it.parameterTypes.take(leading.size) == leading } ?: return null
        val parameterVariants = variantsOf(type, constructor)
        val arguments = constructor.parameterTypes.mapIndexed { index, parameter ->
            val variant = parameterVariants[index]
            (if (variant != null) constructVariant(parameter, variant, building) else resolve(parameter, building)) ?: return null
        }
        return constructor.newInstance(*arguments.toTypedArray())
    }

    // Null when no public constructor of the class has parameters that all resolve.
    private fun construct(type: Class<*>, building: MutableSet<Class<*>>): Any? {
        if (type.isInterface || Modifier.isAbstract(type.modifiers) || !building.add(type)) return null
        try {
            val constructors: List<Constructor<*>> = type.constructors.sortedByDescending { it.parameterCount }
            for (constructor in constructors) {
                val arguments = ArrayList<Any?>()
                val parameterVariants = variantsOf(type, constructor)
                for ((index, parameter) in constructor.parameterTypes.withIndex()) {
                    val variant = parameterVariants[index]
                    if (variant != null) {
                        arguments.add(constructVariant(parameter, variant, building) ?: break)
                        continue
                    }
                    // An untyped parameter (a merged class's optional part) names nothing to build:
                    // null, unless the class requires it (below).
                    if (parameter == Any::class.java) {
                        arguments.add(null)
                        continue
                    }
                    arguments.add(resolve(parameter, building) ?: break)
                }
                if (arguments.size == constructor.parameterCount) {
                    try {
                        return constructor.newInstance(*arguments.toTypedArray())
                    } catch (e: InvocationTargetException) {
                        // A class that requires its untyped parts gets the graph for them.
                        if (e.cause !is NullPointerException || null !in arguments) throw e
                        val filled = constructor.parameterTypes.mapIndexed { i, p -> if (p == Any::class.java) component else arguments[i] }
                        return constructor.newInstance(*filled.toTypedArray())
                    }
                }
            }
            return null
        } finally {
            building.remove(type)
        }
    }
}
