/*
 * Loads one casino page's sections by collecting the repository's flow for pageId into a
 * CasinoSectionsCollector built with this view model.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.GetCasinoSectionsByPageValue
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class CasinoSectionsCollectBlock(
    private val viewModel: CasinoSectionsViewModel,
    private val pageId: Int
) : suspend (CoroutineScope) -> Unit {

    /** The form the casino page's load job launches it in; the continuation is the launch's own. */
    constructor(viewModel: CasinoSectionsViewModel, pageId: Int, completion: Continuation<*>?) : this(viewModel, pageId)

    /**
     * Returns only after the flow completes; cancelling the launching scope stops the collection.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        val value = GetCasinoSectionsByPageValue(pageId = pageId)
        viewModel.handler.repositories.casinoRepository
            .getCasinoSectionsByPage(value.pageId)
            .flowOn(Dispatchers.IO)
            .collect(CasinoSectionsCollector(viewModel, 0))
    }
}
