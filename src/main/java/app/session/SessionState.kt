package app.session

/** The session state shared by the whole process; it is kept in [session.SessionState]. */
typealias SessionState = session.SessionState
