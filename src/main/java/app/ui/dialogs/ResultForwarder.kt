/*
 * Passes a typed callback's value on to an untyped delegate. Mode 0 passes the value through
 * unchanged, mode 1 casts it to String first, mode 2 wraps a SourceItem in PrimaryWrapper, and any
 * other mode wraps it in SecondaryWrapper.
 */
package app.ui.dialogs

import source.SourceItem
import wrapped.PrimaryWrapper
import wrapped.SecondaryWrapper

class ResultForwarder<T>(
    private val delegate: (Any) -> Unit,
    private val mode: Int
) : (T) -> Unit {

    override fun invoke(value: T) {
        when (mode) {
            0 -> delegate(value as Any)
            1 -> delegate((value as String) as Any)
            2 -> delegate(PrimaryWrapper(value as SourceItem))
            else -> delegate(SecondaryWrapper(value as SourceItem))
        }
    }
}
