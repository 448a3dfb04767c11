package cache

/**
 * Items the sport screen keeps for the view it shows; the screen drops them each time it makes a
 * new view.
 */
object ViewCache {

    @JvmField
    val items: MutableList<Any?> = ArrayList()
}
