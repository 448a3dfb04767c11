package app.usecase

/** A dependency of [app.viewmodel.LimitAvailabilityViewModel] that nothing calls yet. */
class LimitHelper
