// The work-progress branch reads WorkProgressUpdater's package-private TAG and mWorkDatabase.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package casino.ui

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.work.Data
import androidx.work.Logger
import androidx.work.WorkInfo
import androidx.work.impl.model.WorkProgress
import androidx.work.impl.utils.WorkProgressUpdater
import be.evvaria.meridianbet.core.modelui.BottomBarItemUI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import navigation.NavigationTarget
import screen.LaunchGameByIdEvent
import screen.MenuSelectionEvent
import screen.NavigateEvent
import screen.OpenUrlEvent
import screen.SheetStateTask
import screen.SingleGameEvent
import util.UrlResolver
import app.viewmodel.CasinoViewModel2
import java.util.UUID

/**
 * Several callbacks share this class; [kind] picks the one that runs and how
 * [action], [target] and [subject] are read.
 */
class CasinoActionHandler2(
    private val action: Any?,
    private val target: Any?,
    private val subject: Any?,
    private val kind: Int,
) :
    () -> Any? {

    /**
     * The arguments are reordered so that onEvent becomes action, scope becomes target and
     * bottomBarItems becomes subject, with kind 2. The kind-2 branch relies on that mapping when
     * it casts each field.
     */
    constructor(scope: CasinoViewModel2, bottomBarItems: BottomBarItemUI, onEvent: (Any) -> Unit) :
        this(onEvent, scope, bottomBarItems, 2)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Each branch casts its fields without checking them, so a field of the wrong type for the
        // chosen kind throws ClassCastException only when invoke runs. Kinds 0 to 3 return Unit,
        // and the work-progress branch returns null.
        return when (kind) {
            // The event is sent first, and then the hide coroutine is launched. launch does not
            // wait for it, so the sheet may still be hiding when invoke returns.
            0 -> {
                (action as (Any) -> Unit).invoke(SingleGameEvent("SINGLE_GAME"))
                (target as CoroutineScope).launch(block = SheetStateCoroutine(subject as ModalBottomSheetState))
                Unit
            }

            // This has the same shape as kind 0, but it runs a callback with no argument and
            // launches SheetStateTask instead of SheetStateCoroutine.
            1 -> {
                (action as () -> Any?).invoke()
                (target as CoroutineScope).launch(block = SheetStateTask(subject as ModalBottomSheetState))
                Unit
            }

            2 -> {
                val sectionType = (target as CasinoViewModel2).getSectionType()
                val bottomBarItems = subject as BottomBarItemUI
                // If the current section type already equals the item's internalUrl, no event is
                // sent at all. Tapping the section already shown does nothing.
                if (sectionType != bottomBarItems.internalUrl) {
                    val onEvent = action as (Any) -> Unit
                    // A type other than the three handled below sends no event.
                    when (bottomBarItems.type) {
                        "LOCATION" -> {
                            // 301 opens the URL in place instead of selecting a menu entry
                            if (UrlResolver.resolve(bottomBarItems.internalUrl) == 301) {
                                // NavigateEvent is sent before OpenUrlEvent, and both carry the
                                // same internalUrl, so receivers get them in that order.
                                onEvent(
                                    NavigateEvent(
                                        NavigationTarget(-1, bottomBarItems.internalUrl, 1)
                                    )
                                )
                                onEvent(OpenUrlEvent(bottomBarItems.internalUrl))
                            } else
                                onEvent(MenuSelectionEvent(UrlResolver.resolve(bottomBarItems.internalUrl)))
                        }

                        "CASINO_GAME" -> {
                            // A null casinoGameId is sent as 0.
                            onEvent(
                                LaunchGameByIdEvent(
                                    bottomBarItems.casinoGameId ?: 0, "MOBILE_FOOTER"
                                )
                            )
                        }

                        "CASINO_PAGE" -> {
                            // This sends the same event pair as the LOCATION case that resolves to
                            // 301, but without resolving the URL first.
                            onEvent(
                                NavigateEvent(
                                    NavigationTarget(-1, bottomBarItems.internalUrl, 1)
                                )
                            )
                            onEvent(OpenUrlEvent(bottomBarItems.internalUrl))
                        }
                    }
                }
                Unit
            }

            3 -> {
                // Both values are read when invoke runs, not when the handler was built, so the
                // callback sees the current contents of both states.
                val first = (target as MutableState<*>).value
                val second = (subject as MutableState<*>).value
                (action as (Any?, Any?) -> Any?).invoke(first, second)
                Unit
            }

            else -> {
                // Every kind outside 0 to 3 lands here, so action must be a WorkProgressUpdater,
                // target a UUID and subject a Data.
                val updater = action as WorkProgressUpdater
                val id = target as UUID
                // The string form of the id is the key for both the WorkSpec lookup and the stored
                // WorkProgress.
                val workSpecId = id.toString()
                val progress = subject as Data
                val tag = WorkProgressUpdater.TAG
                Logger.get().debug(tag, "Updating progress for $id ($progress)")
                val database = updater.mWorkDatabase
                // The lookup, the state check and the insert all run inside this one transaction.
                database.beginTransaction()
                try {
                    // A missing WorkSpec throws inside the try, so it is logged, the transaction
                    // ends without being marked successful, and the exception is rethrown.
                    val workSpec = database.workSpecDao().getWorkSpec(workSpecId)
                        ?: throw IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
                    // Progress is stored only while the work is RUNNING. In any other state only a
                    // warning is logged, and the transaction is still marked successful.
                    if (workSpec.state == WorkInfo.State.RUNNING) {
                        val workProgress = WorkProgress(workSpecId, progress)
                        // The DAO's insert runs in its own nested transaction, and Room throws if
                        // this runs inside a suspending transaction. A failed insert reaches the
                        // outer catch.
                        database.workProgressDao().insert(workProgress)
                    } else {
                        Logger.get().warning(
                            tag,
                            "Ignoring setProgressAsync(...). WorkSpec ($workSpecId) is not in a RUNNING state."
                        )
                    }
                    database.setTransactionSuccessful()
                } catch (e: Throwable) {
                    // The finally ends the transaction before the Throwable propagates, even if
                    // logging throws. So the endTransaction after the try block runs only on the
                    // success path.
                    try {
                        Logger.get().error(tag, "Error updating Worker progress", e)
                        throw e
                    } finally {
                        database.endTransaction()
                    }
                }
                database.endTransaction()
                // This branch returns null, unlike the other branches, which return Unit.
                null
            }
        }
    }
}
