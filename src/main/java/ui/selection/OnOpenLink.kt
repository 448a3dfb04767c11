package ui.selection

/** A link of a form field (the terms and conditions) was tapped, to open [url]. */
data class OnOpenLink(val url: String) : UiEvent()
