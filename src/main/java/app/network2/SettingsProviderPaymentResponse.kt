package app.network2

/**
 * A payment provider's saved numbers and settings.
 */
class SettingsProviderPaymentResponse
