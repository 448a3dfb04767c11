package splash

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import activity.BaseActivity
import activity.BaseFragment
import app.error.ErrorResult
import app.error.ExceptionError
import app.viewmodel.SharedViewModel
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.wrapper.ErrorState
import failure.Forbidden
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import app.casino.repository.LeagueRepository
import app.usecase.UseCaseHandler
import app.viewmodels.ViewModelCreator

/**
 * The first screen: while the activity shows its splash, this runs the app's first load
 * (StartupInitializer.initializeApp: configuration, language, translations, menus, sports,
 * casino navigation, guest token and account). When it succeeds the splash is hidden, the drawers
 * are added and the home page opens; when it fails the error is shown and confirming it loads
 * again.
 */
class SplashFragment : BaseFragment() {

    private val viewModel: SharedViewModel by viewModels()

    /**
     * The splash itself is the activity's; this fragment has no view, so the load starts here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.resultLiveData.observe(this) { result ->
            if (result != null) {
                onStartupDone()
            }
        }
        viewModel.errorLiveData.observe(this) { error ->
            if (error != null) {
                viewModel.errorLiveData.value = null
                onStartupFailed(error as ErrorResult)
            }
        }
        if (savedInstanceState == null) {
            load()
        }
    }

    /**
     * A thrown step (initializeApp rethrows what its parallel steps throw) counts as a failure
     * too.
     */
    private fun load() {
        viewModel.viewModelScope.launch {
            try {
                val result = viewModel.gamesRepository.initializeApp()
                if (result is ErrorState) {
                    val error = result.error ?: ExceptionError(IllegalStateException("Startup failed"))
                    viewModel.errorLiveData.postValue(error)
                } else {
                    // The side menu's favourite leagues (or the placeholder) as they are now, guest or player.
                    GlobalScope.launch(Dispatchers.IO) { ViewModelCreator.variant(UseCaseHandler::class.java, LeagueRepository::class.java).execute() }
                    viewModel.resultLiveData.postValue(result)
                }
            } catch (e: Exception) {
                viewModel.errorLiveData.postValue(ExceptionError(e))
            }
        }
    }

    private fun onStartupDone() {
        val host = activity as? BaseActivity ?: return
        host.hideSplashScreen()
        host.addDrawerFragments()
        host.openHome(true)
        host.checkShouldShowCookieWidget()
    }

    /**
     * A server that refuses the app (HTTP 403, a blocked country) gets the forbidden screen. Which
     * other step failed is not told apart: confirming the message loads everything again.
     */
    private fun onStartupFailed(error: ErrorResult) {
        val host = activity as? BaseActivity ?: return
        if (error == Forbidden) {
            host.showForbiddenScreen()
            return
        }
        host.showToast(translate(R.string.error_unknown), true) { load() }
    }
}
