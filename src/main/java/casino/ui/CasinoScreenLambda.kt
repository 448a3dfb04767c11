package casino.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import be.evvaria.meridianbet.casino.CasinoActivity
import be.evvaria.meridianbet.core.modelui.BottomBarItemUI
import be.evvaria.meridianbet.core.modelui.CasinoProviderUI
import components.AccountHeader
import components.BottomBarItemContent
import java.util.Locale
import palette.Palette
import theme.TextStyles
import theme.ThemeColors
import theme.ThemeLocals
import viewmodel.NavigationViewModel
import be.evvaria.meridianbet.core.wrapper.StateWrapper
import be.evvaria.meridianbet.core.wrapper.SuccessState

/**
 * One three-argument function whose behaviour is picked by kind. The fields activity, state and
 * callback hold different types in each branch, and each branch casts them to its own types. A
 * wrong pairing fails with ClassCastException.
 */
@OptIn(InternalComposeApi::class)
@Suppress("UNCHECKED_CAST")
class CasinoScreenLambda(
    val activity: Any?,
    val state: Any?,
    val callback: Any?,
    val kind: Int
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * This constructor always builds kind 1: activity is the bottom bar item list, state is the
     * navigation view model, and callback is the click handler.
     */
    constructor(
        items: List<*>,
        navigationViewModel: NavigationViewModel,
        onItemClick: Function1<*, *>
    ) : this(items, navigationViewModel, onItemClick, 1)

    /**
     * Always returns Unit. Any kind other than 0 to 3 falls into the last branch, which expects a
     * ScrollState, a MutableState and a SnapshotStateList.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (kind) {
            0 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Masking with 0x11 gives 16 only when bit 4 is set and bit 0 is clear. For
                // example, changed = 16 gives 16, but changed = 17 gives 17, so the else path
                // runs. Both this and composer.skipping must hold to take the first path.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    // Stays false unless the state value holds a SuccessState whose data is
                    // non-null. A null value or any other state leaves it false.
                    var loggedIn = false
                    // column layout node
                    val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap
                    val materialized = materializeModifier(composer, modifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    val a = activity as CasinoActivity
                    val navVM = a.getNavigationViewModel()
                    val accountState = state as MutableState<*>
                    if ((accountState.value as StateWrapper?)?.state is SuccessState) {
                        val account = (accountState.value as StateWrapper?)?.state as SuccessState
                        if (account.data != null) {
                            loggedIn = true
                        }
                    }
                    AccountHeader.content(
                        a, navVM, loggedIn, callback as Function1<Any?, Unit>,
                        composer, 48
                    )
                    Spacer(modifier.height(10.dp), composer, 0)
                    composer.endNode()
                }
            }

            1 -> {
                val iterScope = p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // When bits 1 and 2 of changed are both zero, 4 or 2 is ORed in depending on
                // composer.changedInstance(iterScope); otherwise changed is kept as is. For
                // example, changed 0 becomes 4 or 2, and changed 6 stays 6.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changedInstance(iterScope)) 4 else 2) else changed
                // Masking with 0x13 keeps bits 0, 1 and 4, so only bit 1 and bit 4 set with bit 0
                // clear gives 18. For example, dirty 18 passes, but dirty 20 gives 16 and runs the
                // else path.
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // One entry per bottom bar item, in list order. An empty list emits nothing.
                    for (item in activity as List<BottomBarItemUI>) {
                        val vm = state as NavigationViewModel
                        // Uses ==, so two null values also count as selected.
                        val isSelected = item.internalUrl == vm.sectionType
                        val white = Color.White
                        composer.startReplaceGroup(148801404)
                        val themeColors = composer.consume(ThemeLocals.localColors) as ThemeColors
                        composer.endReplaceGroup()
                        val background = themeColors.bottomBarBackground
                        val corner = 6f
                        // search item keeps square corners on its right side
                        val shape = RoundedCornerShape(
                            corner.dp,
                            (if (item.isCasinoSearch) 0f else corner).dp,
                            (if (item.isCasinoSearch) 0f else corner).dp,
                            corner.dp
                        )
                        val modifier = Modifier.background(background, shape)
                        composer.startReplaceGroup(1639478131)
                        val onClick = callback as Function1<Any?, Unit>
                        // Uses the non-short-circuit or, so all three checks run on every pass
                        // even after one reports a change.
                        val anyChanged = composer.changed(vm) or composer.changed(item) or composer.changedInstance(onClick)
                        var remembered = composer.rememberedValue()
                        // BottomBarItemClick is rebuilt when vm, item or onClick changed, or when
                        // the stored slot holds Composer.Empty. Otherwise the stored one is reused.
                        if (anyChanged || remembered === Composer.Empty) {
                            remembered = BottomBarItemClick(vm, item, onClick)
                            composer.updateRememberedValue(remembered)
                        }
                        val onItemClick = remembered as Function0<Unit>
                        composer.endReplaceGroup()
                        // The flags keep bits 1 to 3 of dirty and add fixed bits. For example,
                        // dirty 6 gives 0x30000c06.
                        iterScope.BottomNavigationItem(
                            isSelected, onItemClick,
                            rememberComposableLambda(1303297827, true, BottomBarItemContent(item, isSelected), composer, 54),
                            modifier, false, null, false, null, white, white, composer,
                            (dirty and 0xe) or 0x30000c00, 6
                        )
                    }
                }
            }

            2 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val measurePolicy = columnMeasurePolicy(Arrangement.Center, Alignment.CenterHorizontally, composer, 54)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap
                    val materialized = materializeModifier(composer, Modifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // Locale.ROOT keeps the uppercase result independent of the device locale. In
                    // a Turkish locale, for example, "i" would otherwise not become "I".
                    val capturedLabel = (activity as String).uppercase(Locale.ROOT)
                    val modifier = state as Modifier
                    // Both texts pad the same base modifier from state, one with 20f and one with
                    // 10f. The paddings are not chained.
                    Text(
                        capturedLabel, modifier.padding(horizontal = 20.dp),
                        0L, 0L, null, null, null, 0L, null, null, 10.sp, 0, false, 0, 0, null,
                        TextStyles.caption, composer, 0, 6, 64508
                    )
                    val padded = modifier.padding(horizontal = 10.dp)
                    val style = TextStyles.body
                    Text(
                        callback as String, padded, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, style, composer, 0, 0, 65532
                    )
                    composer.endNode()
                }
            }

            3 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Locale.ROOT makes the result the same on every device locale.
                    val capturedTitleUrl = (activity as String).uppercase(Locale.ROOT)
                    Text(
                        capturedTitleUrl,
                        (state as Modifier).padding(horizontal = 30.dp),
                        0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        callback as TextStyle, composer, 0, 0, 65532
                    )
                }
            }

            else -> {
                val scaffoldScope = p1 as PaddingValues
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Same dirty-bit rule as the bottom bar branch, applied to scaffoldScope.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changedInstance(scaffoldScope)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    val filled = modifier.padding(scaffoldScope).fillMaxWidth(1f).fillMaxHeight(1f)
                    composer.startReplaceGroup(148801404)
                    val themeColors = composer.consume(ThemeLocals.localColors) as ThemeColors
                    composer.endReplaceGroup()
                    val rectangle = RectangleShape
                    val scrolled = filled.background(themeColors.background, rectangle)
                        .verticalScroll(activity as ScrollState)
                    val alignment = Alignment.Start
                    // The same alignment is reused for every provider column below.
                    val measurePolicy = columnMeasurePolicy(Arrangement.Top, alignment, composer, 0)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap
                    val materialized = materializeModifier(composer, scrolled)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // Each startReusableNode() call in this file is later closed by one
                    // composer.endNode(), and each startReplaceGroup() call by one
                    // composer.endReplaceGroup(). When editing, add or remove them in pairs.
                    val lastState = state as MutableState<*>
                    val current = (lastState.value as StateWrapper?)?.state
                    composer.startReplaceGroup(2094059691)
                    // Provider rows render only for SuccessState. Any other state leaves the
                    // column empty, but group 2094059691 is still closed after this if.
                    if (current is SuccessState) {
                        val success = (lastState.value as StateWrapper?)?.state as SuccessState
                        // Null data is treated as an empty list below, so no rows are emitted.
                        val providers = success.data as List<CasinoProviderUI>?
                        composer.startReplaceGroup(2094066176)
                        for (provider in providers ?: emptyList()) {
                            // one column per provider: row with checkbox and name, then a divider
                            val itemPolicy = columnMeasurePolicy(Arrangement.Top, alignment, composer, 0)
                            val itemKeyHash = composer.compoundKeyHash
                            val itemLocals = composer.currentCompositionLocalMap
                            val itemModifier = materializeModifier(composer, modifier)
                            val nodeFactory = ComposeUiNode.Constructor
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(nodeFactory)
                            } else {
                                composer.useNode()
                            }
                            // The node factory and the setters are fetched once and reused for the
                            // row and box nodes inside this column.
                            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                            Updater<ComposeUiNode>(composer).set(itemPolicy, setMeasurePolicy)
                            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                            Updater<ComposeUiNode>(composer).set(itemLocals, setLocals)
                            val setItemKeyHash = ComposeUiNode.SetCompositeKeyHash
                            if (composer.inserting || composer.rememberedValue() != itemKeyHash) {
                                composer.updateRememberedValue(itemKeyHash)
                                composer.apply(itemKeyHash, setItemKeyHash)
                            }
                            val setModifier = ComposeUiNode.SetModifier
                            Updater<ComposeUiNode>(composer).set(itemModifier, setModifier)
                            val rowBackground = modifier.fillMaxWidth(1f).height(50.dp)
                                .background(Palette.of(composer).background, rectangle)
                            val verticalCenter = Alignment.CenterVertically
                            val rowPolicy = rowMeasurePolicy(Arrangement.Start, verticalCenter, composer, 48)
                            val rowKeyHash = composer.compoundKeyHash
                            val rowLocals = composer.currentCompositionLocalMap
                            val rowModifier = materializeModifier(composer, rowBackground)
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(nodeFactory)
                            } else {
                                composer.useNode()
                            }
                            Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                            Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
                            if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                                composer.updateRememberedValue(rowKeyHash)
                                composer.apply(rowKeyHash, setItemKeyHash)
                            }
                            Updater<ComposeUiNode>(composer).set(rowModifier, setModifier)
                            val startPadding = 15f
                            val checkboxPadding = modifier.padding(start = startPadding.dp)
                            // The same 1f width is reused as the divider height below.
                            val borderWidth = 1f
                            val borderColor = Palette.of(composer).divider
                            val borderShape = RoundedCornerShape(4.dp)
                            val brush = SolidColor(borderColor)
                            val checkbox = checkboxPadding.border(borderWidth.dp, brush, borderShape).size(25.dp)
                            composer.startReplaceGroup(-436033951)
                            // The action is rebuilt only when provider changed or the slot holds
                            // Composer.Empty. selectedIds is not part of this check.
                            val providerChanged = composer.changed(provider)
                            var remembered = composer.rememberedValue()
                            val selectedIds = callback as SnapshotStateList<Int>
                            if (providerChanged || remembered === Composer.Empty) {
                                remembered = CasinoClickAction(5, provider, selectedIds)
                                composer.updateRememberedValue(remembered)
                            }
                            val onToggle = remembered as Function0<Unit>
                            composer.endReplaceGroup()
                            val clickable = checkbox.clickable(onClick = onToggle)
                            val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                            val boxKeyHash = composer.compoundKeyHash
                            val boxLocals = composer.currentCompositionLocalMap
                            val boxModifier = materializeModifier(composer, clickable)
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(nodeFactory)
                            } else {
                                composer.useNode()
                            }
                            Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                            Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
                            if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                                composer.updateRememberedValue(boxKeyHash)
                                composer.apply(boxKeyHash, setItemKeyHash)
                            }
                            Updater<ComposeUiNode>(composer).set(boxModifier, setModifier)
                            composer.startReplaceGroup(237116216)
                            // The inner mark is drawn only while selectedIds contains this
                            // providerId.
                            if (selectedIds.contains(provider.providerId)) {
                                val mark = modifier.padding(6.dp).size(12.dp)
                                val markShape = RoundedCornerShape(2.dp)
                                Box(mark.background(Palette.of(composer).accent, markShape), composer, 0)
                            }
                            // This closes group 237116216, and the endNode() after it closes the
                            // box node opened before it.
                            composer.endReplaceGroup()
                            composer.endNode()
                            val namePadding = modifier.padding(start = startPadding.dp)
                            val capturedProviderName = provider.providerName
                            val nameStyle = TextStyles.title
                            Text(
                                capturedProviderName, namePadding, 0L, 0L, null, null, null, 0L, null,
                                TextAlign.Center, 0L, 0, false, 0, 0, null, nameStyle, composer, 48, 1572864, 65020
                            )
                            // This closes the row node holding the checkbox and the name.
                            composer.endNode()
                            Divider(
                                modifier.height(borderWidth.dp).background(Palette.of(composer).divider, rectangle),
                                0L, 0f, 0f, composer, 0, 14
                            )
                            // This closes the per-provider column, after the divider has been
                            // added to it.
                            composer.endNode()
                        }
                        // This closes group 2094066176, which was opened only inside the success
                        // check.
                        composer.endReplaceGroup()
                    }
                    // This closes group 2094059691, and the endNode() after it closes the outer
                    // column.
                    composer.endReplaceGroup()
                    composer.endNode()
                }
            }
        }
        return Unit
    }
}
