package earlypayout

/** The early payout offers of an event, as the early payout widget lists them. */
class EarlyPayoutInfo(val payouts: List<Any>)
