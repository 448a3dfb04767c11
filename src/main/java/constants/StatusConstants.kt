package constants

/**
 * External account link statuses that the fast-registration tile labels (label_<status>) and
 * marks with the warning icon.
 */
object StatusConstants {

    val statuses: Set<String?> = setOf("PENDING", "BLOCKED")
}
