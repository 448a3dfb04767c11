package app.braratro

/**
 * The status codes of a boosted (BraraTro) ticket row grouped by the colour its price gets: grey
 * while the row is in play, red when lost, green when won.
 */
object BraraTroStatusSets {

    val grey: Set<String> = setOf("ACTIVE")

    val red: Set<String> = setOf("LOST")

    val green: Set<String> = setOf("WON")
}
