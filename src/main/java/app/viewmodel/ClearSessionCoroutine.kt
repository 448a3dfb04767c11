/*
 * Suspends until the session store's account interactor finishes its execute call.
 */
package app.viewmodel

suspend fun clearSessionCoroutine(sessionStore: SessionStore) {
    sessionStore.accountInteractor.execute()
}
