package be.evvaria.meridianbet.core.modelui.event

/**
 * The choices of the profile dialog: odds format, language, fast bet, and the account, deposit,
 * notifications, login and logout buttons.
 */
sealed class ProfileDialogEvent {
    data class OnOddsClicked(val odds: String) : ProfileDialogEvent()

    data class OnLanguageClicked(val selectedLanguage: String) : ProfileDialogEvent()

    data class OnEnableFastBetEnabled(val enabled: Boolean) : ProfileDialogEvent()

    object OnLogoutButtonClicked : ProfileDialogEvent()

    object OnLoginButtonClicked : ProfileDialogEvent()

    object OnMyAccountClicked : ProfileDialogEvent()

    object OnDepositClicked : ProfileDialogEvent()

    object OnNotificationsClicked : ProfileDialogEvent()
}
