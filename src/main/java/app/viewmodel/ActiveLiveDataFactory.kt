/*
 * Each invoke call returns a new liveData whose coroutine block is chosen by kind and receives the
 * Unit argument.
 */
package app.viewmodel

import androidx.lifecycle.liveData

/**
 * liveData builders for ProgressViewModel; [kind] selects the builder block.
 */
class ActiveLiveDataFactory(
    private val owner: ProgressViewModel,
    private val kind: Int
) : Function1<Unit, Any?> {
    /**
     * Any kind other than 0 or 1 falls back to FetchSourceBlock.
     */
    override fun invoke(u: Unit): Any? = when (kind) {
        0 -> liveData { SearchLiveDataFlow(owner.expandUseCase, u).invoke(this) }
        1 -> liveData { FlowLiveDataLambda(owner, u).invoke(this) }
        else -> liveData { FetchSourceBlock(owner, u).invoke(this) }
    }
}
