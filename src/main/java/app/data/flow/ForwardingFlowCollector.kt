/*
 * Collects the article cover flow through an AccountEmitLambda that wraps this receiving
 * collector.
 */
package app.data.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import pro.betgames.articlesClient.domain.model.ArticleCover

suspend fun FlowCollector<List<ArticleCover>>.forwardFlow(flow: Flow<List<ArticleCover>>) {
    flow.collect(AccountEmitLambda(this@forwardFlow, 3))
}
