package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The search suggestions: [loadSuggestions] posts [suggestionsTrigger] so they are loaded again.
 */
class SuggestionViewModel : ViewModel() {

    val suggestionsTrigger = MutableLiveData<Unit>()

    fun loadSuggestions() {
        suggestionsTrigger.postValue(Unit)
    }
}
