package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** A grey box in place of what is still loading; [dimenRes] names the height it stands for. */
@Composable
fun SectionPlaceholder(dimenRes: Int, modifier: Modifier) {
    Box(modifier.background(Color(0xFF414042)))
}
