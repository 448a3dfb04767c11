package app.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CasinoViewModel.loadDataSuspend(
    pair: Y.q_2,
) = withContext(Dispatchers.Main) {
    // Runs on Dispatchers.Main whatever dispatcher the caller was on.
    loadCasinoData(pair)
}
