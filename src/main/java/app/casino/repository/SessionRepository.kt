package app.casino.repository

/**
 * The repository that says whether a user is signed in (by the stored authentication).
 */
typealias SessionRepository = AuthRepository
