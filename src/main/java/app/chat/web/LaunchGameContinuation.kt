package app.chat.web

/**
 * The link handler of a game page: hears every url the page navigates to, and whether the url
 * asks to be opened outside the game (target_id=out). The page itself never loads these urls.
 */
class LaunchGameContinuation(val onUrlLoading: (url: String, openOutside: Boolean) -> Unit)
