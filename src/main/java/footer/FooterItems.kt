package footer

/**
 * The footers of the home list: the configured footer page, the built-in "ke" footer (at most one
 * of them is set) and the function that shows the visible footer items.
 */
class FooterItems(
    val homeFooter: Any?,
    val keFooter: Any?,
    val showVisibleItems: (Any?) -> Any
)
