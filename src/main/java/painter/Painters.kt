package painter

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import runtime.callComposableFor

/** Image painters for callers that pass the composer by hand. */
object Painters {
    /** A painter that loads [request] asynchronously and is remembered across recompositions. */
    fun rememberPainter(request: ImageRequest, composer: Composer): Painter =
        callComposableFor(composer) { rememberAsyncImagePainter(request) }
}
