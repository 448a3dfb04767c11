package app.limit.view

/** The event type that [LimitEventHandler]'s default branch takes (the save click, limit.SaveLimitsEvent). */
typealias FastRegisterEvent = app.ui.click2.FastRegisterEvent
