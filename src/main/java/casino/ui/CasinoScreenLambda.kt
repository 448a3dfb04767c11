/*
 * Renders several parts of a casino screen from one class: an account header column, a row of
 * bottom-bar items, two uppercase caption layouts and a scrollable provider checklist that fills a
 * scaffold's content area. A caller builds an instance with a kind and three untyped values, then
 * calls Content from a composable that has the matching scope. Content switches on kind and casts
 * the values to the types that branch needs. The secondary constructor fixes kind 1, and clicks
 * are passed out through CasinoActionHandler2 and CasinoClickAction objects.
 */
package casino.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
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
import app.viewmodel.CasinoViewModel2
import be.evvaria.meridianbet.core.wrapper.StateWrapper
import be.evvaria.meridianbet.core.wrapper.SuccessState

/**
 * One content function whose behaviour is picked by kind. The fields activity, state and
 * callback hold different types in each branch, and each branch casts them to its own types. A
 * wrong pairing fails with ClassCastException.
 */
@Suppress("UNCHECKED_CAST")
class CasinoScreenLambda(
    val activity: Any?,
    val state: Any?,
    val callback: Any?,
    val kind: Int
) {

    /**
     * Builds the bottom-bar variant: the items go into activity, the view model into state and the
     * click callback into callback, so Content takes branch 1.
     */
    constructor(
        items: List<*>,
        navigationViewModel: CasinoViewModel2,
        onItemClick: Function1<*, *>
    ) : this(items, navigationViewModel, onItemClick, 1)

    /**
     * Emits this kind's content into the slot whose scope is [scope]: a ColumnScope for kind 0, a
     * RowScope for kinds 1 to 3 and the scaffold's PaddingValues for any other kind, which
     * expects a ScrollState, a MutableState and a SnapshotStateList.
     */
    @Composable
    fun Content(scope: Any?) {
        when (kind) {
            // Kind 0 needs a CasinoActivity in activity, a MutableState holding a StateWrapper in
            // state and a one-argument callback; the callback is handed to AccountHeader.content.
            0 -> {
                val modifier = Modifier
                // Starts false, so a null wrapper, a non-success state or null data all show the
                // header as logged out; only a SuccessState with non-null data sets it to true.
                var loggedIn = false
                Column(modifier) {
                    val a = activity as CasinoActivity
                    val navVM = a.navigationViewModel
                    val accountState = state as MutableState<*>
                    if ((accountState.value as StateWrapper?)?.state is SuccessState) {
                        val account = (accountState.value as StateWrapper?)?.state as SuccessState
                        if (account.data != null) {
                            loggedIn = true
                        }
                    }
                    AccountHeader.content(a, navVM, loggedIn, callback as Function1<Any?, Unit>)
                    // Leaves a 10 dp gap under the header inside the same column.
                    Spacer(modifier.height(10.dp))
                }
            }

            // Kind 1 emits one BottomNavigationItem per list entry, which is why Content must be
            // called from a RowScope here.
            1 -> {
                val iterScope = scope as RowScope
                for (item in activity as List<BottomBarItemUI>) {
                    val vm = state as CasinoViewModel2
                    // Selection compares each item's internalUrl with vm.getSectionType() on every
                    // recomposition, so several items sharing an internalUrl would all show as
                    // selected.
                    val isSelected = item.internalUrl == vm.getSectionType()
                    val white = Color.White
                    val themeColors = ThemeLocals.localColors.current as ThemeColors
                    val background = themeColors.bottomBarBackground
                    // With corner 6, a search item gets RoundedCornerShape(6, 0, 0, 6) in
                    // topStart, topEnd, bottomEnd, bottomStart order; every other item gets 6 dp
                    // on all four corners.
                    val corner = 6f
                    // search item keeps square corners on its right side
                    val shape = RoundedCornerShape(
                        corner.dp,
                        (if (item.isCasinoSearch) 0f else corner).dp,
                        (if (item.isCasinoSearch) 0f else corner).dp,
                        corner.dp
                    )
                    val modifier = Modifier.background(background, shape)
                    val onClick = callback as Function1<Any?, Unit>
                    // The click handler is rebuilt when vm, item or onClick changed. Otherwise the
                    // remembered one is reused.
                    val onItemClick: () -> Unit = remember(vm, item, onClick) {
                        // The handler object is wrapped in a plain lambda so BottomNavigationItem
                        // receives a () -> Unit, and each tap calls the handler built from vm,
                        // item and onClick.
                        CasinoActionHandler2(vm, item, onClick)
                    }.let { handler -> { handler() } }
                    with(iterScope) {
                        // Selected and unselected content colours are both white, so selection
                        // shows only through what BottomBarItemContent draws from isSelected; with
                        // a null label and alwaysShowLabel false no text label is placed.
                        BottomNavigationItem(
                            selected = isSelected,
                            onClick = onItemClick,
                            icon = { BottomBarItemContent(item, isSelected) },
                            modifier = modifier,
                            enabled = true,
                            label = null,
                            alwaysShowLabel = false,
                            interactionSource = null,
                            selectedContentColor = white,
                            unselectedContentColor = white
                        )
                    }
                }
            }

            // Kind 2 stacks two centred texts: activity is the label shown in uppercase, state is
            // the Modifier both texts start from, and callback is the body text.
            2 -> {
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Locale.ROOT makes the result independent of the device locale, so for
                    // example "slots" becomes "SLOTS" on every device.
                    val capturedLabel = (activity as String).uppercase(Locale.ROOT)
                    val modifier = state as Modifier
                    Text(
                        capturedLabel,
                        modifier.padding(horizontal = 20.dp),
                        lineHeight = 10.sp,
                        style = TextStyles.caption
                    )
                    // The body gets 10 dp horizontal padding against the label's 20 dp, both built
                    // on the same passed modifier.
                    val padded = modifier.padding(horizontal = 10.dp)
                    val style = TextStyles.body
                    Text(callback as String, padded, style = style)
                }
            }

            // Kind 3 is a single uppercase text: activity is the text, state is the Modifier
            // padded by 30 dp on each side, and callback is the TextStyle.
            3 -> {
                val capturedTitleUrl = (activity as String).uppercase(Locale.ROOT)
                Text(
                    capturedTitleUrl,
                    (state as Modifier).padding(horizontal = 30.dp),
                    style = callback as TextStyle
                )
            }

            else -> {
                val scaffoldScope = scope as PaddingValues
                val modifier = Modifier
                // The scaffold's padding is applied first so the content starts inside the bars;
                // the column then fills the remaining width and height.
                val filled = modifier.padding(scaffoldScope).fillMaxWidth(1f).fillMaxHeight(1f)
                val themeColors = ThemeLocals.localColors.current as ThemeColors
                val rectangle = RectangleShape
                // Background comes before verticalScroll in the chain, so it is drawn on the fixed
                // viewport while the provider list scrolls inside it.
                val scrolled = filled.background(themeColors.background, rectangle)
                    .verticalScroll(activity as ScrollState)
                // The same alignment is used for every provider column below.
                val alignment = Alignment.Start
                Column(scrolled, horizontalAlignment = alignment) {
                    val lastState = state as MutableState<*>
                    val current = (lastState.value as StateWrapper?)?.state
                    // Provider rows render only for SuccessState. Any other state leaves the
                    // column empty.
                    if (current is SuccessState) {
                        val success = (lastState.value as StateWrapper?)?.state as SuccessState
                        // A null data list is treated as empty, so a SuccessState without data
                        // draws nothing.
                        val providers = success.data as List<CasinoProviderUI>?
                        for (provider in providers ?: emptyList()) {
                            // one column per provider: row with checkbox and name, then a divider
                            Column(modifier, horizontalAlignment = alignment) {
                                // Each provider row is 50 dp high across the full width on the
                                // palette background.
                                val rowBackground = modifier.fillMaxWidth(1f).height(50.dp)
                                    .background(Palette.of().background, rectangle)
                                val startPadding = 15f
                                val borderWidth = 1f
                                Row(rowBackground, verticalAlignment = Alignment.CenterVertically) {
                                    val checkboxPadding = modifier.padding(start = startPadding.dp)
                                    val borderColor = Palette.of().divider
                                    val borderShape = RoundedCornerShape(4.dp)
                                    val brush = SolidColor(borderColor)
                                    // The checkbox is a 25 dp square with a 1 dp divider-coloured
                                    // border and 4 dp corners, inset 15 dp from the row's start.
                                    val checkbox = checkboxPadding.border(borderWidth.dp, brush, borderShape).size(25.dp)
                                    // The same SnapshotStateList is read for the check mark and
                                    // handed to CasinoClickAction, and reading it here during
                                    // composition makes this box recompose when the list changes.
                                    val selectedIds = callback as SnapshotStateList<Int>
                                    // The action is rebuilt only when provider changed.
                                    // selectedIds is not part of this key.
                                    val onToggle = remember(provider) {
                                        // CasinoClickAction gets the code 5, the provider and the
                                        // selected id list; the result is cast to Function0 so it
                                        // can serve as the box's click handler.
                                        CasinoClickAction(5, provider, selectedIds)
                                    } as Function0<Unit>
                                    Box(checkbox.clickable(onClick = onToggle)) {
                                        // A provider shows as checked when its providerId is in
                                        // the list; the mark is a 12 dp accent square with 6 dp
                                        // padding, so 6 + 12 + 6 = 24 dp sits inside the 25 dp
                                        // box.
                                        if (selectedIds.contains(provider.providerId)) {
                                            val mark = modifier.padding(6.dp).size(12.dp)
                                            val markShape = RoundedCornerShape(2.dp)
                                            Box(mark.background(Palette.of().accent, markShape))
                                        }
                                    }
                                    val namePadding = modifier.padding(start = startPadding.dp)
                                    val capturedProviderName = provider.name
                                    val nameStyle = TextStyles.title
                                    Text(
                                        capturedProviderName,
                                        namePadding,
                                        textAlign = TextAlign.Center,
                                        style = nameStyle
                                    )
                                }
                                // A 1 dp divider-coloured line closes each provider block, so n
                                // providers produce n rows and n dividers.
                                Divider(
                                    modifier.height(borderWidth.dp).background(Palette.of().divider, rectangle)
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
