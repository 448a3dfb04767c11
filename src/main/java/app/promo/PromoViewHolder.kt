package app.promo

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import bindings.PromoBinding

/**
 * A promo row of [adapter]. [type] is 0 for the image-only layout ([PromoBinding]) and 1 for the
 * layout with title and subtitles.
 */
class PromoViewHolder(val adapter: PromoAdapter, val binding: ViewBinding) :
    RecyclerView.ViewHolder(binding.root) {

    val type: Int = if (binding is PromoBinding) 0 else 1
}
