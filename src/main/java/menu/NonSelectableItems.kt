package menu

/**
 * Menu items that open a dialog, a web page or another screen over the current page, so the
 * bottom bar keeps its selection when they are chosen: the casino pages (1, 6, 15, 35), web pages
 * (19, 26), share (33), forgot password (36), donations (44), notifications (48) and the account
 * entries (1001 to 1018).
 */
object NonSelectableItems {

    @JvmField
    val ids: Set<Int> = setOf(1, 6, 15, 19, 26, 33, 35, 36, 44, 48, 1001, 1002, 1004, 1006, 1008, 1009, 1017, 1018)
}
