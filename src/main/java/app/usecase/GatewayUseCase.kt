package app.usecase

/**
 * The gateway actions the dashboard view model is built with.
 */
class GatewayUseCase
