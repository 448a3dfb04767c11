/*
 * Shows virtual racing content as a mixed list: GalveBexUI items get view type 2 and an item
 * holder, and every other item gets view type 1 and a header holder. Both holders are built from
 * view bindings resolved by hand. Each holder must extend GalveBexViewHolder, because binding
 * casts to it and passes it the item at that position. The adapter also owns selectedSubtypes,
 * which header clicks toggle through SearchSelectionClickListener and which header holders read
 * through their adapter reference.
 */
package galvebex

import databinding.CasinoPromotionBinding
import databinding.VirtualRacingGroupBinding

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import be.evvaria.meridianbet.core.modelui.GalveBexModelUI
import be.evvaria.meridianbet.core.modelui.GalveBexUI

import ui.selection.ItemDiffCallback
import racing.VirtualRacingEventListener
import app.http.InflateHelper

import java.util.ArrayList

/**
 * Mixes header rows (view type 1) with race items (view type 2, GalveBexUI).
 */
class GalveBexAdapter(val listener: VirtualRacingEventListener) :
    ListAdapter<GalveBexModelUI, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Subtype strings of toggled headers. The kind 0 click adds a subtype when it is absent and
     * removes it when it is present, so that path keeps each subtype at most once. No method in
     * this class reads it.
     */
    val selectedSubtypes = ArrayList<String>()


    /**
     * Every item that is not a GalveBexUI is treated as a header.
     */
    override fun getItemViewType(position: Int) = if (getItem(position) is GalveBexUI) 2 else 1

    /**
     * Required children are looked up by id in a fixed order, and the id about to be looked up is
     * written into missingId first. When a lookup returns null, the exception therefore names that
     * exact view. For example, if both image views resolve but the third child does not, missingId
     * holds the third id when the exception is built.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 1) {
            val view = InflateHelper.inflate(parent, 2131558910, parent, false)
            var missingId = 2131362761
            val imageView1 = ViewBindings.findChildViewById<ImageView>(view, 2131362761)
            if (imageView1 != null) {
                missingId = 2131362762
                val imageView2 = ViewBindings.findChildViewById<ImageView>(view, 2131362762)
                if (imageView2 != null) {
                    missingId = 2131362922
                    // This child is only checked for presence and is not passed into the binding.
                    if (ViewBindings.findChildViewById<View>(view, 2131362922) != null) {
                        missingId = 2131363702
                        val titleView = ViewBindings.findChildViewById<TextView>(view, 2131363702)
                        if (titleView != null) {
                            missingId = 2131364474
                            val clickArea = ViewBindings.findChildViewById<View>(view, 2131364474)
                            if (clickArea != null) {
                                missingId = 2131364487
                                if (ViewBindings.findChildViewById<View>(view, 2131364487) != null) {
                                    val binding = CasinoPromotionBinding(
                                        view as ConstraintLayout,
                                        imageView1,
                                        imageView2,
                                        titleView,
                                        clickArea,
                                        17
                                    )
                                    return GalveBexHeaderViewHolder(this@GalveBexAdapter, binding)
                                }
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        // Every view type other than 1 reaches this point, so type 2 items get this layout.
        val view = InflateHelper.inflate(parent, 2131558909, parent, false)
        var missingId = 2131362456
        val group = ViewBindings.findChildViewById<Group>(view, 2131362456)
        if (group != null) {
            missingId = 2131362923
            // Presence check only; the view is not kept in the binding.
            if (ViewBindings.findChildViewById<View>(view, 2131362923) != null) {
                missingId = 2131363745
                val titleView = ViewBindings.findChildViewById<TextView>(view, 2131363745)
                if (titleView != null) {
                    val binding = VirtualRacingGroupBinding(view as ConstraintLayout, group, titleView, 1)
                    return GalveBexItemViewHolder(this@GalveBexAdapter, binding)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Every holder this adapter creates must extend GalveBexViewHolder for this cast to
     * succeed.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as GalveBexViewHolder).bind(getItem(position))
    }


    companion object {
        /**
         * A single callback lives in the companion, so every adapter instance shares it, and it is
         * handed to the ListAdapter constructor.
         */
        val DIFF_CALLBACK = ItemDiffCallback<GalveBexModelUI>(14)
    }
}
