package casino.actions

import casino.content.CasinoContentLambda
import casino.sections.SectionData

/** A game tapped in [section]'s list, handed to the page's [content]; [kind] names the caller. */
class SectionGameClick(
    private val kind: Int,
    private val content: CasinoContentLambda,
    private val section: SectionData,
) : (Any) -> Unit {
    override fun invoke(game: Any) = content.onGameClick(game, section)
}
