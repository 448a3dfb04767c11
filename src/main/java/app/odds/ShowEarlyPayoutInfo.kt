/*
 * Data event carrying an untyped List<Any> as a BetBuilderEvent; equality compares list contents.
 */
package app.odds

data class ShowEarlyPayoutInfo(val list: List<Any>) : BetBuilderEvent()
