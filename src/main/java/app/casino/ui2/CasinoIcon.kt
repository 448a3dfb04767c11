@file:JvmName("CasinoIcon")

package app.casino.ui2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import be.evvaria.meridianbet.common.R
import coil.compose.rememberAsyncImagePainter
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import graphics.Colors
import model.IconItem

/**
 * The icon of a casino item, loaded through coil with the SVG decoder and tinted by [selected].
 * Java callers pass the composer and changed flags as the last two arguments.
 */
@Composable
fun showIcon(item: IconItem, selected: Boolean) {
    val modifier = Modifier
    val context = LocalContext.current
    val builder = ImageRequest.Builder(context)
    builder.decoderFactory(SvgDecoder.Factory())
    // Items without an icon fall back to the bundled default drawable.
    val icon: Any? = item.icon
    builder.data(icon ?: R.drawable.ic_default_casino_icon)
    Icon(
        rememberAsyncImagePainter(builder.build()),
        "",
        modifier.padding(start = 10.dp).size(20.dp),
        if (selected) Colors.SELECTED_TINT else Colors.DEFAULT_TINT
    )
}
