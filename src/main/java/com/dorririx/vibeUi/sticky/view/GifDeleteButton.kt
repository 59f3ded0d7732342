/*
 * Composes the gif with a delete icon over it inside the given scope. It opens a layout node whose
 * measure value comes from BoxKt.c and whose content is LayoutKt.b of the aligned modifier. Inside
 * the node, it passes gifUrl to gifImageAtom and then composes localResourceImageAtom with the
 * sticky delete drawable. That drawable is made clickable through rippleFreeClickable with a
 * DeleteClickAction cached in the composer. The changed-flag test is the same as in the other
 * content functions.
 */
package com.dorririx.vibeUi.sticky.view

import ai.meson.core.y0
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.h
import androidx.compose.foundation.layout.i
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.h1
import androidx.compose.ui.unit.LayoutDirection
import com.dorririx.composableRepository.gifImageAtom
import com.dorririx.composableRepository.localResourceImageAtom
import com.dorririx.composableRepository.rippleFreeClickable
import com.dorririx.vibeUi.DrawableResources

internal class GifDeleteButton(
    private val gifUrl: String,
    private val onDeleteClick: () -> Unit,
    private val dirty: Int
) : Function3<i, androidx.compose.runtime.d, Int, Unit> {
    override fun invoke(scope: i, composer: androidx.compose.runtime.d, changed: Int) {
        var currentChanged = changed
        if ((changed and 14) == 0) {
            currentChanged = changed or if (composer.I(scope)) 4 else 2
        }
        // Skipped to composer.C() only when the mask-91 bits equal 18 and composer.i() is true.
        if ((currentChanged and 91) != 18 || !composer.i()) {
            ComposerKt.a
            val contentModifier = scope.g(androidx.compose.ui.d.b0_2, androidx.compose.ui.a.a_2.f)
            val url = gifUrl
            val deleteClick = onDeleteClick
            composer.u(733328855)
            val measurePolicy = BoxKt.c(
                androidx.compose.ui.a.a_2.b,
                false,
                composer
            )
            composer.u(-1323940314)
            // These three values are read once here and written into the node below, with
            // viewConfiguration going in through the c.b call.
            val density = composer.J(CompositionLocalsKt.e) as androidx.compose.ui.unit.b
            val direction = composer.J(CompositionLocalsKt.k) as LayoutDirection
            val viewConfiguration = composer.J(CompositionLocalsKt.o) as h1
            val factory: Function0<ComposeUiNode> = ComposeUiNode.Companion.b
            val impl: ComposableLambdaImpl = LayoutKt.b(contentModifier)
            // If composer.j() is not an androidx.compose.runtime.c,
            // androidx.compose.animation.core.a.G() is called before the node is started.
            if (composer.j() !is androidx.compose.runtime.c<*>) {
                androidx.compose.animation.core.a.G()
            }
            composer.z()
            // composer.f() chooses between composer.B(factory) and composer.m(); the factory is
            // used only in the first branch.
            if (composer.f()) {
                composer.B(factory)
            } else {
                composer.m()
            }
            composer.A()
            // Each Updater.b pairs one value with its own ComposeUiNode.Companion member, in the
            // order measurePolicy, density, direction.
            Updater.b(
                composer,
                measurePolicy,
                ComposeUiNode.Companion.f
            )
            Updater.b(
                composer,
                density,
                ComposeUiNode.Companion.e
            )
            Updater.b(
                composer,
                direction,
                ComposeUiNode.Companion.g
            )
            // Passes impl along with the result of the c.b call that pairs viewConfiguration with
            // ComposeUiNode.Companion.h.
            y0.i(
                0,
                impl,
                ai.meson.ads.c.b(composer, viewConfiguration, ComposeUiNode.Companion.h, composer),
                composer,
                2058660585,
                -2137368960
            )
            // Both child modifiers are aligned through boxScope from h.a_4, not through the outer
            // scope.
            val boxScope = h.a_4
            val centeredModifier = boxScope.g(
                SizeKt.g(androidx.compose.ui.d.b0_2),
                androidx.compose.ui.a.a_2.f
            )
            // The gif modifier applies SizeKt.g and alignment a_2.f, then d.p0 with 13f, 13f, 13f,
            // 0f and 8.
            val imageModifier =
                com.google.android.play.core.appupdate.d.p0(
                    centeredModifier,
                    13f,
                    13f,
                    13f,
                    0f,
                    8
                )
            gifImageAtom(
                384,
                8,
                composer,
                imageModifier,
                androidx.compose.ui.layout.c.a.d_3,
                url,
                null
            )
            val ic_sticky_gif_delete = DrawableResources.ic_sticky_gif_delete
            // The delete icon gets its own modifier, aligned at a_2.d and sized by SizeKt.p with
            // 28f.
            val deleteModifier = SizeKt.p(
                boxScope.g(androidx.compose.ui.d.b0_2, androidx.compose.ui.a.a_2.d),
                28f
            )
            // A new DeleteClickAction is built and stored only when deleteClickChanged is true or
            // the slot holds androidx.compose.runtime.d.a.b. Recomposing with the same callback
            // therefore reuses the stored action object.
            composer.u(1157296644)
            val deleteClickChanged = composer.I(deleteClick)
            var remembered: Any? = composer.v()
            if (deleteClickChanged || remembered == androidx.compose.runtime.d.a.b) {
                remembered = DeleteClickAction(deleteClick)
                composer.n(remembered)
            }
            composer.H()
            // Passes the string "delete" along with the drawable and the clickable modifier.
            localResourceImageAtom(
                rippleFreeClickable(
                    deleteModifier,
                    true,
                    remembered as () -> Unit
                ),
                ic_sticky_gif_delete,
                "delete",
                null,
                null,
                composer,
                384,
                24
            )
            // Runs last, after both children have been composed.
            ai.meson.ads.d.i(composer)
        } else {
            composer.C()
        }
    }
}
