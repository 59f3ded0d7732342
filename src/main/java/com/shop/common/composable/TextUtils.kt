package com.shop.common.composable

import androidx.compose.animation.core.n0
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.e
import androidx.compose.foundation.layout.h0
import androidx.compose.material.IconKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.h1
import androidx.compose.ui.text.font.l
import androidx.compose.ui.text.font.p
import androidx.compose.ui.text.style.g
import androidx.compose.ui.text.style.h
import androidx.compose.ui.text.v
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.j

/**
 * Bit n of defaults marks parameter n as not passed. maxChar, the eleventh parameter, keeps its
 * flags in changed1 because changed holds only ten 3-bit groups above bit 0.
 */
fun CoponaText(
    text: String,
    fontSize: Long,
    textColor: Long,
    fontWeight: p,
    modifier: androidx.compose.ui.d?,
    textCenterAlign: Boolean,
    maxLines: Int,
    fontStyle: Int,
    lineHeight: Long,
    textDecoration: h?,
    maxChar: Int,
    composer: androidx.compose.runtime.d,
    changed: Int,
    changed1: Int,
    defaults: Int
) {
    var displayText = text
    var textAlign = textCenterAlign
    var maxLines2 = maxLines
    var fontStyle2 = fontStyle
    var lineHeight2 = lineHeight
    var maxChar2 = maxChar
    val composerImpl = composer.h(-2098377243)
    // Each parameter owns a bit group: static, changed or unchanged since the last composition
    var changed2: Int
    // A defaulted parameter gets group value 6, so it is never compared.
    if (defaults and 1 != 0) {
        changed2 = changed or 6
    } else if (changed and 0xe == 0) {
        changed2 = (if (composerImpl.I(text)) 4 else 2) or changed
    } else {
        changed2 = changed
    }
    if (defaults and 2 != 0) {
        changed2 = changed2 or 0x30
    } else if (changed and 0x70 == 0) {
        changed2 = changed2 or (if (composerImpl.e(fontSize)) 32 else 16)
    }
    if (defaults and 4 != 0) {
        changed2 = changed2 or 0x180
    } else if (changed and 0x380 == 0) {
        changed2 = changed2 or (if (composerImpl.e(textColor)) 256 else 128)
    }
    if (defaults and 8 != 0) {
        changed2 = changed2 or 0xc00
    } else if (changed and 0x1c00 == 0) {
        changed2 = changed2 or (if (composerImpl.I(fontWeight)) 2048 else 1024)
    }
    val modifierDefault = defaults and 0x10
    if (modifierDefault != 0) {
        changed2 = changed2 or 0x6000
    } else if (changed and 0xe000 == 0) {
        changed2 = changed2 or (if (composerImpl.I(modifier)) 16384 else 8192)
    }
    val alignDefault = defaults and 0x20
    if (alignDefault != 0) {
        changed2 = changed2 or 0x30000
    } else if (changed and 0x70000 == 0) {
        changed2 = changed2 or (if (composerImpl.a(textCenterAlign)) 131072 else 65536)
    }
    val maxLinesDefault = defaults and 0x40
    if (maxLinesDefault != 0) {
        changed2 = changed2 or 0x180000
    } else if (changed and 0x380000 == 0) {
        changed2 = changed2 or (if (composerImpl.d(maxLines)) 1048576 else 524288)
    }
    if (changed and 0x1c00000 == 0) {
        // fontStyle has no static case. When it is defaulted it is marked unchanged here, and
        // those bits are cleared again once the default is applied.
        changed2 = changed2 or (if (defaults and 0x80 == 0 && composerImpl.d(fontStyle)) 8388608 else 4194304)
    }
    val lineHeightDefault = defaults and 0x100
    if (lineHeightDefault != 0) {
        changed2 = changed2 or 0x6000000
    } else if (changed and 0xe000000 == 0) {
        changed2 = changed2 or (if (composerImpl.e(lineHeight)) 67108864 else 33554432)
    }
    val decorationDefault = defaults and 0x200
    if (decorationDefault != 0) {
        changed2 = changed2 or 0x30000000
    } else if (changed and 0x70000000 == 0) {
        changed2 = changed2 or (if (composerImpl.I(textDecoration)) 536870912 else 268435456)
    }
    val maxCharDefault = defaults and 0x400
    val changed3 = if (maxCharDefault != 0) {
        changed1 or 6
    } else if (changed1 and 0xe == 0) {
        changed1 or (if (composerImpl.d(maxChar)) 4 else 2)
    } else {
        changed1
    }
    val resolvedModifier: androidx.compose.ui.d?
    val resolvedDecoration: h?
    if (changed2 and 0x5b6db6db == 306783378 && changed3 and 0xb == 2 && composerImpl.i()) {
        composerImpl.C()
        resolvedModifier = modifier
        resolvedDecoration = textDecoration
    } else {
        composerImpl.v0()
        // With bit 0 set and Z() false the values are taken as passed. The restart lambda supplies
        // values already resolved, so defaults are not applied twice.
        if (changed and 1 != 0 && !composerImpl.Z()) {
            composerImpl.C()
            resolvedModifier = modifier
            resolvedDecoration = textDecoration
            if (defaults and 0x80 != 0) {
                changed2 = changed2 and 0xfe3fffff.toInt()
            }
        } else {
            // Apply default values for parameters that were not passed
            resolvedModifier = if (modifierDefault != 0) androidx.compose.ui.d.b0_2 else modifier
            // Defaults are centered text, one line, fontStyle 0, lineHeight j.d, decoration h.c
            // and no character limit (0).
            if (alignDefault != 0) {
                textAlign = true
            }
            if (maxLinesDefault != 0) {
                maxLines2 = 1
            }
            if (defaults and 0x80 != 0) {
                changed2 = changed2 and 0xfe3fffff.toInt()
                fontStyle2 = 0
            }
            if (lineHeightDefault != 0) {
                lineHeight2 = j.d
            }
            resolvedDecoration = if (decorationDefault != 0) h.c else textDecoration
            if (maxCharDefault != 0) {
                maxChar2 = 0
            }
        }
        composerImpl.T()
        // For example, 10 characters with maxChar2 set to 6 give the first 2 characters plus
        // "....", 6 in all. A maxChar2 below 4 keeps no text and still appends four dots.
        if (maxChar2 > 0 && text.length > maxChar2) {
            displayText = text.substring(0, maxOf(maxChar2 - 4, 0)) + "...."
        }
        val textStyle = v(textColor, fontSize, fontWeight, l(fontStyle2), Fonts.fontFamily, 0L, resolvedDecoration, null, null, lineHeight2, 192464)
        val alignment = if (textAlign) g.e else g.g
        val overflow = androidx.compose.ui.text.style.l.c
        // Shifting by 9 moves modifier's group 0xe000 to 0x70 and maxLines' group 0x380000 to
        // 0x1c00, matching the slots of resolvedModifier and maxLines2 in the call.
        val textShift = changed2 shr 9
        TextKt.c(displayText, resolvedModifier, 0L, 0L, null, null, null, 0L, null, g(alignment), 0L, overflow, false, maxLines2, null, textStyle, composerImpl, textShift and 0x70, (textShift and 0x1c00) or 0x30, 22012)
    }
    val endRestartGroup = composerImpl.V()
    if (endRestartGroup != null) {
        // The restart passes the resolved values with bit 0 of changed set, which takes the
        // keep-as-passed path above.
        endRestartGroup.d = { restartComposer: androidx.compose.runtime.d, _: Int ->
            CoponaText(text, fontSize, textColor, fontWeight, resolvedModifier, textAlign, maxLines2, fontStyle2, lineHeight2, resolvedDecoration, maxChar2, restartComposer, changed or 1, changed1, defaults)
        }
    }
}

/**
 * Each of the six parameters owns a 3-bit group in changed. A group set by the caller is used as
 * is, and an empty one is filled by comparing against the last composition.
 */
fun TextWithIcon(
    modifier: androidx.compose.ui.d,
    text: String,
    clipRadius: Float,
    bgColor: Long,
    textColor: Long,
    iconId: Int,
    composer: androidx.compose.runtime.d,
    changed: Int
) {
    val composerImpl = composer.h(-1036993362)
    var changed2: Int
    if (changed and 0xe == 0) {
        changed2 = (if (composerImpl.I(modifier)) 4 else 2) or changed
    } else {
        changed2 = changed
    }
    if (changed and 0x70 == 0) {
        changed2 = changed2 or (if (composerImpl.I(text)) 32 else 16)
    }
    if (changed and 0x380 == 0) {
        changed2 = changed2 or (if (composerImpl.b(clipRadius)) 256 else 128)
    }
    if (changed and 0x1c00 == 0) {
        changed2 = changed2 or (if (composerImpl.e(bgColor)) 2048 else 1024)
    }
    if (changed and 0xe000 == 0) {
        changed2 = changed2 or (if (composerImpl.e(textColor)) 16384 else 8192)
    }
    val changed3 = if (changed and 0x70000 == 0) changed2 or (if (composerImpl.d(iconId)) 131072 else 65536) else changed2
    // Skips only when all six groups read unchanged and i() allows it.
    if (changed3 and 0x5b6db == 74898 && composerImpl.i()) {
        composerImpl.C()
    } else {
        val backgroundModifier = com.google.android.play.core.appupdate.d.q(n0.l(modifier,
                androidx.compose.foundation.shape.h.b(clipRadius)), bgColor)
        val paddedModifier = com.google.android.play.core.appupdate.d.m0(backgroundModifier, Dimens.paddingHorizontal, Dimens.paddingVertical)
        val verticalAlignment = androidx.compose.ui.a.a_2.l
        // Row layout emitted inline
        composerImpl.u(693286680)
        val measurePolicy = RowKt.a(e.b, verticalAlignment, composerImpl)
        composerImpl.u(-1323940314)
        val density = composerImpl.J(CompositionLocalsKt.e) as androidx.compose.ui.unit.b
        val direction = composerImpl.J(CompositionLocalsKt.k) as LayoutDirection
        val viewConfiguration = composerImpl.J(CompositionLocalsKt.o) as h1
        val factory = ComposeUiNode.Companion.b
        val content = LayoutKt.b(paddedModifier)
        // A composer whose b is not a c ends in a NullPointerException.
        if (composerImpl.b !is androidx.compose.runtime.c) {
            androidx.compose.animation.core.a.G()
            throw NullPointerException()
        }
        composerImpl.z()
        // When M is set a new node is created from factory; otherwise m() is called.
        if (composerImpl.M) {
            composerImpl.B(factory)
        } else {
            composerImpl.m()
        }
        composerImpl.y = false
        Updater.b(composerImpl, measurePolicy, ComposeUiNode.Companion.f)
        Updater.b(composerImpl, density, ComposeUiNode.Companion.e)
        Updater.b(composerImpl, direction, ComposeUiNode.Companion.g)
        ai.meson.ads.b.i(0, content, ai.meson.ads.d.b(composerImpl, viewConfiguration, ComposeUiNode.Companion.h, composerImpl), composerImpl, 2058660585,
                -678309503)
        val painter = h0.s(iconId, composerImpl)
        val iconModifier = SizeKt.p(androidx.compose.ui.d.b0_2, Dimens.iconSize)
        IconKt.a(painter, "drawable icons", iconModifier, androidx.compose.ui.graphics.t.n_3, composerImpl, 3512, 0)
        SpacerHorizontalAtom(Dimens.iconTextSpacing, composerImpl, 6)
        val fontSize = Dimens.iconTextFontSize
        val fontWeight = p.m
        // Text's group moves from 0x70 to 0xe and textColor's from 0xe000 to 0x380, while 0xc30
        // marks fontSize and fontWeight static. Defaults 2032 (0x7F0) mark modifier through
        // maxChar as not passed, so the false and zeros become centered text, one line and no
        // limit.
        CoponaText(text, fontSize, textColor, fontWeight, null, false, 0, 0, 0L, null, 0, composerImpl,
                ((changed3 shr 3) and 0xe) or 0xc30 or ((changed3 shr 6) and 0x380), 0, 2032)
        ai.meson.ads.c.i(composerImpl, false, false, true, false)
        composerImpl.S(false)
    }
    val endRestartGroup = composerImpl.V()
    if (endRestartGroup == null) {
        return
    }
    endRestartGroup.d = { restartComposer: androidx.compose.runtime.d, _: Int ->
        TextWithIcon(modifier, text, clipRadius, bgColor, textColor, iconId, restartComposer, changed or 1)
    }
}
