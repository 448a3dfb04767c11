/*
 * Draws a virtual racing header from a GalveBexHeader: a title chosen from the subtype, a sport
 * logo and a click handler on the header area. Clicks go to a kind 0 SearchSelectionClickListener,
 * which toggles the subtype in the owning GalveBexAdapter's selectedSubtypes.
 */
package galvebex

import databinding.CasinoPromotionBinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import be.evvaria.meridianbet.core.modelui.GalveBexHeader
import be.evvaria.meridianbet.core.modelui.GalveBexModelUI

import helpers.VirtualSportsImages
import resources.TextProvider

class GalveBexHeaderViewHolder(val adapter: GalveBexAdapter, val binding: CasinoPromotionBinding) :
    GalveBexViewHolder(binding.root) {

    /**
     * Only GalveBexHeader items are drawn. Any other item leaves the views as they were.
     */
    override fun bind(item: GalveBexModelUI) {
        when (item) {
            is GalveBexHeader -> {
                with(binding) {
                    val textProvider = TextProvider((rootLayout as ConstraintLayout).context, 25)
                    (title as TextView).text =
                        if (item.subtype == "VIRTUAL_DOGS") "Virtual dogs" else "Virtual horses"
                    // A new listener is created on each bind and replaces the previous one, so a
                    // recycled holder acts on the header it currently shows. The argument slots
                    // carry the binding, the text provider, the adapter, the header and this
                    // holder, matching the casts in the kind 0 branch of onClick.
                    SearchSelectionClickListener(
                        holder = this,
                        item = textProvider,
                        selection = adapter,
                        onCLickEvent = item,
                        adapter = this@GalveBexHeaderViewHolder,
                        kind = 0,
                    )
                        .apply {
                            (eventHeaderHolder as View).setOnClickListener(this)
                        }
                    (eventGroupLogo as ImageView).setImageDrawable(
                        (rootLayout as ConstraintLayout).context.getDrawable(
                            VirtualSportsImages.getSportLogo(
                                if (item.subtype == "VIRTUAL_HORSES") 128L else 127L,
                            ),
                        ),
                    )
                }
            }
            else -> {}
        }
    }
}
