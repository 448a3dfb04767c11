// Stand-in for the IPification SDK: not the vendor's code.
package com.ipification.mobile.sdk.android.callback

import com.ipification.mobile.sdk.android.exception.IPificationError

/**
 * Receives the outcome of an SDK request: the [T] response, or the error that stopped it.
 */
interface CellularCallback<T> {
    fun onSuccess(response: T)

    fun onError(error: IPificationError)
}
