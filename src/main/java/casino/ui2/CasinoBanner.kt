package casino.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import be.evvaria.meridianbet.casino.CasinoActivity
import ui.theme.AppTheme

/**
 * The banner of the casino's first page (banner group [group]): a plain placeholder box, as no
 * banner art is in the files.
 */
@Composable
fun CasinoBanner(activity: CasinoActivity, modifier: Modifier, group: String, onClick: (() -> Unit)?) {
    Box(modifier.background(AppTheme.colors.blue16232a))
}
