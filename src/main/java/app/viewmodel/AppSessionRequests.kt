package app.viewmodel

/*
 * The request values AppSessionViewModel posts to its LiveData; each names what it asks for.
 */

class FetchBonusValue

class FetchErrorValue

class FetchJalveDorValue

class FetchResetEventTimerValue

class GetInitialConfigurationValue

class GetReferFriendLinkValue

/** The push session's key; empty when none is stored. */
class SessionKeyValue(val key: String = "")

/** The limit amounts for the value posted to limitTrigger. */
data class GetLimitAmountsValue(val limit: Any?)

/** The pager whose pages go to [target]. */
data class PagerValue(val target: Any?)

/** [key] is empty when nothing in particular is reset. */
data class ResetValue(val key: String)
