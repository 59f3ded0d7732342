package com.dorririx.vibeUi.sticky.view

import androidx.compose.runtime.Composer
import com.dorririx.lib_vibe_common_api.abstraction.interactions.InteractionUser
import com.dorririx.vibeUi.sticky.view.style.StickyStyle

internal class HeaderComposableLambda(private val style:StickyStyle, private val stickyUser: InteractionUser, private val postedTime:Long?, private val isMineSticky:Boolean, private val isLevelGreaterThanThree:Boolean, private val changed: Int):Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedParam: Int) {
        // The argument order differs from the constructor: changed and composer come first.
        // changedParam is ignored, and bit 0 of changed is always set.
        HeaderComposable(
            changed or 1
            ,composer,stickyUser,style,postedTime,isMineSticky,isLevelGreaterThanThree
        )
    }

}
