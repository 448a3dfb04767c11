package casinoui

import androidx.lifecycle.Observer

/**
 * Hands each value a result LiveData delivers to [handler]; null values are skipped. [kind] is
 * the handler kind the casino screen registers it under (0, a result).
 */
class ResultObserver(
    private val handler: (Any) -> Unit,
    private val kind: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        if (value != null) {
            handler(value)
        }
    }
}
