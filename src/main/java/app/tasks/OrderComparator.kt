/*
 * Compares two values by a rule that kind chooses, and source holds the comparator, render
 * function or rank map that rule reads. Kinds 0 and 1 break ties left by a wrapped comparator, by
 * layout order or by id. Kinds 2 to 4 compare by rendered text or by a looked-up rank.
 */
package app.tasks

import app.measure.LayoutElement
import app.semantics.SemanticsItem
import app.types.TypeModel
import be.evvaria.meridianbet.core.api.dto.response.ticket.TicketItemPayload
import kotlin.comparisons.compareValues
import java.util.HashMap
import java.util.LinkedHashMap

class OrderComparator(
    val source: Any?,
    val kind: Int
) : Comparator<Any?> {

    /**
     * Wrapping a plain comparator this way always gives kind 0.
     */
    constructor(source: Comparator<*>) : this(source, 0)

    override fun compare(o: Any?, o1: Any?): Int {
        when (kind) {
            0 -> {
                var local = (source as Comparator<Any?>).compare(o, o1)
                if (local == 0) {
                    val layoutNode = (o as SemanticsItem).layoutNode
                    val otherLayoutNode = (o1 as SemanticsItem).layoutNode
                    local = LayoutElement.ORDER_COMPARATOR.compare(layoutNode, otherLayoutNode)
                }
                return local
            }
            1 -> {
                val local = (source as OrderComparator).compare(o, o1)
                return if (local == 0) {
                    compareValues((o as SemanticsItem).id, (o1 as SemanticsItem).id)
                } else {
                    local
                }
            }
            2 -> {
                val first = o as TypeModel
                val render = source as (Any?) -> Any
                val text = render(first).toString()
                val second = o1 as TypeModel
                return compareValues(text, render(second).toString())
            }
            3 -> {
                val key = (o as Map.Entry<*, *>).key
                val order = source as HashMap<Any?, Int?>
                // Keys missing from the map rank 1000. For example, with ranks {a=1}, entry a
                // sorts before an unranked entry z, because 1 is less than 1000.
                val value = order[key] ?: 1000
                val otherValue = order[(o1 as Map.Entry<*, *>).key] ?: 1000
                return compareValues(value, otherValue)
            }
            else -> {
                val itemType = (o as TicketItemPayload).itemType
                val order = source as LinkedHashMap<Any?, Int?>
                // This branch has no default rank, so an unranked item type gives null, and
                // compareValues orders null before any rank.
                return compareValues(order[itemType], order[(o1 as TicketItemPayload).itemType])
            }
        }
    }
}
