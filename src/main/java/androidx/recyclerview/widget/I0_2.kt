package androidx.recyclerview.widget

/**
 * A full-span item of a staggered grid: [d] is its adapter position, which the span lookup moves
 * when items are added or removed before it.
 */
class I0_2 {
    @JvmField
    var d: Int = 0
}
