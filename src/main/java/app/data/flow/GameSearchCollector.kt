/*
 * Wraps a flow so each of its values passes through DelegatingCollector.
 */
package app.data.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun gameSearchCollector(
    source: Flow<Any?>
): Flow<Any?> {
    return flow<Any?> {
        source.collect(DelegatingCollector(this, 10))
    }
}
