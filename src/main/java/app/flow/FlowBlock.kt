package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/**
 * A cold flow that runs [block] anew for each collector, as the flow { } builder does: the block
 * emits into the collector and the flow completes when the block returns. The loaders of
 * app.data.flow and the view models hand it either a lambda or a loader object that is itself such
 * a block.
 */
class FlowBlock<T>(block: suspend FlowCollector<T>.() -> Unit) : Flow<T> by flow(block)
