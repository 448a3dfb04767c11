/*
 * Data event carrying a query string as a BetBuilderEvent.
 */
package app.odds

data class OnChangeSearch(val query: String) : BetBuilderEvent()
