package be.evvaria.meridianbet.core.api.dto.request

/**
 * Activates an account from the link sent by e-mail.
 */
class EmailActivationRequest
