package app.biometric

/**
 * The switch states the settings screen acts on: ON checks the switch, OFF unchecks it.
 */
enum class ToggleStates : ToggleState {
    ON,
    OFF
}
