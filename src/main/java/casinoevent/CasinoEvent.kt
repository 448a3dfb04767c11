package casinoevent

/** A casino product as its image card shows it: its images, the first one on top. */
class CasinoEvent(@JvmField val images: List<CasinoEventImage>)

/** One image of a [CasinoEvent]; [url] is null when it has none. */
class CasinoEventImage(@JvmField val url: String?)
