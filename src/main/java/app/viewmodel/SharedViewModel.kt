package app.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.startup.StartupInitializer
import app.startup.StartupViewModel
import be.evvaria.meridianbet.core.modelui.BottomBarItemUI

internal class SharedViewModel(val gamesRepository: StartupInitializer, val userRepository: StartupViewModel) : ViewModel() {
    /**
     * Both holders start with no value until something sets them.
     */
    val resultLiveData = MutableLiveData<Any?>()
    val errorLiveData = MutableLiveData<Any?>()

    /** The items the bottom bar shows, in their order; empty until the screen that loads them sets them. */
    val bottomBarItems = mutableStateOf<List<BottomBarItemUI>>(emptyList())
}
