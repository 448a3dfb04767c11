package app.tickets

/**
 * An event raised from the bet slip's inputs: stakes, system stakes, quick code, account type and
 * the keyboard.
 */
sealed class JalvedorEvent
