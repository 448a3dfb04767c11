package app.viewmodel

import androidx.lifecycle.liveData

/**
 * liveData builders for ContentViewModel; [kind] selects the builder block.
 */
class LiveDataFactory2(
    private val owner: ContentViewModel,
    private val kind: Int
) : Function1<Unit, Any?> {
    /**
     * Each call builds a new LiveData; any kind other than 0 selects ConfigLiveSource.
     */
    override fun invoke(u: Unit): Any? = when (kind) {
        0 -> liveData { CasinoFlowLiveDataCoroutine2(owner, u).invoke(this) }
        else -> liveData { ConfigLiveSource(owner, u).invoke(this) }
    }
}
