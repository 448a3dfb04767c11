/*
 * LiveData builder block that queries bonuses from the bonus DAO, filtered by
 * BonusStatusConstants.visibleStatuses, runs the query on IO, maps it through MappedFlow with 14,
 * and emits it as the scope's source.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import app.constants.BonusStatusConstants
import app.flow.FlowBlock as SuspendBlockFlow
import app.data.local.BonusStatusQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class VisibleBonusStatusCoroutine(
    val notificationViewModel: NotificationViewModel,
) : suspend (LiveDataScope<Any?>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<Any?>) {
        // Read from the constants each time the block runs and handed to the query as its status
        // filter.
        val visibleBonusStatus = BonusStatusConstants.visibleStatuses
        val bonusDao = notificationViewModel
            .notificationsRepository
            .bonusRepository
            .bonusDao
        val flow = SuspendBlockFlow(BonusStatusQuery(bonusDao, visibleBonusStatus)).flowOn(Dispatchers.IO)
        scope.emitSource(MappedFlow(flow, 14).asLiveData())
    }

}
