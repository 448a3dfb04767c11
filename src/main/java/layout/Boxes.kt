package layout

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import runtime.callComposable

/** Box for callers that pass the composer by hand. */
object Boxes {
    /** A Box with no content: only what [modifier] draws and sizes. */
    fun emptyBox(modifier: Modifier, composer: Composer, changed: Int) {
        callComposable(composer) { Box(modifier) }
    }
}
