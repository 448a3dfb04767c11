package viewmodel

import androidx.lifecycle.ViewModel

/**
 * The side menu state the search screen shares with the main screen: the items selected in the
 * menu, cleared when a league is opened from the search.
 */
class MenuViewModel : ViewModel() {

    val selectedItems = ArrayList<Any>()
}
