package n7

import androidx.recyclerview.widget.RecyclerView
import be.evvaria.meridianbet.core.modelui.PaysafeAllowedCountriesUI

/** The countries Paysafe allows, to pick from; a pick goes to [callback]. */
abstract class PaysafeCountryAdapter(
    val callback: (PaysafeAllowedCountriesUI) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
