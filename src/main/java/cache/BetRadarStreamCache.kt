package cache

/**
 * Stream ids of the match streams, per sport: for each sport id, the stream id of each bet radar
 * match id.
 */
object BetRadarStreamCache {
    @JvmField
    val streamIdsBySport: HashMap<Long, HashMap<Long, Long>> = HashMap()
}
