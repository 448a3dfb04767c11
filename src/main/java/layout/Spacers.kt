package layout

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import runtime.callComposable

/** Spacer for callers that pass the composer by hand. */
object Spacers {
    fun spacer(composer: Composer, modifier: Modifier) {
        callComposable(composer) { Spacer(modifier) }
    }
}
