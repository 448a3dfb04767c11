/*
 * Shows a list of PromoModelUI entries in a RecyclerView, loading each image with Glide.
 * onCreateViewHolder inflates the holder's layout and checks it. onBindViewHolder then fills it
 * from items by position and attaches a PromoClickListener. That listener is built from the
 * holder's adapter, the promo, and a kind of 0 or 1 that matches the binding in use. Because items
 * is read by position, it has to be changed before the adapter is notified.
 */
package app.promo

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import be.evvaria.meridianbet.core.modelui.PromoModelUI
import bindings.FastRegisterVerifyBinding
import bindings.PromoBinding
import com.bumptech.glide.Glide
import app.home.HomeActionHandler
import app.http.InflateHelper
import app.ui.dialogs.ViewUtils

class PromoAdapter(val listener: HomeActionHandler) : RecyclerView.Adapter<PromoViewHolder>() {
    /**
     * Fixed at 2, so onCreateViewHolder always takes the inflate-and-check path rather than
     * PromoBinding.inflate.
     */
    val layoutType = 2
    /**
     * Public and mutable; getItemCount and onBindViewHolder read it directly, so a position past
     * its size throws.
     */
    var items = mutableListOf<PromoModelUI>()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromoViewHolder {
        val type = layoutType
        if (type != 1) {
            if (type == 2) {
                val view = InflateHelper.inflate(parent, 2131558877, parent, false)
                // missingId is set before every lookup, so at the first absent child it holds the
                // ID that was being looked for.
                var missingId = 2131363358
                // This first lookup only checks that the view is present; the found view is not
                // passed to the binding.
                if (ViewBindings.findChildViewById<ImageView>(view, 2131363358) != null) {
                    missingId = 2131363359
                    val image = ViewBindings.findChildViewById<ImageView>(view, 2131363359)
                    if (image != null) {
                        missingId = 2131363360
                        val subtitleDown = ViewBindings.findChildViewById<TextView>(view, 2131363360)
                        if (subtitleDown != null) {
                            missingId = 2131363361
                            val subtitleUp = ViewBindings.findChildViewById<TextView>(view, 2131363361)
                            if (subtitleUp != null) {
                                missingId = 2131363362
                                val title = ViewBindings.findChildViewById<TextView>(view, 2131363362)
                                if (title != null) {
                                    missingId = 2131364577
                                    val titleGroup = ViewBindings.findChildViewById<Group>(view, 2131364577)
                                    if (titleGroup != null) {
                                        // Reached only when all six lookups succeed; the root is
                                        // cast to ConstraintLayout, which throws
                                        // ClassCastException if the layout's root is another type.
                                        val binding = FastRegisterVerifyBinding(
                                            view as ConstraintLayout,
                                            image,
                                            subtitleDown,
                                            subtitleUp,
                                            title,
                                            titleGroup
                                        )
                                        return PromoViewHolder(this, binding)
                                    }
                                }
                            }
                        }
                    }
                }
                // Any failed lookup falls through to here; the message carries the resource name
                // of missingId, so if only the title lookup fails it names the ID tried for the
                // title.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            return PromoViewHolder(this, PromoBinding.inflate(LayoutInflater.from(parent.context), parent))
        }
        return PromoViewHolder(this, PromoBinding.inflate(LayoutInflater.from(parent.context), parent))
    }

    override fun onBindViewHolder(holder: PromoViewHolder, position: Int) {
        val promoHeader = items[position]
        // holder.type decides the binding cast: 0 expects PromoBinding and any other value
        // FastRegisterVerifyBinding, so a holder whose binding does not match throws
        // ClassCastException.
        when (holder.type) {
            0 -> {
                val binding = holder.binding as PromoBinding
                Glide.with(binding.root).load(promoHeader.imageUrl).into(binding.image)
                // In this layout the whole root takes clicks, and the listener gets kind 0.
                binding.root.setOnClickListener(PromoClickListener(holder.adapter, promoHeader, 0))
            }
            else -> {
                val binding = holder.binding as FastRegisterVerifyBinding
                Glide.with(binding.root).load(promoHeader.imageUrl).into(binding.image)
                // titleGroup's visibility follows whether the title has at least one character; an
                // empty title passes false.
                ViewUtils.setVisible(binding.titleGroup, promoHeader.title.length > 0)
                binding.title.text = promoHeader.title
                binding.subtitleUp.text = promoHeader.subtitleUp
                binding.subtitleDown.text = promoHeader.subtitleDown
                // Here the listener is set on the image rather than the root, with kind 1.
                binding.image.setOnClickListener(PromoClickListener(holder.adapter, promoHeader, 1))
            }
        }
    }

}
