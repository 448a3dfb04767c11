package app.repository

/**
 * The bet builder's settings: [eventConfig] names the event whose bets it builds.
 */
class ConfigRepositoryImpl {

    val eventConfig = EventConfig()

    /** The event the bet builder works on; -1 until the event screen sets it. */
    class EventConfig {
        var eventId: Long = -1L
    }
}
