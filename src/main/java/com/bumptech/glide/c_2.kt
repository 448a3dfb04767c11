/*
 * Bundles unrelated helpers behind one abstract base class whose toString shows describe() only
 * when id is 6. Its companion holds Compose screens for the casino provider dialogs, page content,
 * lazy items and product images. It also holds Parcel field writers that share one rule: each
 * length-prefixed writer calls writeHeader first and then finishHeader with the position
 * writeHeader returned. The remaining helpers cover zig-zag decoding, key/value array edits,
 * Base64 with line endings, Kotlin binary class lookup, bit and corner checks, payment method
 * lists, a public key pin and seeding Room rows in order.
 */
package com.bumptech.glide

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.rememberScrollState
import be.evvaria.meridianbet.core.modelui.CasinoProviderUI
import be.evvaria.meridianbet.core.wrapper.StateWrapper
import casino.ui.CasinoScreenLambda
import be.evvaria.meridianbet.core.wrapper.SuccessState
import casino.ui.observeAsState
import app.viewmodel.CasinoNavigationViewModel
import app.viewmodel.CasinoViewModel
import app.viewmodel.SessionCacheViewModel
import be.evvaria.meridianbet.common.R
import lazylayout.LazyItemProvider
import lazylayout.LazyLayoutItemProviderWrapper

import app.actions.DaoCallable
import leagues.LeagueCallable
import app.actions.NavigationDao

import app.analytics.AppHelper

import androidx.compose.ui.unit.Density

import viewmodel.CasinoSharedUIViewModel
import app.viewmodel.FavouriteCasinoGamesLoader

import coil.compose.rememberAsyncImagePainter as rememberUrlPainter

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Class.Kind as ClassKind
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.VersionRequirementTable as MapUtils

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.VersionRequirementTable as RequirementTable

import navigation.CasinoNavigator
import casino.ui.ResultHandlerLambda


import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ProtoContainer.Class as ClassContainer
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ProtoContainer.Package as ConfigEndpoints
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ProtoContainer as ConfigurationRepository

import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinarySourceElement as BinarySourceElement
import kotlin.reflect.jvm.internal.impl.load.kotlin.JvmPackagePartSource as PackagePartSource

import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass as BinaryClass
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinder as ClassFinder

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.MetadataVersion

import kotlin.reflect.jvm.internal.impl.name.ClassId as ClassIdentifier
import kotlin.reflect.jvm.internal.impl.name.Name as Identifier
import kotlin.reflect.jvm.internal.impl.name.FqName as QualifiedName

import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinderKt

import okio.ByteString.Companion.toByteString


import androidx.compose.ui.window.DialogProperties as BaseVerifyDialog

import androidx.compose.ui.window.Dialog as DialogHost
import sheet.rememberSheetState

import providers.CasinoProvidersSheet

import casinopage.CasinoPageHost

import casinoevent.CasinoEvent

import androidx.compose.ui.Modifier as ContextProvider

import be.evvaria.meridianbet.casino.CasinoActivity
import be.evvaria.meridianbet.core.modelui.PaymentMethodUI

import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.security.cert.X509Certificate

import kotlin.reflect.KProperty0

import kotlinx.coroutines.Dispatchers
import coroutines.ScopeProvider
import kotlinx.coroutines.launch

import kotlinx.coroutines.flow.Flow
import flow.FlowBuilders
import flow.MappedFlow

import android.content.Context
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.os.UserManager

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.layout.ContentScale
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.CoroutinesRoom

abstract class c_2(
    @JvmField val id: Int,
) {

    /**
     * Subclasses supply these reflection lookups; in this file only describe is called, and only
     * from toString.
     */
    abstract fun isSupported(clazz: Class<*>): Boolean
    abstract fun getFieldNames(clazz: Class<*>): Array<String>
    abstract fun findConstructor(clazz: Class<*>): Constructor<*>
    abstract fun findMethod(clazz: Class<*>, field: Field): Method
    abstract fun describe(): String

    override fun toString(): String {
        // Only id 6 swaps in describe(); any other id falls back to the default Object text of
        // class name and hash.
        return when (id) {
            6 -> describe()
            else -> super.toString()
        }
    }

    companion object {

        /**
         * The casino providers dialog: the providers of the casino's games, and a button that
         * closes it ([onClose]).
         */
        @Composable
        fun d(
            modifier: Modifier,
            onClose: () -> Unit,
            navigationViewModel: CasinoNavigationViewModel,
            gamesViewModel: CasinoViewModel,
            providersViewModel: SessionCacheViewModel,
        ) {
            // Dismissing by back press or an outside tap only clears the visibility flag; unlike
            // the two buttons below, it does not call onClose.
            Dialog({ navigationViewModel.isProvidersDialogVisible.value = false }) {
                Column(modifier.background(Color.White).padding(16.dp)) {
                    // The server's providers, each picked or not by a tap; Confirm filters the lobby by the picked ones.
                    val picked = remember { mutableStateListOf<Int>().apply { addAll(navigationViewModel.selectedProviderIds.value) } }
                    // Any state other than SuccessState, or data that isn't a List, yields an
                    // empty list below, so the dialog then shows no rows.
                    val providers = gamesViewModel.getProviders.observeAsState()
                    // Entries that aren't maps are dropped, and a map whose providerId is missing
                    // or not a Number makes the cast throw.
                    val listed = ((providers.value as? SuccessState<*>)?.data as? List<*>).orEmpty().filterIsInstance<Map<*, *>>()
                        .map { CasinoProviderUI((it["providerId"] as Number).toInt(), it["providerName"].toString()) }
                    // The rows, each with its checkbox (CasinoScreenLambda kind 4).
                    val shown = remember(listed) { mutableStateOf<StateWrapper?>(StateWrapper(SuccessState(listed))) }
                    // weight with fill = false lets the list shrink to its content but never push
                    // the two buttons out of the column.
                    Box(Modifier.weight(1f, fill = false)) {
                        CasinoScreenLambda(rememberScrollState(), shown, picked, 4).Content(PaddingValues(0.dp))
                    }
                    TextButton({
                        // A copy is stored, so later taps in this dialog no longer change what the
                        // lobby filter holds.
                        navigationViewModel.selectedProviderIds.value = picked.toList()
                        navigationViewModel.isProvidersDialogVisible.value = false
                        onClose()
                    }) { Text(stringResource(R.string.label_confirm)) }
                    TextButton({
                        navigationViewModel.isProvidersDialogVisible.value = false
                        onClose()
                    }) { Text(stringResource(R.string.label_close)) }
                }
            }
        }

        @JvmField
        var enabled = true
        @JvmField
        var sharedInstance: AppHelper? = null
        const val defaultValueD = 0
        const val defaultValueE = 0
        const val defaultValueF = 0
        const val defaultValueG = 0

        @JvmStatic
        fun writeBundleField(parcel: Parcel, f: Int, b: Bundle?) {
            // A null Bundle writes nothing at all, not even a header, so the field is simply
            // absent from the parcel.
            if (b == null) return
            // g is the offset just past the length placeholder, which finishHeader needs to patch
            // in the payload size.
            val g = writeHeader(parcel, f)
            parcel.writeBundle(b)
            finishHeader(parcel, g)
        }


        @JvmStatic
        fun writeBinderField(parcel: Parcel, f: Int, b: IBinder?) {
            // As with the other writers, null means no header and no bytes.
            if (b == null) return
            val g = writeHeader(parcel, f)
            parcel.writeStrongBinder(b)
            finishHeader(parcel, g)
        }


        @JvmStatic
        fun writeLongField(parcel: Parcel, f: Int, v: Long?) {
            if (v == null) return
            // Fixed-size values skip the placeholder: the byte count 8 goes into the upper 16 bits
            // of the one header int.
            writeSmallHeader(parcel, f, 8)
            parcel.writeLong(v)
        }


        @JvmStatic
        fun writeParcelableField(parcel: Parcel, f: Int, p: Parcelable?, i: Int) {
            // A null Parcelable is omitted; a present one is framed by writeHeader and
            // finishHeader so its length is known.
            if (p == null) return
            val g = writeHeader(parcel, f)
            p.writeToParcel(parcel, i)
            finishHeader(parcel, g)
        }


        @JvmStatic
        fun writeStringField(parcel: Parcel, f: Int, s: String?) {
            if (s == null) return
            val g = writeHeader(parcel, f)
            parcel.writeString(s)
            finishHeader(parcel, g)
        }


        @JvmStatic
        fun writeParcelableArrayField(parcel: Parcel, f: Int, array: Array<Parcelable?>?, flags: Int)
        {
            if (array == null) return
            val g = writeHeader(parcel, f)
            val n = array.size
            // The element count is written first, so a reader knows how many entries follow.
            parcel.writeInt(n)
            for (i in 0 until n) {
                val e = array[i]
                if (e == null) {
                    // A null element is written as a single 0 int with no payload.
                    parcel.writeInt(0)
                } else {
                    val pos = parcel.dataPosition()
                    // The 1 is a placeholder that is overwritten below with the element's byte
                    // size.
                    parcel.writeInt(1)
                    val pos2 = parcel.dataPosition()
                    e.writeToParcel(parcel, flags)
                    val pos3 = parcel.dataPosition()
                    parcel.setDataPosition(pos)
                    // Going back to pos replaces the placeholder with the payload size, e.g. an
                    // element spanning offsets 104 to 128 stores 24.
                    parcel.writeInt(pos3 - pos2)
                    // Restoring the position to the element's end lets the next element append
                    // after it rather than overwrite it.
                    parcel.setDataPosition(pos3)
                }
            }
            finishHeader(parcel, g)
        }


        @JvmStatic
        fun writeParcelableListField(parcel: Parcel, f: Int, list: List<*>?) {
            if (list == null) {
                return
            }
            val g = writeHeader(parcel, f)
            val size = list.size
            parcel.writeInt(size)
            for (i in 0 until size) {
                // An element that isn't Parcelable makes this cast throw; elements are written
                // with flags 0, unlike the array variant, which passes its flags through.
                val e = list[i] as Parcelable?
                if (e == null) {
                    parcel.writeInt(0)
                } else {
                    val pos = parcel.dataPosition()
                    parcel.writeInt(1)
                    val pos2 = parcel.dataPosition()
                    e.writeToParcel(parcel, 0)
                    val pos3 = parcel.dataPosition()
                    parcel.setDataPosition(pos)
                    parcel.writeInt(pos3 - pos2)
                    parcel.setDataPosition(pos3)
                }
            }
            finishHeader(parcel, g)
        }


        // Writes the field header with a placeholder length and returns the position after it.
        @JvmStatic
        fun writeHeader(parcel: Parcel, f: Int): Int {
            // Sets the upper 16 bits, where writeSmallHeader would put a byte count, then reserves
            // a zero int for the length.
            parcel.writeInt(f or 0xFFFF0000.toInt())
            parcel.writeInt(0)
            // The returned position marks where the payload starts, e.g. 8 for a header written at
            // offset 0.
            return parcel.dataPosition()
        }


        @JvmStatic
        fun decodeZigZagInt(n: Int): Int {
            // Undoes zig-zag encoding, where even inputs are non-negative and odd ones negative:
            // 0→0, 1→-1, 2→1, 3→-2.
            return -(n and 1) xor (n ushr 1)
        }


        // Fills in the length placeholder written by writeHeader.
        @JvmStatic
        fun finishHeader(parcel: Parcel, g: Int) {
            // pos is the end of the payload; the length int sits just before g, at g - 4.
            val pos = parcel.dataPosition()
            parcel.setDataPosition(g - 4)
            // Example: g = 8 and a 12-byte payload ending at 20 store 12 at offset 4.
            parcel.writeInt(pos - g)
            // Moving back to the end keeps later writes from landing inside the finished field.
            parcel.setDataPosition(pos)
        }


        @JvmStatic
        fun decodeZigZagLong(n: Long): Long {
            // The 64-bit form of decodeZigZagInt; ushr keeps the shift logical, so large values
            // don't sign-extend.
            return -(1L and n) xor (n ushr 1)
        }


        @JvmStatic
        fun writeSmallHeader(parcel: Parcel, f: Int, v: Int) {
            // f is in the low 16 bits and the payload size in the high 16, e.g. f = 3 with size 8
            // gives 0x00080003.
            parcel.writeInt(f or (v shl 16))
        }

        @JvmStatic
        fun createDefaultScale(): Density {
            // Density 1 and font scale 1, so one dp and one sp each map to exactly one pixel.
            return Density(1.0f, 1.0f)
        }

        @Composable
        @JvmStatic
        fun CasinoPageContent(
            activity: CasinoActivity,
            page: String,
            user: State<*>,
            event: (Any) -> Unit,
            resultHandler: ResultHandlerLambda?,
            openProviderDialog: () -> Unit,
            navigator: CasinoNavigator?,
            casinoSharedUIViewModel: CasinoSharedUIViewModel,
            casinoGamesViewModel: CasinoViewModel = hiltViewModel()
        ) {
            // This launch and the refresh below sit directly in the composable body, not in an
            // effect, so they run again on each recomposition.
            casinoGamesViewModel.viewModelScope.launch(Dispatchers.IO) {
                FavouriteCasinoGamesLoader(casinoGamesViewModel).load()
            }

            casinoGamesViewModel.refresh()

            // The games view model itself is not passed on; the host only gets the activity, page,
            // callbacks, shared view model and navigator.
            CasinoPageHost(
                activity,
                page,
                user,
                resultHandler,
                event,
                openProviderDialog,
                casinoSharedUIViewModel,
                navigator,
                null,
                null,
                null
            )
        }

        /**
         * Lays out the items of [itemProvider] lazily, keeping [instance] up to date across recompositions.
         */
        @Composable
        @JvmStatic
        fun LazyLayoutItem(
            instance: KProperty0<*>,
            modifier: ContextProvider,
            itemProvider: LazyItemProvider,
            itemContent: Function2<*, *, *>
        ) {
            // rememberUpdatedState lets the wrapped content read the newest instance without being
            // recreated when the property changes.
            val state = rememberUpdatedState(instance)
            e_2.b {
                LazyLayoutItemProviderWrapper(
                    itemProvider,
                    modifier,
                    itemContent,
                    state
                )
            }
        }


        @Composable
        @JvmStatic
        fun CasinoProvidersDialog(
            modifier: ContextProvider,
            closeDialog: () -> Unit,
            casinoSharedUIViewModel: CasinoSharedUIViewModel,
            casinoGamesViewModel: CasinoViewModel,
            casinoProvidersViewModel: SessionCacheViewModel,
        ) {
            // The paging result is observed as Compose state, so the sheet recomposes whenever the
            // view model emits a new page.
            val pagingItemsProvider = casinoProvidersViewModel.pageResult.collectAsState()

            var providersIds: List<Int> = casinoProvidersViewModel
                .cacheState.value
                .map { it.providerId }

            // The selection is seeded once from the cached providers' ids; later cache changes do
            // not reach it while the dialog stays composed.
            val selectedProviders = remember {
                SnapshotStateList<Int>().apply { addAll(providersIds) }
            }

            LaunchedEffect(providersIds) {
                providersIds = selectedProviders.toList()
            }

            val selectedIndex = casinoSharedUIViewModel.getSelectedIndex()

            // The sheet state is remembered, so the sheet keeps its position across
            // recompositions.
            val sheetState = rememberSheetState(6, 0)

            // This call runs on every composition, while the LaunchedEffect below runs only once,
            // when the dialog enters composition.
            casinoProvidersViewModel.selectPage(selectedIndex)

            LaunchedEffect(Unit) {
                casinoProvidersViewModel.selectPage(selectedIndex)
            }

            DisposableEffect(Unit) {
                // Leaving composition clears the providers view model, so a reopened dialog starts
                // from a fresh cache.
                onDispose {
                    casinoProvidersViewModel.clearAll()
                }
            }

            // The first two flags let back press and an outside tap dismiss the dialog, both going
            // to closeDialog.
            DialogHost(
                closeDialog,
                BaseVerifyDialog(true, true, false)
            ) {
                CasinoProvidersSheet(
                    modifier,
                    casinoProvidersViewModel,
                    selectedProviders,
                    closeDialog,
                    selectedIndex,
                    sheetState,
                    pagingItemsProvider
                )
            }
        }

        @Composable
        @JvmStatic
        fun ProductImage(
            modifier: ContextProvider,
            product: CasinoEvent
        ) {
            // Uses the first image's url; no images or a null url both give an empty string to the
            // painter.
            val name = if (product.images.isEmpty()) "" else product.images[0].url ?: ""
            Image(
                painter = rememberUrlPainter(name),
                contentDescription = null,
                modifier = modifier.padding(horizontal = 7.dp)
                    .clip(RoundedCornerShape(4))
                    .fillMaxWidth(1.0f)
                    .height(272.dp),
                contentScale = ContentScale.Crop
            )
        }


        @JvmStatic
        fun newStringBuilder(str: String): StringBuilder {
            return StringBuilder(str)
        }


        @JvmStatic
        fun isNullOrEmpty(value: String?): Boolean {
            // Null and "" both count as empty, while a string of only spaces does not.
            return value == null || value.isEmpty()
        }

        /** [newStringBuilder] under the short name Java callers use. */
        @JvmStatic
        fun f(str: String): StringBuilder = newStringBuilder(str)

        /** [isNullOrEmpty] under the short name Java callers use. */
        @JvmStatic
        fun g(value: String?): Boolean = isNullOrEmpty(value)

        @JvmStatic
        fun equalsNullSafe(key: String?, other: String?): Boolean {
            // A null key never matches, even when other is also null; otherwise this is plain
            // string equality.
            return if (key == null) false else key == other
        }


        @JvmStatic
        fun insertPair(
            pairIndex: Int,
            key: Any?,
            value: Any?,
            data: Array<Any?>
        ): Array<Any?> {
            // The pair occupies slots pairIndex and pairIndex + 1, which is why the new array is
            // two slots longer.
            val destination = arrayOfNulls<Any>(data.size + 2)
            data.copyInto(destination, 0, 0, pairIndex)
            // Example: [a, b, c, d] with pairIndex 2, key k and value v becomes [a, b, k, v, c,
            // d]; a pairIndex outside 0..size makes copyInto throw.
            data.copyInto(destination, pairIndex + 2, pairIndex, data.size)
            destination[pairIndex] = key
            destination[pairIndex + 1] = value
            return destination
        }


        @JvmStatic
        fun removePair(pairIndex: Int, data: Array<Any?>): Array<Any?> {
            // Inverse of insertPair: removing pairIndex 2 from [a, b, k, v, c, d] gives [a, b, c,
            // d]. The array needs at least two slots, and pairIndex + 2 must not exceed its size.
            val destination = arrayOfNulls<Any>(data.size - 2)
            data.copyInto(destination, 0, 0, pairIndex)
            data.copyInto(destination, pairIndex, pairIndex + 2, data.size)
            return destination
        }

        @JvmStatic
        fun parseRequirements(table: MapUtils): RequirementTable {
            // The library's companion instance (its jar has no metadata, so its members are Java methods).
            val companion: RequirementTable.Companion = RequirementTable.Companion
            // An empty requirement list reuses the shared EMPTY table; otherwise the table is
            // built from the proto.
            val result = if (table.requirementList.size == 0) companion.getEMPTY() else {
                val bits = companion.getEMPTY()
                companion.create(table)
            }
            return result
        }


        @JvmStatic
        fun Flow<*>.flowOnDispatcher(dispatcher: ScopeProvider): Flow<*> {
            // The flow is wrapped in a MappedFlow, adapted, and then set to run upstream on the
            // given dispatcher, in that order.
            return FlowBuilders.flowOn(
                FlowBuilders.adapt(
                    MappedFlow(this, 1)
                ), dispatcher
            )
        }

        @JvmStatic
        fun base64Encode(data: ByteArray): ByteArray {
            val len = data.size
            // The standard Base64 alphabet; each 6-bit value from 0 to 63 indexes one output byte.
            val charMap = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toByteArray()
            // Each 3 input bytes produce 4 output bytes, with a line ending every
            // 57 input bytes (76 output bytes)
            var outLength = len / 3 * 4 +
                    when {
                        // A trailing one or two bytes still take a full 4-byte group once padded.
                        len % 3 > 0 -> 4
                        else -> 0
                    }
            // Every started line of up to 57 input bytes ends in one line ending, e.g. 58 bytes
            // need 2 and 57 bytes need 1.
            if (len > 0) {
                // Room for the line endings.
                outLength += 1 + (len - 1) / (57)
            }

            // Create a new byte array with the result size.
            val out = ByteArray(outLength)

            // The loop runs only while 3 whole bytes remain; the 1 or 2 leftover bytes go to the
            // tail branches below.
            val maxPos = len - 3
            var inPos = 0
            var outPos = 0
            // Groups of 3 bytes left before the next line ending
            var pos57 = 19
            // Example: bytes 0x4D 0x61 0x6E form 0x4D616E, which splits into the 6-bit values 19,
            // 22, 5, 46 and encodes to TWFu.
            while (inPos <= maxPos) {
                // Read the next 3 bytes as a 24 bit group
                val threeByteGroup = ((data[inPos++].toInt() and 0xFF) shl 16) or
                        ((data[inPos++].toInt() and 0xFF) shl 8) or
                        (data[inPos++].toInt() and 0xFF)

                // Encode the 24 bit item into 4 base64 bytes
                out[outPos++] = charMap[(threeByteGroup shr 18) and 0x3F]
                out[outPos++] = charMap[(threeByteGroup shr 12) and 0x3F]
                out[outPos++] = charMap[(threeByteGroup shr 6)  and 0x3F]
                out[outPos++] = charMap[(threeByteGroup        ) and 0x3F]
                // 19 groups of 3 bytes are 57 input bytes, so each full line holds 76 output bytes
                // before its line ending.
                if (--pos57 == 0) {
                    // End of line
                    out[outPos++] = 0x0A
                    // The counter is reset, so the next full line gets its own ending.
                    pos57 = 19
                }
            }

            // The tail branches always end with a line ending, so every output, full or partial,
            // ends in one.
            if (inPos == len - 1) {
                // We have one more byte - this is padded to 6 bit, which is to be represented by
                // 2 output bytes.
                val c = (data[inPos].toInt() and 0xFF) shl 4
                // Example: 0xFF gives c = 0xFF0, so the 6-bit values are 63 and 48, encoding to
                // "/w" plus two padding bytes.
                out[outPos++] = charMap[(c shr 6) and 0x3F]
                out[outPos++] = charMap[(c      ) and 0x3F]
                out[outPos++] = 0x3D
                //padding...
                out[outPos++] = 0x3D
                out[outPos++] = 0x0A
            } else if (inPos == len - 2) {
                // We have two bytes - this is padded to 12 bit, which is to be represented by
                // 3 output bytes.
                val c = ((data[inPos].toInt()   and 0xFF) shl 10) or
                        ((data[inPos+1].toInt() and 0xFF) shl 2)
                // Example: 0x4D 0x61 give c = 0x13584, so the 6-bit values are 19, 22 and 4,
                // encoding to "TWE" plus one padding byte.
                out[outPos++] = charMap[(c shr 12) and 0x3F]
                out[outPos++] = charMap[(c shr 6)  and 0x3F]
                out[outPos++] = charMap[(c      )  and 0x3F]
                //padding...
                out[outPos++] = 0x3D
                out[outPos++] = 0x0A
            } else if (outPos > 0 && pos57 != 19)
            {
                // Terminate a half filled line.
                out[outPos++] = 0x0A
            }

            // Empty input gives an empty array; no branch writes anything, matching an outLength
            // of 0.
            return out
        }

        // Returns a direct float buffer of n floats in native byte order.
        @JvmStatic
        fun allocateFloatBuffer( n: Int) : FloatBuffer {
            // Each float takes 4 bytes; n below 0, or n * 4 overflowing to a negative number,
            // makes allocateDirect throw.
            val buffer = ByteBuffer.allocateDirect(n * 4).order(ByteOrder.nativeOrder())
            buffer.limit(buffer.capacity())

            // The float view shares the byte buffer's memory and byte order, and has n elements.
            val result = buffer.asFloatBuffer()

            return result
        }

        @JvmStatic
        fun findFacadeClass(
            container: ConfigurationRepository,
            isFakeOverride: Boolean,
            isOverridableOrOverrides: Boolean,
            isConst: Boolean?,
            isModuleAnnotationsPresent: Boolean,
            typeTable: ClassFinder,
            jvmMetadataVersion: MetadataVersion
        ): BinaryClass? {
            val container3 = container.source
            // This branch only applies when isFakeOverride is true, and then isConst must be
            // non-null or checkNotNull throws.
            if (isFakeOverride) {
                checkNotNull(isConst) { "isConst should not be null for property (container=$container)" }
                if (container is ClassContainer) {
                    val kClassContainer = container
                    // Members of an interface are looked up in its nested DefaultImpls class.
                    if (kClassContainer.kind == ClassKind.INTERFACE) {

                        return KotlinClassFinderKt.findKotlinClass(
                            typeTable, kClassContainer.classId.createNestedClassId(
                                Identifier.identifier("DefaultImpls")
                            ), jvmMetadataVersion
                        )
                    }
                }
                // A const in a package resolves to its facade class; its internal name uses
                // slashes, e.g. a/b/FooKt becomes the FqName a.b.FooKt.
                if (isConst && container is ConfigEndpoints) {
                    val aVar = container3 as? PackagePartSource
                    val facadeName = aVar?.facadeClassName
                    if (facadeName != null) {
                        return KotlinClassFinderKt.findKotlinClass(
                            typeTable, ClassIdentifier.topLevel(
                                QualifiedName(
                                    facadeName.internalName.replace('/', '.')
                                )
                            ), jvmMetadataVersion
                        )
                    }
                }
            }

            // When neither branch above returns, lookup falls through to the companion object and
            // package checks below.
            if (isOverridableOrOverrides && container is ClassContainer) {
                val container2 = container
                if (container2.kind == ClassKind.COMPANION_OBJECT) {
                    val outerClass = container2.outerClass
                    if (outerClass != null) {
                        // Classes and enum classes always qualify; interfaces and annotation
                        // classes only when isModuleAnnotationsPresent is true.
                        if (outerClass.kind == ClassKind.CLASS || outerClass.kind == ClassKind.ENUM_CLASS || (isModuleAnnotationsPresent && (outerClass.kind == ClassKind.INTERFACE || outerClass.kind == ClassKind.ANNOTATION_CLASS))) {
                            // The outer class's source is used only when it is a binary source
                            // element; any other source gives null.
                            return (outerClass.source as? BinarySourceElement)?.binaryClass
                        }
                    }
                }
            }

            return if (container is ConfigEndpoints && container3 is PackagePartSource) {
                // A package part that already knows its binary class skips the class finder
                // search.
                container3.knownJvmBinaryClass ?: KotlinClassFinderKt.findKotlinClass(
                    typeTable,
                    container3.classId,
                    jvmMetadataVersion
                )
            } else {
                // Any other container, or a package whose source isn't a package part, gives null.
                null
            }
        }

        @JvmStatic
        fun extractBits(value: Int, startIndex: Int): Int {
            val mask = 31
            // Keeps 5 bits, since 31 is 0b11111. Example: value 108 (0b1101100) with startIndex 2
            // gives 0b11011 = 27.
            return (value shr startIndex) and mask
        }

        @JvmStatic
        fun areAllCornersEqual(radius: RoundRect): Boolean {
            val firstCorner = radius.topLeftCornerRadius
            // Every x and y is compared with the top-left x, so the shape is one uniform circular
            // radius only when all eight values match.
            return firstCorner.x == firstCorner.y &&
                    firstCorner.x == radius.topRightCornerRadius.x &&
                    firstCorner.x == radius.topRightCornerRadius.y &&
                    firstCorner.x == radius.bottomRightCornerRadius.x &&
                    firstCorner.x == radius.bottomRightCornerRadius.y &&
                    firstCorner.x == radius.bottomLeftCornerRadius.x &&
                    firstCorner.x == radius.bottomLeftCornerRadius.y
        }

        @JvmStatic
        fun isUserUnlocked(context: Context): Boolean {
            // getSystemService with a Class needs API 23, and isUserUnlocked needs API 24.
            val userManager = context.getSystemService(UserManager::class.java)
            return userManager.isUserUnlocked
        }


        @JvmStatic
        fun List<PaymentMethodUI>.filterPaymentMethods(listOfIds: ArrayList<Int>): ArrayList<PaymentMethodUI> {
            // Nothing is removed: every method is kept in order, and only its visible flag is set.
            val newList = ArrayList<PaymentMethodUI>()
            this.forEach {
                // This mutates the caller's objects in place, so the original list sees the same
                // visible flags.
                it.visible = listOfIds.contains(it.id)
                newList.add(it)
            }
            return newList
        }

        /**
         * The payment methods of one query run without the empty rows; a non-empty [listOfId]
         * keeps only the methods whose ids it names.
         */
        @JvmStatic
        fun x(rows: List<app.data.flow.PaymentMethod?>, listOfId: List<*>): List<app.data.flow.PaymentMethod> {
            // Ids are compared as strings, so an Int 7 in listOfId matches an id "7".
            val ids = listOfId.map { it.toString() }
            // Null rows are always dropped; an empty listOfId keeps every remaining row.
            return rows.filterNotNull().filter { ids.isEmpty() || it.id in ids }
        }

        @JvmStatic
        fun sha256Pin(certificate: X509Certificate): String {
            // encoded is the X.509 SubjectPublicKeyInfo DER bytes, so the pin covers the key, not
            // the whole certificate.
            val publicKeyBytes =
                certificate.publicKey.encoded
            // The result uses OkHttp's pin format: "sha256/" followed by the Base64 of the SHA-256
            // digest.
            return ("sha256/" + publicKeyBytes.toByteString().sha256().base64())
        }


        @JvmStatic
        suspend fun seedLeagues(navigationDao: NavigationDao, list: List<*>) {
            // Each execute runs in its own transaction and is awaited before the next begins, so
            // the three writes happen in this order.
            CoroutinesRoom.execute(
                navigationDao.database,
                true,
                LeagueCallable(
                    navigationDao,
                    "my-league",
                    0
                )
            )
            CoroutinesRoom.execute(
                navigationDao.database,
                true,
                LeagueCallable(
                    navigationDao,
                    "empty-league",
                    0
                )
            )
            // list is used only by this third write, after both league writes have finished.
            CoroutinesRoom.execute(
                navigationDao.database,
                true,
                DaoCallable(
                    16,
                    navigationDao,
                    list
                )
            )
        }


    }
}
