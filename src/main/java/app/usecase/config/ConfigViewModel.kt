package app.usecase.config

/** A dependency of [app.viewmodel.LimitAvailabilityViewModel] that nothing calls yet. */
class ConfigViewModel
