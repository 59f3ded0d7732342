/*
 * Draws a row of tabs whose selection is held in a state object kept inside StickyTabRow. The row
 * reads the current index and its setter from that object and passes the index to TabRowKt.a. It
 * then builds one StickyTabView per name, each with a click lambda that first updates the state
 * and then calls onTabSelected. Each StickyTabView draws one box with a position-dependent shape,
 * a label, and a trailing element on every tab except the last. Both functions store a lambda in
 * V()'s d field that calls them again with their own arguments.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.collection.j
import androidx.compose.animation.core.n0
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.h0
import androidx.compose.foundation.shape.g
import androidx.compose.foundation.shape.h
import androidx.compose.foundation.y
import androidx.compose.material.TabRowKt
import androidx.compose.material.TextKt
import androidx.compose.material.j0
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.i0
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.z
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.h1
import androidx.compose.ui.text.v
import androidx.compose.ui.unit.LayoutDirection
import com.dorririx.composableRepository.TextStyles

fun StickyTabRow(modifier: androidx.compose.ui.d, tabNames: List<String>, onTabSelected: (Int) -> Unit, composer: androidx.compose.runtime.d, changed: Int) {
    val compose = composer.h(324847375)
    ComposerKt.a
    // Remembered selection state of the row.
    compose.u(-492369756)
    // j.z(1) runs only when d0() returns the sentinel d.a.b, and its result goes to I0; any other
    // d0() result is used as it is.
    var selectedTabIndex: Any? = compose.d0()
    if (selectedTabIndex === androidx.compose.runtime.d.a.b) run {
        selectedTabIndex = j.z(1)
        compose.I0(selectedTabIndex)
    }
    compose.S(false)
    @Suppress("UNCHECKED_CAST")
    val selectedTab = selectedTabIndex as i0<Int>
    // This index decides which tab TabRowKt.a marks and drives each tab's isSelected test;
    // setIndex writes back into the same state object.
    val selectedIndex: Int = selectedTab.w()
    val setIndex: (Int) -> Unit = selectedTab.e()
    val tabRowModifier = com.google.android.play.core.appupdate.d.p0(SizeKt.k(SizeKt.i(modifier, 1F), 40F), 34F, 0F, 34F, 0F, 10)
    TabRowKt.a(selectedIndex, tabRowModifier, androidx.compose.ui.graphics.t.m, 0L,
        `ComposableSingletons$StickyTabRowKt`.b, `ComposableSingletons$StickyTabRowKt`.c,
        h0.g(compose, -1839518089, { tabsComposer: androidx.compose.runtime.d, tabsChanged: Int ->
            if ((tabsChanged and 11) == 2 && tabsComposer.i()) {
                tabsComposer.C()
            } else {
                ComposerKt.a
                // An empty tabNames list builds no tabs.
                tabNames.forEachIndexed { index, _ ->
                    val lastIndex = tabNames.size - 1
                    val text = tabNames[index]
                    // Click handler remembered per tab, keyed on the setter, index and callback.
                    tabsComposer.u(1618982084)
                    val changedSetter = tabsComposer.I(setIndex)
                    val changedAny = tabsComposer.I(index) or changedSetter or tabsComposer.I(onTabSelected)
                    var onClick: Any? = tabsComposer.v()
                    if (changedAny || onClick === androidx.compose.runtime.d.a.b) {
                        // The Int argument is ignored. Clicking tab 1 calls setIndex(1) and then
                        // onTabSelected(1), so the state is already updated when the callback
                        // runs.
                        onClick = { _: Int ->
                            setIndex(index)
                            onTabSelected(index)
                        }
                        tabsComposer.n(onClick)
                    }
                    tabsComposer.H()
                    @Suppress("UNCHECKED_CAST")
                    StickyTabView(selectedIndex, index, lastIndex, text, onClick as (Int) -> Unit, tabsComposer, 0)
                }
                ComposerKt.a
            }
        }), compose, 1794432, 8)
    // Re-runs this row when its restart scope is invalidated.
    compose.V()?.d = { restartComposer: androidx.compose.runtime.d, _: Int ->
        StickyTabRow(modifier, tabNames, onTabSelected, restartComposer, changed or 1)
    }
}

/**
 * Draws one tab; listSize holds the index of the last tab, as StickyTabRow passes it, not the
 * number of tabs.
 */
fun StickyTabView(selectedIndex: Int, index: Int, listSize: Int, text: String, onTabSelected: (Int) -> Unit, composer: androidx.compose.runtime.d, changed: Int) {
    val compose = composer.h(1255879445)
    // obj takes three bits per argument: where an argument's group in changed is zero, it adds 4,
    // 32, 256, 2048 or 16384 when compose.d or compose.I returns true, and otherwise 2, 16, 128,
    // 1024 or 8192.
    var obj: Int = changed
    if ((changed and 14) == 0) {
        obj = changed or (if (compose.d(selectedIndex)) 4 else 2)
    }
    if ((changed and 112) == 0) {
        obj = obj or (if (compose.d(index)) 32 else 16)
    }
    if ((changed and 896) == 0) {
        obj = obj or (if (compose.d(listSize)) 256 else 128)
    }
    if ((changed and 7168) == 0) {
        obj = obj or (if (compose.I(text)) 2048 else 1024)
    }
    if ((changed and 57344) == 0) {
        obj = obj or (if (compose.I(onTabSelected)) 16384 else 8192)
    }
    // 9362 is 2 + 16 + 128 + 1024 + 8192, the sum of all five "else" values, so the C() branch
    // needs every argument's group to show that value under mask 46811, and i() must also return
    // true.
    if ((obj and 46811) == 9362 && compose.i()) {
        compose.C()
    } else {
        ComposerKt.a
        val isSelected = selectedIndex == index
        // Only the first and the last tab get rounded outer corners.
        val shape: g = if (index == 0) h.c(50F, 0F, 0F, 50F) else if (index == listSize) h.c(0F, 50F, 50F, 0F) else h.b(0F)
        val tabModifier: androidx.compose.ui.d = if (isSelected) {
            com.google.android.play.core.appupdate.d.q(n0.l(androidx.compose.ui.d.b0, shape), y.e(4278190080))
        } else {
            com.google.android.play.core.appupdate.d.q(n0.l(androidx.compose.ui.d.b0, shape), y.e(4292730333))
        }
        // Only the box gets the SizeKt.s(96) and SizeKt.k(40) calls and, below, the click handler.
        val sizedModifier = SizeKt.k(SizeKt.s(tabModifier, 96F), 40F)
        compose.u(511388516)
        val nullCheck = compose.I(onTabSelected)
        val nullableValue = compose.I(selectedIndex) or nullCheck
        var value: Any? = compose.d0()
        // The handler is rebuilt when compose.I returns true for onTabSelected or selectedIndex,
        // or when nothing is stored yet. It passes selectedIndex, but the lambda from StickyTabRow
        // ignores its argument and uses its own captured index.
        if (nullableValue || value === androidx.compose.runtime.d.a.b) run {
            value = { onTabSelected(selectedIndex) }
            compose.I0(value)
        }
        compose.S(false)
        @Suppress("UNCHECKED_CAST")
        val clickableModifier = ClickableKt.d(sizedModifier, false, value as () -> Unit, 7)
        // Box layout node emitted inline.
        compose.u(733328855)
        // Up to the closing calls after the children, measurePolicy, density, layout direction and
        // view configuration are written onto the node through Updater.b and ai.meson.ads.d.b
        // before the label and the trailing element are emitted.
        val measurePolicy: z = BoxKt.c(androidx.compose.ui.a.a.b, false, compose)
        compose.u(-1323940314)
        val density = compose.J(CompositionLocalsKt.e) as androidx.compose.ui.unit.b
        val layoutDirection = compose.J(CompositionLocalsKt.k) as LayoutDirection
        val viewConfiguration = compose.J(CompositionLocalsKt.o) as h1
        val factory = ComposeUiNode.Companion.b
        val materializer: ComposableLambdaImpl = LayoutKt.b(clickableModifier)
        if (compose.b !is androidx.compose.runtime.c) {
            androidx.compose.animation.core.a.G()
        }
        compose.z()
        if (compose.M) {
            compose.B(factory)
        } else {
            compose.m()
        }
        compose.y = false
        Updater.b(compose, measurePolicy, ComposeUiNode.Companion.f)
        Updater.b(compose, density, ComposeUiNode.Companion.e)
        Updater.b(compose, layoutDirection, ComposeUiNode.Companion.g)
        ai.meson.ads.b.i(0, materializer, ai.meson.ads.d.b(compose, viewConfiguration, ComposeUiNode.Companion.h, compose), compose, 2058660585, -2137368960)
        val boxScope = androidx.compose.foundation.layout.h.a
        // The label reuses tabModifier rather than the sized, clickable chain, so it gets the same
        // n0.l and q calls; boxScope.g places it by a.a.f.
        val textModifier = boxScope.g(tabModifier, androidx.compose.ui.a.a.f)
        val textStyle: v = TextStyles.styles.textStyle
        val textColor: Long = if (isSelected) androidx.compose.ui.graphics.t.g else y.e(4278190080)
        // (obj shr 9) and 14 moves the text argument's bits into the lowest group: 2048 becomes 4
        // and 1024 becomes 2.
        TextKt.c(text, textModifier, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, textStyle, compose, (obj shr 9) and 14, 0, 32760)
        // Every tab but the last gets the j0.a element, placed by a.a.d and wrapped by SizeKt.g
        // and SizeKt.s(1F); with three tabs, tabs 0 and 1 get it.
        if (listSize != index) {
            j0.a(0F, 0F, 48, 12, androidx.compose.ui.graphics.t.g, compose,
                SizeKt.s(SizeKt.g(boxScope.g(androidx.compose.ui.d.b0, androidx.compose.ui.a.a.d)), 1F))
        }
        ai.meson.ads.c.i(compose, false, false, true, false)
        compose.S(false)
    }
    // Reruns this tab with the same arguments and with the original changed value, with bit 0 set.
    compose.V()?.d = { restartComposer: androidx.compose.runtime.d, _: Int ->
        StickyTabView(selectedIndex, index, listSize, text, onTabSelected, restartComposer, changed or 1)
    }
}
