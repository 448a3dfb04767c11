package app.di

import app.actions.WorkSpecDaoHolder
import app.casino.repository.AuthRepository

/**
 * Hands one dependency from the object graph to the code built on it: the auth repository, whose
 * login state the chat and the favourite leagues check, or the translation DAO that the
 * translation lookup reads. The constructor used decides which of the two is set; the other stays
 * null.
 */
class AnalyticsContainer {

    @JvmField
    val authRepository: Any?

    @JvmField
    val translationDao: WorkSpecDaoHolder?

    constructor(authRepository: AuthRepository) {
        this.authRepository = authRepository
        translationDao = null
    }

    constructor(translationDao: WorkSpecDaoHolder) {
        authRepository = null
        this.translationDao = translationDao
    }
}
