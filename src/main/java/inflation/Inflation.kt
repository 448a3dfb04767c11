package inflation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** Inflates [layoutId] with this group's context into [parent], attaching it when [attach] is set. */
fun ViewGroup.inflateLayout(layoutId: Int, parent: ViewGroup, attach: Boolean): View =
    LayoutInflater.from(context).inflate(layoutId, parent, attach)
