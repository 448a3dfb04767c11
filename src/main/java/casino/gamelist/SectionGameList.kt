package casino.gamelist

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import be.evvaria.meridianbet.core.room.model.CasinoGameModel
import casino.sections.SectionData

/**
 * A section's games in a row of tiles, each with the game's name ([games] may be placeholders,
 * which show empty); a tap hands the game to [onGameClick]. With [hasMore], a last tile asks for
 * more ([onLoadMore]).
 */
@Composable
fun SectionGameList(
    section: SectionData,
    onGameClick: (Any) -> Unit,
    onLoadMore: () -> Unit,
    games: List<Any>,
    hasMore: Boolean,
    isSelected: Boolean,
    isRecommended: Boolean,
) {
    LazyRow {
        items(games) { game ->
            val name = (game as? CasinoGameModel)?.name.orEmpty()
            Box(
                Modifier.padding(6.dp).size(120.dp, 80.dp).background(Color(0xFF2B3A4A))
                    .clickable(enabled = name.isNotEmpty()) { onGameClick(game) }.padding(8.dp)
            ) {
                Text(name, color = Color.White)
            }
        }
        if (hasMore) item { TextButton(onLoadMore) { Text("+") } }
    }
}
