package resources

import android.content.Context
import util.ResourceHelper

/** The app's text of a string resource, for the [context] it was made with ([kind] tells its user). */
class TextProvider(val context: Context, val kind: Int) {
    operator fun invoke(resId: Int): Any = ResourceHelper.getString(resId, context)
}
