/*
 * Backs many unrelated no-argument callbacks with one class: kind picks the body, and each body
 * casts source to the type it needs. Several kinds produce a ViewModelStoreOwner, either directly
 * or by invoking another producer. The others serve Compose material and runtime (bottom sheet
 * anchors and velocity threshold, fade-in/fade-out pruning, ripple redraw, grouping of key infos,
 * resuming a recomposer frame awaiter), text input, and the copying and locking of descriptor
 * renderer options. Private library state is reached through privateMember, which reads declared
 * fields or calls declared methods by reflection. Nothing is cached: each invoke re-runs its
 * branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.fragment

import androidx.compose.material.FadeInFadeOutState as B0_2
import androidx.compose.material.FadeInFadeOutAnimationItem
import androidx.compose.runtime.KeyInfo
import androidx.compose.runtime.JoinedKey
import androidx.compose.material.ModalBottomSheetValue as u0_2
import androidx.compose.material.ModalBottomSheetState as w0_2
import androidx.compose.material.ripple.AndroidRippleIndicationInstance
import androidx.compose.material.ripple.AndroidRippleNode
import androidx.compose.runtime.MutableState
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.runtime.MutableScatterMultiMap as Z_2
import androidx.compose.runtime.Pending as l0_2
import androidx.compose.runtime.RecomposeScopeImpl as q0_2
import kotlin.reflect.jvm.internal.impl.types.TypeParameterUpperBoundEraser as P_2
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils
import kotlin.reflect.jvm.internal.impl.resolve.constants.IntegerLiteralTypeConstructor
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.collection.MutableScatterMap
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.text.input.InputMethodManagerImpl
import androidx.compose.ui.text.input.TextInputServiceAndroid
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import app.actions.ActionLambda
import app.actions.ActionSource
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.properties.ObservableProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererImpl
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererOptionsImpl
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellationException

/**
 * Shared no-argument lambda; [kind] selects which body runs on [source].
 */
class ProviderLambda(val source: Any?, val kind: Int) : () -> Any? {

    /**
     * A kind paired with a source of the wrong type is not caught at construction; it fails with
     * ClassCastException on the first invoke.
     */
    override fun invoke(): Any? {
        return when (kind) {
            // Kind 0 returns the dialog itself, uncast; the wrapping kind 1 does the
            // ViewModelStoreOwner check.
            0 -> source as VerificationDialog
            // Kinds 1, 19 and the default chain to another ProviderLambda, the other owner kinds to
            // another owner producer; each requires the result to be a ViewModelStoreOwner.
            // VerificationDialog wraps a kind-0 instance this way.
            1 -> (source as ProviderLambda).invoke() as ViewModelStoreOwner
            2 -> (source as () -> Any?).invoke() as ViewModelStoreOwner
            3 -> (source as () -> Any?).invoke() as ViewModelStoreOwner
            // Kind 4 builds a fresh ActionLambda on each call and does not invoke it.
            4 -> ActionLambda(source as ActionSource, 0)
            5 -> (source as () -> Any?).invoke() as ViewModelStoreOwner
            6 -> (source as () -> Any?).invoke() as ViewModelStoreOwner
            // Copies every non-static field of options.options that holds an ObservableProperty
            // into a fresh DescriptorRendererOptionsImpl through reflection, then wraps the copy in
            // a new DescriptorRendererImpl.
            7 -> {
                val options = source as DescriptorRendererImpl
                val original = options.options
                val copy = DescriptorRendererOptionsImpl()
                val declaredFields = DescriptorRendererOptionsImpl::class.java.declaredFields
                for (field in declaredFields) {
                    // Skip static fields.
                    if ((field.modifiers and 8) == 0) {
                        // The option delegates are non-public fields, so access must be enabled
                        // before reading and writing them.
                        field.isAccessible = true
                        // Fields that do not hold an ObservableProperty keep whatever the fresh
                        // copy initialised them with.
                        val property = field.get(original) as? ObservableProperty<*>
                        if (property != null) {
                            val name = field.name
                            name.startsWith("is")
                            val kClass = DescriptorRendererOptionsImpl::class
                            val fieldName = field.name
                            var getterSuffix = field.name
                            if (getterSuffix.length > 0) {
                                // Builds the getter name for the property reference: a field named
                                // verbose gives getVerbose, and an empty name skips the
                                // capitalising and yields get.
                                getterSuffix = Character.toUpperCase(getterSuffix[0]).toString() + getterSuffix.substring(1)
                            }
                            val getterName = StringBuilder("get").append(getterSuffix).toString()
                            // Each copied field gets a new lockableProperty bound to copy and
                            // holding the original's current value, so locking copy leaves the
                            // original's delegates untouched.
                            field.set(
                                copy,
                                lockableProperty(copy, property.getValue(original, PropertyReference1Impl(kClass, fieldName, getterName)))
                            )
                        }
                    }
                }
                // The plus builds a new collection, so the collection read from
                // copy.excludedTypeAnnotationClasses is not changed in place.
                val set = copy.excludedTypeAnnotationClasses +
                    listOf(StandardNames.FqNames.extensionFunctionType, StandardNames.FqNames.contextFunctionTypeParams)
                // The assignment must come before lock(): once locked, every setter call on copy
                // throws IllegalStateException through lockableProperty.
                copy.excludedTypeAnnotationClasses = set
                copy.lock()
                DescriptorRendererImpl(copy)
            }
            // True when the sheet's anchored dragging state has an anchor for HalfExpanded, false
            // otherwise.
            8 -> (source as w0_2).anchoredDraggableState.anchors.hasAnchorFor(u0_2.HalfExpanded)
            // Converts the threshold to pixels with the supplied density, e.g. density 2.0 gives
            // 250 px.
            9 -> with(source as Density) { ModalBottomSheetVelocityThreshold.toPx() }
            10 -> {
                val state = source as B0_2<*>
                // Pruning only happens while a current item exists; with current null, the items
                // and scope are left as they are.
                if (null != state.current) {
                    val items = state.items
                    // Items whose key is null are dropped; the rest keep their order.
                    items.removeAll { (it as FadeInFadeOutAnimationItem<*>).key == null }
                    val scope: q0_2? = state.scope as q0_2?
                    if (scope != null) {
                        // The scope hands itself to its owner for invalidation, as the library does.
                        scope.invalidate()
                    }
                }
                Unit
            }
            11 -> (source as () -> Any?).invoke() as ViewModelStoreOwner
            12 -> (source as () -> Any?).invoke() as ViewModelStoreOwner
            13 -> (source as () -> Any?).invoke() as ViewModelStoreOwner
            14 -> {
                val toggle = source as AndroidRippleIndicationInstance
                // Reads the tick as a Boolean and stores its negation, e.g. false becomes true; a
                // non-Boolean value throws ClassCastException.
                val flipped = !(toggle.m.value as Boolean)
                toggle.m.value = flipped
                Unit
            }
            15 -> {
                (source as AndroidRippleNode).invalidateDraw()
                Unit
            }
            16 -> (source as () -> Any?).invoke() as ViewModelStoreOwner
            17 -> (source as () -> Any?).invoke() as ViewModelStoreOwner
            // Kinds 18 and 28 return source unchanged after checking it is a ViewModelStoreOwner.
            18 -> source as ViewModelStoreOwner
            19 -> (source as ProviderLambda).invoke() as ViewModelStoreOwner
            20 -> (source as () -> Any?).invoke() as ViewModelStoreOwner
            21 -> (source as () -> Any?).invoke() as ViewModelStoreOwner
            22 -> (source as P_2).b()
            23 -> {
                val groups = source as l0_2
                val size = groups.keyInfos.size
                // Presized to the number of key infos, which bounds the number of distinct keys.
                val map = MutableScatterMap<Any, Any>(size)
                val entries = groups.keyInfos
                val count = entries.size
                for (index in 0 until count) {
                    val entry = entries[index] as KeyInfo
                    val objectKey = entry.objectKey
                    val intKey = entry.key
                    // Entries with an object key are told apart by pairing it with the int key in
                    // a JoinedKey. Otherwise the int key alone is used, so two entries with key 5
                    // and no object key share one slot.
                    val key: Any = if (objectKey != null) JoinedKey(intKey, entry.objectKey) else intKey
                    // Group entries under the same key, collecting duplicates in a list.
                    map.compute(key) { _, existing ->
                        if (existing != null) {
                            // Trace for three entries under one key: the first is stored as
                            // itself, the second replaces it with a two-element list, and the
                            // third is appended to that list.
                            if (existing is MutableList<*>) {
                                val list = existing as MutableList<Any?>
                                list.add(entry)
                                list
                            } else {
                                mutableListOf(existing, entry)
                            }
                        } else {
                            entry
                        }
                    }
                }
                // The grouped map is returned wrapped as a multimap.
                Z_2<Any, Any>(map)
            }
            24 -> {
                val recomposer = source as Recomposer
                // stateLock is held while the next awaiter is derived and the shutdown check runs,
                // so both see one consistent state; the continuation is resumed only after the
                // lock is released.
                val continuation = synchronized(privateMember(recomposer, "stateLock")!!) {
                    val awaiter = privateMember(recomposer, "deriveStateLocked", call = true)
                    // Recomposer states compare by enum order, so both ShuttingDown and ShutDown
                    // throw, carrying closeCause as the cause.
                    if (recomposer.currentState.value <= Recomposer.State.ShuttingDown) {
                        throw CancellationException("Recomposer shutdown; frame clock awaiter will never resume", privateMember(recomposer, "closeCause") as Throwable?)
                    }
                    awaiter
                }
                // deriveStateLocked gives null when there is nothing to resume; then the call only
                // returns Unit.
                if (continuation != null) {
                    (continuation as CancellableContinuation<Unit>).resumeWith(Result.success(Unit))
                }
                Unit
            }
            25 -> {
                source as IntegerLiteralTypeConstructor
                throw NullPointerException()
            }
            26 -> {
                // Asks the context of the manager's private view for the input method service; a
                // null result makes the cast throw.
                val systemService = (privateMember(source as InputMethodManagerImpl, "view") as View).context.getSystemService("input_method")
                systemService as InputMethodManager
            }
            // The second argument, false, creates the connection as a non-full editor for the
            // service's view.
            27 -> BaseInputConnection((source as TextInputServiceAndroid).view, false)
            28 -> source as ViewModelStoreOwner
            else -> (source as ProviderLambda).invoke() as ViewModelStoreOwner
        }
    }
}

/**
 * A property of [options] holding [initialValue] that refuses changes once [options] is locked.
 */
private fun <T> lockableProperty(options: DescriptorRendererOptionsImpl, initialValue: T): ReadWriteProperty<DescriptorRendererOptionsImpl, T> =
    object : ObservableProperty<T>(initialValue) {
        // Returning true lets every change through while unlocked; once locked, even setting the
        // same value throws.
        override fun beforeChange(property: KProperty<*>, oldValue: T, newValue: T): Boolean {
            if (options.isLocked) {
                throw IllegalStateException("Cannot modify readonly DescriptorRendererOptions")
            }
            return true
        }
    }

/** The ripple's invalidate tick, which its invalidate callback flips so the ripple redraws. */
private val AndroidRippleIndicationInstance.m: MutableState<Any?>
    get() = privateMember(this, "invalidateTick\$delegate") as MutableState<Any?>

/** The eraser's fallback bound: the error type its erroneousErasedBound lazy computes. */
private fun P_2.b(): Any = ErrorUtils.createErrorType(ErrorTypeKind.CANNOT_COMPUTE_ERASED_BOUND, toString())

/** The fling velocity from which a modal bottom sheet settles in the fling's direction. */
private val ModalBottomSheetVelocityThreshold = 125.dp

/**
 * The library's private field [name] of [owner], or with [call] the result of its private
 * no-argument method [name]; these bodies are the library's own lambdas and read what it keeps
 * private.
 */
private fun privateMember(owner: Any, name: String, call: Boolean = false): Any? =
    if (call) owner.javaClass.getDeclaredMethod(name).apply { isAccessible = true }.invoke(owner)
    else owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner)
