package limit

/**
 * What the set-limits list ([be.evvaria.meridianbet.shared.ui.view.widget.limit.SetLimitMainWidget])
 * tells its owner through onWidget.
 */
abstract class LimitMainEvent
