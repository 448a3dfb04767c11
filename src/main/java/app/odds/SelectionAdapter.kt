package app.odds

/**
 * The owner of a list of selections: taps on its selections reach [callback] as
 * [SelectionClicked] (selections flagged isLessThanOne send nothing).
 */
class SelectionAdapter(val callback: (SelectionClicked) -> Unit)
