package translation

import android.content.Context
import util.ResourceHelper

/**
 * The translator a widget keeps for its labels: a string resource, translated with the map loaded
 * from the server on [context]. [kind] tells the widgets that share it apart; every kind
 * translates the same way.
 */
class TranslatorViewCallback(val context: Context, val kind: Int) : (Int) -> String {

    override fun invoke(resId: Int): String = ResourceHelper.getString(resId, context)
}
