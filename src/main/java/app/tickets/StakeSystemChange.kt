/*
 * Same shape as StakeSystemByCombChange: a new value string plus isFromUser, true by default.
 */
package app.tickets

data class StakeSystemChange(val newValue: String, val isFromUser: Boolean = true) : JalvedorEvent()
