package casino.ui

import L.D_2
import L.X_2
import L.g2_2
import L.z1_2
import N.a0_2
import androidx.compose.foundation.BorderModifierNodeElement
import be.evvaria.meridianbet.casino.CasinoActivity
import be.evvaria.meridianbet.core.modelui.BottomBarItemUI
import be.evvaria.meridianbet.core.modelui.CasinoProviderUI
import components.AccountHeader
import components.BottomBarItemContent
import da.e0_2
import java.util.Locale
import palette.Palette
import s.B0_2
import theme.TextStyles
import theme.ThemeColors
import theme.ThemeLocals
import viewmodel.NavigationViewModel
import wrapper.StateWrapper
import wrapper.SuccessState
import x.S_2
import x.U_2

/**
 * One three-argument function whose behaviour is picked by kind. The fields activity, state and
 * callback hold different types in each branch, and each branch casts them to its own types. A
 * wrong pairing fails with ClassCastException.
 */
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
     * B0_2, an a0_2 and a Y.q_2.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (kind) {
            0 -> {
                p1 as z1_2
                val composer = p2 as N.q_2
                val changed = (p3 as Number).toInt()
                // Masking with 0x11 gives 16 only when bit 4 is set and bit 0 is clear. For
                // example, changed = 16 gives 16, but changed = 17 gives 17, so the else path
                // runs. Both this and composer.y() must hold to take the first path.
                if ((changed and 0x11) == 16 && composer.y()) {
                    composer.M()
                } else {
                    val modifier = b0.m_2.d
                    // Stays false unless the state value holds a SuccessState whose data is
                    // non-null. A null value or any other state leaves it false.
                    var loggedIn = false
                    // column layout node
                    val measurePolicy = x.t_2.a(x.i.b, b0.b_2.m, composer, 0)
                    val keyHash = composer.P
                    val locals = composer.n()
                    val materialized = b0.a_2.d(composer, modifier)
                    val factory = A0.i.b
                    composer.W()
                    if (composer.O_3) {
                        composer.m(factory)
                    } else {
                        composer.f0()
                    }
                    N.d.J(composer, A0.i.f, measurePolicy)
                    N.d.J(composer, A0.i.e, locals)
                    val setKeyHash = A0.i.i
                    if (composer.O_3 || composer.H() != keyHash) {
                        N.m_2.l(keyHash, composer, keyHash, setKeyHash)
                    }
                    N.d.J(composer, A0.i.c, materialized)
                    val a = activity as CasinoActivity
                    val navVM = a.getNavigationViewModel()
                    val accountState = state as a0_2<*>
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
                    x.c_2.b(
                        composer, androidx.compose.foundation.layout.c_2.d(modifier, 10f)
                    )
                    composer.q(true)
                }
            }

            1 -> {
                val iterScope = p1 as U_2
                val composer = p2 as N.q_2
                val changed = (p3 as Number).toInt()
                // When bits 1 and 2 of changed are both zero, 4 or 2 is ORed in depending on
                // composer.g(iterScope); otherwise changed is kept as is. For example, changed 0
                // becomes 4 or 2, and changed 6 stays 6.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.g(iterScope)) 4 else 2) else changed
                // Masking with 0x13 keeps bits 0, 1 and 4, so only bit 1 and bit 4 set with bit 0
                // clear gives 18. For example, dirty 18 passes, but dirty 20 gives 16 and runs the
                // else path.
                if ((dirty and 0x13) == 18 && composer.y()) {
                    composer.M()
                } else {
                    // One entry per bottom bar item, in list order. An empty list emits nothing.
                    for (item in activity as List<BottomBarItemUI>) {
                        val vm = state as NavigationViewModel
                        // Uses ==, so two null values also count as selected.
                        val isSelected = item.internalUrl == vm.sectionType
                        val transparent = i0.v.e
                        composer.S(148801404)
                        val themeColors = composer.l(ThemeLocals.localColors) as ThemeColors
                        composer.q(false)
                        val background = themeColors.bottomBarBackground
                        val corner = 6f
                        // search item keeps square corners on its right side
                        val shape = D.c_2.b(
                            corner,
                            if (item.isCasinoSearch) 0f else corner,
                            if (item.isCasinoSearch) 0f else corner,
                            corner
                        )
                        val modifier = androidx.compose.foundation.a_2.b(b0.m_2.d, background, shape)
                        composer.S(1639478131)
                        val onClick = callback as Function1<Any?, Unit>
                        // Uses the non-short-circuit or, so all three checks run on every pass
                        // even after one reports a change.
                        val anyChanged = composer.i(vm) or composer.i(item) or composer.g(onClick)
                        var remembered = composer.H()
                        // BottomBarItemClick is rebuilt when vm, item or onClick changed, or when
                        // the stored slot holds N.l_2.a. Otherwise the stored one is reused.
                        if (anyChanged || remembered === N.l_2.a) {
                            remembered = BottomBarItemClick(vm, item, onClick)
                            composer.c0(remembered)
                        }
                        val onItemClick = remembered as Function0<Unit>
                        composer.q(false)
                        // The flags keep bits 1 to 3 of dirty and add fixed bits. For example,
                        // dirty 6 gives 0x30000c06.
                        D_2.c(
                            iterScope, isSelected, onItemClick,
                            V.c_2.b(1303297827, BottomBarItemContent(item, isSelected), composer),
                            modifier, false, null, false, null, transparent, transparent, composer,
                            (dirty and 0xe) or 0x30000c00, 6
                        )
                    }
                }
            }

            2 -> {
                p1 as U_2
                val composer = p2 as N.q_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.y()) {
                    composer.M()
                } else {
                    val measurePolicy = x.t_2.a(x.i.c, b0.b_2.n, composer, 54)
                    val keyHash = composer.P
                    val locals = composer.n()
                    val materialized = b0.a_2.d(composer, b0.m_2.d)
                    val factory = A0.i.b
                    composer.W()
                    if (composer.O_3) {
                        composer.m(factory)
                    } else {
                        composer.f0()
                    }
                    N.d.J(composer, A0.i.f, measurePolicy)
                    N.d.J(composer, A0.i.e, locals)
                    val setKeyHash = A0.i.i
                    if (composer.O_3 || composer.H() != keyHash) {
                        N.m_2.l(keyHash, composer, keyHash, setKeyHash)
                    }
                    N.d.J(composer, A0.i.c, materialized)
                    // Locale.ROOT keeps the uppercase result independent of the device locale. In
                    // a Turkish locale, for example, "i" would otherwise not become "I".
                    val capturedLabel = (activity as String).uppercase(Locale.ROOT)
                    val modifier = state as b0.p_2
                    // Both texts pad the same base modifier from state, one with 20f and one with
                    // 10f. The paddings are not chained.
                    g2_2.b(
                        capturedLabel, androidx.compose.foundation.layout.b_2.h(modifier, 20f, 0f, 2),
                        0L, 0L, null, null, null, 0L, null, null, e0_2.F(10), 0, false, 0, 0, null,
                        TextStyles.caption, composer, 0, 6, 64508
                    )
                    val padded = androidx.compose.foundation.layout.b_2.h(modifier, 10f, 0f, 2)
                    val style = TextStyles.body
                    g2_2.b(
                        callback as String, padded, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, style, composer, 0, 0, 65532
                    )
                    composer.q(true)
                }
            }

            3 -> {
                p1 as U_2
                val composer = p2 as N.q_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.y()) {
                    composer.M()
                } else {
                    // Locale.ROOT makes the result the same on every device locale.
                    val capturedTitleUrl = (activity as String).uppercase(Locale.ROOT)
                    g2_2.b(
                        capturedTitleUrl,
                        androidx.compose.foundation.layout.b_2.h(state as b0.p_2, 30f, 0f, 2),
                        0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        callback as J0.J_2, composer, 0, 0, 65532
                    )
                }
            }

            else -> {
                val scaffoldScope = p1 as x.M_2
                val composer = p2 as N.q_2
                val changed = (p3 as Number).toInt()
                // Same dirty-bit rule as the bottom bar branch, applied to scaffoldScope.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.g(scaffoldScope)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.y()) {
                    composer.M()
                } else {
                    val modifier = b0.m_2.d
                    val filled = androidx.compose.foundation.layout.c_2.b(
                        androidx.compose.foundation.layout.c_2.c(
                            androidx.compose.foundation.layout.b_2.e(modifier, scaffoldScope), 1f
                        ), 1f
                    )
                    composer.S(148801404)
                    val themeColors = composer.l(ThemeLocals.localColors) as ThemeColors
                    composer.q(false)
                    val rectangle = i0.M_2.a
                    val scrolled = s0.c_2.O(
                        androidx.compose.foundation.a_2.b(filled, themeColors.background, rectangle),
                        activity as B0_2
                    )
                    val alignment = b0.b_2.m
                    // The same alignment is reused for every provider column below.
                    val measurePolicy = x.t_2.a(x.i.b, alignment, composer, 0)
                    val keyHash = composer.P
                    val locals = composer.n()
                    val materialized = b0.a_2.d(composer, scrolled)
                    val factory = A0.i.b
                    composer.W()
                    if (composer.O_3) {
                        composer.m(factory)
                    } else {
                        composer.f0()
                    }
                    N.d.J(composer, A0.i.f, measurePolicy)
                    N.d.J(composer, A0.i.e, locals)
                    val setKeyHash = A0.i.i
                    if (composer.O_3 || composer.H() != keyHash) {
                        N.m_2.l(keyHash, composer, keyHash, setKeyHash)
                    }
                    N.d.J(composer, A0.i.c, materialized)
                    // Each W() call in this file is later closed by one composer.q(true), and each
                    // S() call by one composer.q(false). When editing, add or remove them in
                    // pairs.
                    val lastState = state as a0_2<*>
                    val current = (lastState.value as StateWrapper?)?.state
                    composer.S(2094059691)
                    // Provider rows render only for SuccessState. Any other state leaves the
                    // column empty, but S(2094059691) is still closed after this if.
                    if (current is SuccessState) {
                        val success = (lastState.value as StateWrapper?)?.state as SuccessState
                        // Null data is treated as an empty list below, so no rows are emitted.
                        val providers = success.data as List<CasinoProviderUI>?
                        composer.S(2094066176)
                        for (provider in providers ?: emptyList()) {
                            // one column per provider: row with checkbox and name, then a divider
                            val itemPolicy = x.t_2.a(x.i.b, alignment, composer, 0)
                            val itemKeyHash = composer.P
                            val itemLocals = composer.n()
                            val itemModifier = b0.a_2.d(composer, modifier)
                            val nodeFactory = A0.i.b
                            composer.W()
                            if (composer.O_3) {
                                composer.m(nodeFactory)
                            } else {
                                composer.f0()
                            }
                            // The node factory and the setters are fetched once and reused for the
                            // row and box nodes inside this column.
                            val setMeasurePolicy = A0.i.f
                            N.d.J(composer, setMeasurePolicy, itemPolicy)
                            val setLocals = A0.i.e
                            N.d.J(composer, setLocals, itemLocals)
                            val setItemKeyHash = A0.i.i
                            if (composer.O_3 || composer.H() != itemKeyHash) {
                                N.m_2.l(itemKeyHash, composer, itemKeyHash, setItemKeyHash)
                            }
                            val setModifier = A0.i.c
                            N.d.J(composer, setModifier, itemModifier)
                            val rowBackground = androidx.compose.foundation.a_2.b(
                                androidx.compose.foundation.layout.c_2.d(
                                    androidx.compose.foundation.layout.c_2.c(modifier, 1f), 50f
                                ),
                                Palette.of(composer).background, rectangle
                            )
                            val verticalCenter = b0.b_2.k
                            val rowPolicy = S_2.a(x.i.a, verticalCenter, composer, 48)
                            val rowKeyHash = composer.P
                            val rowLocals = composer.n()
                            val rowModifier = b0.a_2.d(composer, rowBackground)
                            composer.W()
                            if (composer.O_3) {
                                composer.m(nodeFactory)
                            } else {
                                composer.f0()
                            }
                            N.d.J(composer, setMeasurePolicy, rowPolicy)
                            N.d.J(composer, setLocals, rowLocals)
                            if (composer.O_3 || composer.H() != rowKeyHash) {
                                N.m_2.l(rowKeyHash, composer, rowKeyHash, setItemKeyHash)
                            }
                            N.d.J(composer, setModifier, rowModifier)
                            val startPadding = 15f
                            val checkboxPadding = androidx.compose.foundation.layout.b_2.j(
                                modifier, startPadding, 0f, 0f, 0f, 14
                            )
                            // The same 1f width is reused as the divider height below.
                            val borderWidth = 1f
                            val borderColor = Palette.of(composer).divider
                            val borderShape = D.c_2.a(4f)
                            val brush = i0.U_2(borderColor)
                            val checkbox = androidx.compose.foundation.layout.c_2.g(
                                checkboxPadding.u(BorderModifierNodeElement(borderWidth, brush, borderShape)), 25f
                            )
                            composer.S(-436033951)
                            // The action is rebuilt only when provider changed or the slot holds
                            // N.l_2.a. selectedIds is not part of this check.
                            val providerChanged = composer.i(provider)
                            var remembered = composer.H()
                            val selectedIds = callback as Y.q_2
                            if (providerChanged || remembered === N.l_2.a) {
                                remembered = CasinoClickAction(5, provider, selectedIds)
                                composer.c0(remembered)
                            }
                            val onToggle = remembered as Function0<Unit>
                            composer.q(false)
                            val clickable = androidx.compose.foundation.a_2.e(checkbox, false, null, onToggle, 7)
                            val boxPolicy = x.m_2.e(b0.b_2.a, false)
                            val boxKeyHash = composer.P
                            val boxLocals = composer.n()
                            val boxModifier = b0.a_2.d(composer, clickable)
                            composer.W()
                            if (composer.O_3) {
                                composer.m(nodeFactory)
                            } else {
                                composer.f0()
                            }
                            N.d.J(composer, setMeasurePolicy, boxPolicy)
                            N.d.J(composer, setLocals, boxLocals)
                            if (composer.O_3 || composer.H() != boxKeyHash) {
                                N.m_2.l(boxKeyHash, composer, boxKeyHash, setItemKeyHash)
                            }
                            N.d.J(composer, setModifier, boxModifier)
                            composer.S(237116216)
                            // The inner mark is drawn only while selectedIds contains this
                            // providerId.
                            if (selectedIds.contains(provider.providerId)) {
                                val mark = androidx.compose.foundation.layout.c_2.g(
                                    androidx.compose.foundation.layout.b_2.f(modifier, 6f), 12f
                                )
                                val markShape = D.c_2.a(2f)
                                x.m_2.a(
                                    androidx.compose.foundation.a_2.b(mark, Palette.of(composer).accent, markShape),
                                    composer, 0
                                )
                            }
                            // This closes S(237116216), and the q(true) after it closes the box
                            // node opened before it.
                            composer.q(false)
                            composer.q(true)
                            val namePadding = androidx.compose.foundation.layout.b_2.j(
                                modifier, startPadding, 0f, 0f, 0f, 14
                            )
                            val capturedProviderName = provider.providerName
                            val nameStyle = TextStyles.title
                            g2_2.b(
                                capturedProviderName, namePadding, 0L, 0L, null, null, null, 0L, null,
                                U0.i(3), 0L, 0, false, 0, 0, null, nameStyle, composer, 48, 1572864, 65020
                            )
                            // This closes the row node holding the checkbox and the name.
                            composer.q(true)
                            X_2.b(
                                androidx.compose.foundation.a_2.b(
                                    androidx.compose.foundation.layout.c_2.d(modifier, borderWidth),
                                    Palette.of(composer).divider, rectangle
                                ),
                                0L, 0f, 0f, composer, 0, 14
                            )
                            // This closes the per-provider column, after the divider has been
                            // added to it.
                            composer.q(true)
                        }
                        // This closes S(2094066176), which was opened only inside the success
                        // check.
                        composer.q(false)
                    }
                    // This closes S(2094059691), and the q(true) after it closes the outer column.
                    composer.q(false)
                    composer.q(true)
                }
            }
        }
        return Unit
    }
}
