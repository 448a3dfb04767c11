package section

/** A section of a casino page as its header shows it: the placeholder section has id -999999999. */
interface SectionUI {
    val id: Int
}
