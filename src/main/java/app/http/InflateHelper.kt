package app.http

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Small helpers the adapters and the push database share.
 */
object InflateHelper {

    /**
     * Inflates layoutId with the inflater of context's view, into root when attachToRoot is true.
     */
    @JvmStatic
    fun inflate(context: ViewGroup, layoutId: Int, root: ViewGroup?, attachToRoot: Boolean): View =
        LayoutInflater.from(context.context).inflate(layoutId, root, attachToRoot)

    /**
     * Adds value to list and returns index + step.
     */
    @JvmStatic
    fun addAndAdvance(value: Int, list: MutableList<Int>, index: Int, step: Int): Int {
        list.add(value)
        return index + step
    }

    /**
     * prefix, then first, then infix, then second: concat(1, "from ", 2, " to ") is "from 1 to 2".
     */
    @JvmStatic
    fun concat(first: Int, prefix: String, second: Int, infix: String): String = prefix + first + infix + second
}
