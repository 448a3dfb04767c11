package app.odds

/**
 * The games (markets) of the event [eventId], in the same rows as [MarketsAdapter]; every row
 * action goes to [listener].
 */
class GamesAdapter(
    val eventId: Long,
    listener: (BetBuilderEvent) -> Unit,
) : MarketsAdapter(false, false, listener)
