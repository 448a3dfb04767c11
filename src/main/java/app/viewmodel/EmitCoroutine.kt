/*
 * Calls emit on the owner's analytics, suspending until it returns.
 */
package app.viewmodel

internal class EmitCoroutine(
    private val owner: CasinoViewModel2,
) {
    suspend operator fun invoke() {
        owner.analytics.emit()
    }
}
