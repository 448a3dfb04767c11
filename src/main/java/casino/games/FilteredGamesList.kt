package casino.games

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import app.casino.model.CasinoEvent
import be.evvaria.meridianbet.core.modelui.CasinoGameUI

/** The games of the picked providers (CasinoPageContent), one under the other; a tapped one goes to [onGameClick]. */
@Composable
fun FilteredGamesList(games: ArrayList<CasinoGameUI>, onGameClick: (CasinoEvent) -> Unit) {
    Column {
        games.forEach { game ->
            TextButton({ onGameClick(CasinoEvent(game.id.toString(), game.id, game.casinoProviderId, game.visibleKey, game.alternativeLaunchType)) }) {
                Text(game.visibleKey)
            }
        }
    }
}
