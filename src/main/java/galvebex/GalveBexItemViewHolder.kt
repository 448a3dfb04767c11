package galvebex

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import be.evvaria.meridianbet.core.modelui.GalveBexModelUI
import be.evvaria.meridianbet.core.modelui.GalveBexUI
import databinding.VirtualRacingGroupBinding

/**
 * A race of the virtual racing list: shown while its race type's header is expanded (the adapter's
 * selectedSubtypes); a tap hands the race to the adapter's listener.
 */
class GalveBexItemViewHolder(val adapter: GalveBexAdapter, val binding: VirtualRacingGroupBinding) :
    GalveBexViewHolder(binding.root) {

    override fun bind(item: GalveBexModelUI) {
        if (item !is GalveBexUI) return
        val shown = adapter.selectedSubtypes.contains(item.subtype)
        binding.root.visibility = if (shown) View.VISIBLE else View.GONE
        binding.root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, if (shown) ViewGroup.LayoutParams.WRAP_CONTENT else 0)
        binding.titleView.text = item.id.toString()
        binding.root.setOnClickListener { adapter.listener.onRaceClick(item) }
    }
}
