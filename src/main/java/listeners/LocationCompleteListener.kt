package listeners

import android.location.Location
import androidx.lifecycle.viewModelScope
import app.casino.ui.ChangeEmailFragment
import app.viewmodel.GeoCodeLiveDataCoroutine
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The device's last known location for the personal-details sheet's street field: a found
 * location is geocoded (GeoCodeLiveDataCoroutine), its addresses go to the registration view
 * model's geoCodeResult; no location changes nothing. [kind] tells the sheet's listeners apart.
 */
class LocationCompleteListener(private val fragment: ChangeEmailFragment, val kind: Int) : OnCompleteListener<Location> {
    override fun onComplete(task: Task<Location>) {
        val location = (if (task.isSuccessful) task.result else null) ?: return
        val viewModel = fragment.accountViewModel
        viewModel.viewModelScope.launch(Dispatchers.IO) { GeoCodeLiveDataCoroutine(viewModel, location.latitude, location.longitude)() }
    }
}
