package runtime

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Runs [content] in the composition of [composer], from code that passes the composer by hand.
 * A composable lambda takes the composer and a changed int after its own parameters.
 */
@Suppress("UNCHECKED_CAST")
fun callComposable(composer: Composer, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit).invoke(composer, 0)
}

/** The same for a composable that gives back a value. */
@Suppress("UNCHECKED_CAST")
fun <T> callComposableFor(composer: Composer, content: @Composable () -> T): T =
    (content as (Composer, Int) -> T).invoke(composer, 0)

/** Side effects of composables called with a hand-passed composer. */
object Effects {
    /**
     * A LaunchedEffect keyed on [key]: [block] is a suspend lambda in compiled form (the scope, then
     * the continuation); it runs when the key first enters and again whenever it changes.
     */
    fun launchedEffect(composer: Composer, block: (Any?, Any?) -> Any?, key: Any?) {
        callComposable(composer) {
            LaunchedEffect(key) {
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> block(this, continuation) }
            }
        }
    }
}
