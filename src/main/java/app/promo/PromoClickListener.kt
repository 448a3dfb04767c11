package app.promo

import android.view.View
import be.evvaria.meridianbet.core.modelui.PromoModelUI

/**
 * Reports a tap on [promo] to [adapter]'s listener as an [OnPromoClicked]. [kind] is the layout
 * the tap came from (0 the whole image-only row, 1 the image of the titled row).
 */
class PromoClickListener(
    private val adapter: PromoAdapter,
    private val promo: PromoModelUI,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.listener.onPromoClicked(OnPromoClicked(promo))
    }
}
