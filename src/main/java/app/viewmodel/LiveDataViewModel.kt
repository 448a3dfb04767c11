/*
 * Holds lootbox load and refresh triggers and the profile settings of the main screen. Posting
 * Unit to loadResult or refreshResult makes switchMap build a new LiveData from
 * ScopedLiveDataFactory, with key 0 or 1, and exposes it as loadTrigger or refreshTrigger. Odds
 * and fast bet live in the SharedPreferences held by preferences.primary, and the language lives
 * in preferences itself. A write of odds or language is posted to its own LiveData, while a
 * fast-bet write reloads the whole profile.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import android.content.SharedPreferences
import app.chat.support.AppGateway
import be.evvaria.meridianbet.common.util.LanguageUtil
import be.evvaria.meridianbet.core.modelui.SettingsData
import app.lootbox.AtuLootBoxUseCase
import app.lootbox.LootBoxActionUseCase
import app.lootbox.LootBoxSourceUseCase

class LiveDataViewModel(
    val repository: LootBoxSourceUseCase,
    val repository2: LootBoxActionUseCase,
    val useCase: LootBoxActionUseCase,
    val useCase2: LootBoxActionUseCase,
    val useCase3: AtuLootBoxUseCase,
    val preferences: AppGateway,
) : ViewModel() {
    val loadingState = MutableLiveData<Any?>()
    val result = MutableLiveData<Any?>()
    val loadResult = MutableLiveData<Unit>()
    val refreshResult = MutableLiveData<Unit>()
    /**
     * Until loadTrigger has an active observer, values posted to loadResult do not run the
     * factory.
     */
    val loadTrigger = loadResult.switchMap(ScopedLiveDataFactory(this, 0))
    val refreshTrigger = refreshResult.switchMap(ScopedLiveDataFactory(this, 1))

    fun requestLoad() {
        // Several posts made before the main thread runs merge into one, so quick repeated calls
        // can cause a single reload.
        loadResult.postValue(Unit)
    }

    // region Profile settings of the main screen

    // The stored odds format, language and fast-bet switch; loadProfile posts them.
    val settings = MutableLiveData<SettingsData>()

    // The new odds format or language after setOdds or setLanguage stored it.
    val oddsChanged = MutableLiveData<String>()
    val languageChanged = MutableLiveData<String>()

    private val sharedPreferences: SharedPreferences
        get() = preferences.primary as SharedPreferences

    // Reloads the profile entries and posts the stored settings.
    fun loadProfile() {
        // Posts loadResult first, so a lootbox load starts along with the settings post.
        requestLoad()
        // When a key is absent, odds default to "Decimal" and fast bet to false; the elvis keeps
        // the odds value non-null for SettingsData.
        settings.postValue(
            SettingsData(
                sharedPreferences.getString("SELECTED_ODDS_TYPE", "Decimal") ?: "Decimal",
                preferences.getSelectedLanguage(),
                sharedPreferences.getBoolean("FAST_BET", false)
            )
        )
    }

    fun setOdds(odds: String) {
        // apply updates the in-memory preferences at once and writes to disk later, so a read
        // right after sees the new value.
        sharedPreferences.edit().putString("SELECTED_ODDS_TYPE", odds).apply()
        // Only oddsChanged is posted; settings keeps the old odds until loadProfile runs again.
        oddsChanged.postValue(odds)
    }

    fun setLanguage(language: String) {
        // The language is stored first, then handed to LanguageUtil, then announced.
        preferences.setSelectedLanguage(language)
        LanguageUtil.setLanguage(language)
        languageChanged.postValue(language)
    }

    fun setFastBet(enabled: Boolean) {
        sharedPreferences.edit().putBoolean("FAST_BET", enabled).apply()
        // Because apply already updated memory, loadProfile posts settings with the new fast-bet
        // value, and it also triggers a load.
        loadProfile()
    }

    // endregion
}
