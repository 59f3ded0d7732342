package com.dorririx.vibeUi.sticky.view

import androidx.compose.runtime.Composer
import androidx.constraintlayout.compose.ConstraintLayoutScope

class ConstraintLayoutContentLambda(layoutScope: ConstraintLayoutScope, private val changed:Int, private val content:Function2<Composer, Int, Unit>, private val changedInlined:Int):Function2<Composer, Int, Unit> {
    private lateinit var scope:ConstraintLayoutScope


    override fun invoke(composer: Composer, changedParam: Int) {
        // Skips to the end of the group when nothing changed and the composer may skip.
        if (((changedParam and 11) xor 2) != 0 || !composer.skipping) {
            // Shifting by 18 and masking with 14 forwards bits 19–21 of changedInlined as bits
            // 1–3.
            content.invoke(composer, (changedInlined shr 18) and 14)
        } else {
            composer.skipToGroupEnd()
        }
    }

}
