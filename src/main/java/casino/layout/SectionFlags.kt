package casino.layout

/** Whether the server has more games of a section than it sent, by section id. */
object SectionFlags {
    val bySectionId = HashMap<Int, Boolean>()
}
