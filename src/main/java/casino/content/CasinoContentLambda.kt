package casino.content

import casino.sections.SectionData

/** What a casino page does with a game tapped in one of its sections. */
fun interface CasinoContentLambda {
    fun onGameClick(game: Any, section: SectionData)
}
