package app.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The personal-details sheet's save: the form's [params] (field key to value) saved on the server
 * (UpdateAccountCoroutine), the result to the view model's sharingResult.
 */
class SubmitChangesBlock(
    private val viewModel: AppSessionViewModel,
    private val params: HashMap<String, Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) = UpdateAccountCoroutine(viewModel, params as HashMap<String, String>)()
}
