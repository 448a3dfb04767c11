package app.ui.callback

/**
 * Callbacks that need no owner, in one function object; [id] picks the branch.
 */
class StatelessCallback(private val id: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (id) {
            // A failed load of the sports list leaves the list as it is.
            7 -> Unit
            // Scroll state changes of the search favourites (3) and the home highlights (6):
            // the lists page through their own listeners, so nothing else happens here.
            3, 6 -> Unit
        }
    }
}
