package app.dialogs

import activity.BaseDialogFragment

/** The base that [LimitDialog] names: the app's dialog base. */
typealias BaseLimitDialog = BaseDialogFragment
