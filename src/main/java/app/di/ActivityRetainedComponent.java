/*
 * Fragment-level dependency component that keeps the application component and the activity
 * component it sits under. Apart from the constructor, its only behaviour is
 * getHiltInternalFactoryFactory, which forwards to that activity component. As a result, every
 * fragment it serves builds view models from the activity's key map and gateway. The class is
 * final and defines no other method, so every listed interface must already be satisfied. Adding
 * an injector interface that declares an abstract injection method therefore needs a matching
 * method here, or the class no longer compiles.
 */
package app.di;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Implements one injector interface per screen, dialog, sheet, list or panel, plus Hilt's
 * FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint and GeneratedComponent. The Hilt fragment bases in app.fragment cast
 * their generated component to injector types such as InfoDialogInjector and
 * VerificationDialogInjector. That cast throws ClassCastException unless the object returned
 * implements the type, so a new dialog or screen needs its injector interface listed on whichever
 * component is returned.
 */
public final class ActivityRetainedComponent implements dagger.hilt.android.components.FragmentComponent, ui.start.StartScreenInjector, app.fragment.InfoDialogInjector,
        app.casino.ui.HiltFragmentComponent, app.casino.ui.HiltDialogComponent, app.casino.ui.HiltPanelComponent, app.casino.ui.HiltSheetComponent, app.donation.ui.FastRegisterEvent, app.donation.ui.MyAccountOwner,
        app.fragment.ConfirmDialogInjector, app.fragment.ResetPasswordDialogInjector,
        app.fragment.ForgotPasswordDialogInjector, app.fragment.VerificationDialogInjector,
        ui.login.LoginScreenInjector, ui.register.RegisterScreenInjector,
        ui.account.AccountScreenInjector, ui.account.AccountDialogInjector, ui.account.AccountSheetInjector,
        ui.account.AccountListInjector, ui.account.AccountDetailInjector, ui.account.AccountFormInjector,
        ui.account.AccountPageInjector,
        ui.bonus.BonusScreenInjector, ui.bonus.BonusDialogInjector, ui.bonus.BonusSheetInjector,
        ui.deposit.DepositScreenInjector, ui.deposit.DepositDialogInjector,
        ui.withdraw.WithdrawScreenInjector,
        ui.history.HistoryScreenInjector, ui.history.HistoryDialogInjector, ui.history.HistorySheetInjector,
        ui.messages.MessagesScreenInjector, ui.messages.MessagesDialogInjector,
        ui.sport.SportScreenInjector, ui.sport.SportDialogInjector, ui.sport.SportSheetInjector,
        ui.sport.SportListInjector,
        ui.live.LiveScreenInjector, ui.live.LiveDialogInjector,
        ui.event.EventScreenInjector, ui.event.EventDialogInjector, ui.event.EventSheetInjector,
        ui.event.EventListInjector,
        ui.search.SearchScreenInjector, ui.search.SearchDialogInjector,
        ui.favorites.FavoritesScreenInjector, ui.favorites.FavoritesDialogInjector,
        ui.jalvedor.JalvedorScreenInjector, ui.jalvedor.JalvedorDialogInjector, ui.jalvedor.JalvedorSheetInjector,
        ui.tickets.TicketsScreenInjector, ui.results.ResultsScreenInjector,
        ui.casino.CasinoScreenInjector, ui.casino.CasinoDialogInjector, ui.casino.CasinoSheetInjector,
        ui.casino.CasinoListInjector,
        ui.lotto.LottoScreenInjector, ui.virtuals.VirtualsScreenInjector,
        ui.jackpot.JackpotScreenInjector, ui.jackpot.JackpotDialogInjector,
        ui.promo.PromoScreenInjector,
        ui.settings.SettingsScreenInjector, ui.settings.SettingsDialogInjector,
        ui.settings.SettingsSheetInjector,
        ui.profile.ProfileScreenInjector, ui.documents.DocumentsScreenInjector,
        ui.payments.PaymentsScreenInjector, ui.payments.PaymentsDialogInjector,
        ui.payments.PaymentsSheetInjector, ui.payments.PaymentsListInjector, ui.payments.PaymentsDetailInjector,
        ui.wallet.WalletScreenInjector, ui.wallet.WalletDialogInjector, ui.wallet.WalletSheetInjector,
        ui.wallet.WalletListInjector, ui.wallet.WalletDetailInjector, ui.wallet.WalletFormInjector,
        ui.wallet.WalletPageInjector, ui.wallet.WalletTabInjector, ui.wallet.WalletPanelInjector,
        ui.limits.LimitsScreenInjector, ui.security.SecurityScreenInjector,
        ui.notifications.NotificationsScreenInjector, ui.notifications.NotificationsDialogInjector,
        ui.notifications.NotificationsSheetInjector,
        ui.help.HelpScreenInjector, ui.news.NewsScreenInjector, ui.stats.StatsScreenInjector,
        ui.calendar.CalendarScreenInjector, ui.tournament.TournamentScreenInjector,
        ui.poker.PokerScreenInjector, ui.poker.PokerDialogInjector, ui.poker.PokerSheetInjector,
        ui.chat.ChatScreenInjector, ui.map.MapScreenInjector, ui.shop.ShopScreenInjector,
        ui.about.AboutScreenInjector, ui.about.AboutDialogInjector,
        DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.internal.GeneratedComponent {
    public final AppComponent module;
    // Holds the owning ActivityComponent, and every view-model factory request is served by it.
    public final ActivityComponent activityRetained;

    // Both references are stored without checks. A null activity component only fails later, with
    // a NullPointerException at the first view-model factory request.
    public ActivityRetainedComponent(AppComponent module, ActivityComponent activityRetained) {
        this.module = module;
        this.activityRetained = activityRetained;
    }

    // A fragment's view models come from its activity's factory.
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Returns a new factory on each call, because ActivityComponent rebuilds its 36-key map
        // and its AppGateway every time. For example, two fragments asking in turn get two
        // distinct factory objects with equal key sets.
        return activityRetained.getHiltInternalFactoryFactory();
    }
}
