package app.lifecycle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.viewmodels.ViewModelCreator
import kotlin.reflect.KClass

object ViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
        // The extras are ignored; the instance depends only on the requested class, cast unchecked
        // to T.
        return ViewModelCreator.createViewModel(modelClass.java) as T
    }

    /** The same, for the factories that ask by Java class (Hilt's view model factory). */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T = create(modelClass.kotlin, extras)
}
