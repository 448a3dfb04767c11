package be.evvaria.meridianbet

import android.app.Application
import api.ApiConfig
import app.analytics.AppHelper
import app.di.AppComponent
import com.google.firebase.FirebaseApp
import app.viewmodels.ViewModelCreator
import config.AppState
import config.MeridianConfig
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The application. It sets the configuration the app is built with before anything reads it,
 * builds the object graph ([AppComponent]) on first use and hands it to the screens, whose Hilt
 * component managers ask the application for it, and starts the tracking helpers at launch
 * (AppHelper.init).
 */
class MeridianApp : Application(), GeneratedComponentManager<Any> {

    private val componentManager = ApplicationComponentManager {
        AppComponent.create(this).also { ViewModelCreator.component = it }
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        super.onCreate()
        // Firebase's own start provider is not merged into this build's manifest; this starts it
        // once, as that provider would.
        FirebaseApp.initializeApp(this)
        // The phone-number sign-in's client is the app's own: placeholders of the right form, as no
        // operator account is named.
        AppState.meridianConfig = MeridianConfig(defaultLanguage = "en", distributionAppSecret = null, socketUrl = ApiConfig.SOCKET_URL,
            ipifRedirectUri = "meridianbet://ipification", ipifClientId = "meridianbet-android", ipifClientSecret = "meridianbet-android")
        AppHelper.init(this)
    }
}
