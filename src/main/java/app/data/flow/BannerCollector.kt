package app.data.flow

import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes each list of stored banners of [language] and [eventGroup] on to [downstream] as a
 * SuccessState. [repository] is the store the banners are read from; [kind] tells which banner
 * flow built the collector.
 */
class BannerCollector(
    val language: String,
    private val downstream: FlowCollector<*>,
    val repository: CasinoBannerRepository,
    val eventGroup: String,
    val kind: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        (downstream as FlowCollector<Any?>).emit(SuccessState(value))
    }
}
