package app.util.common

/**
 * Omitting isForWarningOnly gives false. Equality compares both fields.
 */
data class NullabilityQualifierWithMigrationStatus(val qualifier: NullabilityQualifier, val isForWarningOnly: Boolean = false)
