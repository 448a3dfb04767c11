/*
 * JalvedorEvent with a new value string; isFromUser is true unless the sender passes false.
 */
package app.tickets

data class StakeSystemByCombChange(val newValue: String, val isFromUser: Boolean = true) : JalvedorEvent()
