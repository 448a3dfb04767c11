package limit

import app.ui.click2.FastRegisterEvent

/** The set-limits dialog's save click, as its callbacks' default branch takes it. */
object SaveLimitsEvent : FastRegisterEvent()
