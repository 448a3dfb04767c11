/*
 * JalvedorEvent carrying the new stake value as a String.
 */
package app.tickets

data class StakeChange(val newValue: String) : JalvedorEvent()
