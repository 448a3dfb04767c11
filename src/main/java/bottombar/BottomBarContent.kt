/*
 * A composable lambda in class form, taking the row scope, the composer and the change flags. It
 * draws one clickable cell per item, with each item's selected state passed to the cell's drawing.
 * Every item must be a BottomBarItemUI, or the cast throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package bottombar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.chat.ChatJsonUtil
import app.viewmodel.SharedViewModel
import be.evvaria.meridianbet.core.modelui.BottomBarItemUI
import runtime.callComposable

/**
 * The row of the bottom bar: one equally wide cell per item, drawn by ChatJsonUtil.bottomBarItem.
 * A tap on a cell sends its item to [event].
 */
internal class BottomBarContent(
    @JvmField val items: List<*>,
    @JvmField val sharedViewModel: SharedViewModel,
    @JvmField val event: (Any?) -> Unit,
) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        callComposable(composer) {
            for (item in items) {
                item as BottomBarItemUI
                with(scope) {
                    // weight(1f) on every cell splits the row evenly: four items get a quarter
                    // each.
                    Box(Modifier.weight(1f).fillMaxHeight().clickable { event(item) }) {
                        // The runtime's composer implementation is reached through the suppressed
                        // visibility checks at the top of the file.
                        ChatJsonUtil.bottomBarItem(item, item.isSelected, currentComposer as ComposerImpl, 0)
                    }
                }
            }
        }
    }
}
