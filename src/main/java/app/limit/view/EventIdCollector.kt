package app.limit.view

/** The set-limits dialog, under the name its callbacks ([LimitEventHandler]) give it. */
typealias EventIdCollector = limit.SetLimitDialog
