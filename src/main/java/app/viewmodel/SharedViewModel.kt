package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.startup.StartupInitializer
import app.startup.StartupViewModel

internal class SharedViewModel(val gamesRepository: StartupInitializer, val userRepository: StartupViewModel) : ViewModel() {
    /**
     * Both holders start with no value until something sets them.
     */
    val resultLiveData = MutableLiveData<Any?>()
    val errorLiveData = MutableLiveData<Any?>()
}
