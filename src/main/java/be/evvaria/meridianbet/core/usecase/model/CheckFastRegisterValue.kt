package be.evvaria.meridianbet.core.usecase.model

/**
 * Request to check whether fast registration is available. It carries nothing.
 */
class CheckFastRegisterValue
