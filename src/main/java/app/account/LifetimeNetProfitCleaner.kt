package app.account

import app.casino.repository.ApplicationRepository

/**
 * Drops the stored lifetime net profit once its dialog was shown, so the same value does not show
 * the dialog again; the next fetch loads a fresh one. Only for the instance that fetches it, whose
 * second holds the ApplicationRepository.
 */
fun AccountInteractor.clearLifetimeNetProfit() {
    (second as ApplicationRepository).clearLifetimeNetProfit()
}
