package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Whether a popup is shown; closing it sets [visible] to false. */
class PopupViewModel : ViewModel() {
    val visible = MutableLiveData<Boolean>()
}
