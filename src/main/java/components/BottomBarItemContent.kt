package components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import be.evvaria.meridianbet.core.modelui.BottomBarItemUI

/** A casino bottom-bar item (CasinoScreenLambda kind 1): its name, bold while [selected]. */
@Composable
fun BottomBarItemContent(item: BottomBarItemUI, selected: Boolean) {
    Text(item.displayName, fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal)
}
