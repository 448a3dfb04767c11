package app.biometric

/**
 * A state of the fingerprint login switch, as the settings screen receives it.
 */
interface ToggleState
