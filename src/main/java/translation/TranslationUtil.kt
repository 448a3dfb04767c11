package translation

import android.content.Context
import util.ResourceHelper

/** Gives widgets the translator of string resources for their [Context]. */
object TranslationUtil {

    fun translator(context: Context): (Int) -> String = ResourceHelper.translator(context)
}
