@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package app.session

import com.google.firebase.sessions.DataCollectionStatus

/**
 * Data class holding current session information.
 */
data class SessionInfo(
    /** Session identifier */
    val sessionId: String,
    /** First session identifier */
    val firstSessionId: String,
    /** Index of this session */
    val sessionIndex: Int,
    /** Event timestamp in microseconds */
    val eventTimestampUs: Long,
    /** Current data collection status */
    val dataCollectionStatus: DataCollectionStatus,
    /** Firebase installation ID */
    var firebaseInstallationId: String = ""
)
