package app.chat.support

import android.content.Context

/**
 * What push registration needs: the app [context] and the [listConverter]; push calls are
 * skipped while either is unset.
 */
class RequestBuilder {

    @JvmField
    var context: Context? = null

    @JvmField
    var listConverter: Any? = null
}
