/*
 * Restart callback for ContentComposable: it keeps the arguments of one call and, when run with a
 * composer, calls ContentComposable again with those same values.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.compose.runtime.Composer
import com.dorririx.common.extentions.LottieExt
import com.dorririx.lib_vibe_common_api.abstraction.interactions.StickyText
import com.dorririx.vibeUi.sticky.view.style.ActivityItem
import com.dorririx.vibeUi.sticky.view.style.StickyStyle

/**
 * changed, changed1 and defaultFlags are flag words from the original call, kept separate from the
 * content arguments.
 */
internal class ContentComposableLambda(private val type: ActivityItem, private val style: StickyStyle, private val stickyMedia: StickyText,private val isStickyDeletionEnabled:Boolean, private val isLevelGreaterThanZero:Boolean, private val isLevelGreaterThanOne:Boolean, private val isLevelGreaterThanTwo:Boolean, private val mapImpressionEvent:Map<String, String>, private val deleteCommentVisibility:(Boolean) -> Unit, private val isDeleteCommentVisible:Boolean, private val lottieExt: LottieExt, private val isPopular:Boolean, private val onDeleteClick: () -> Unit, private val changed:Int, private val changed1:Int, private val defaultFlags:Int):Function2<Composer, Int, Unit> {
    /**
     * changedParam is ignored; the stored changed flags get their lowest bit set, while changed1
     * and defaultFlags pass through unchanged.
     */
    override fun invoke(composer: Composer, changedParam: Int) {
        ContentComposable(
            type,style,stickyMedia,isStickyDeletionEnabled,isLevelGreaterThanZero,isLevelGreaterThanOne,isLevelGreaterThanTwo,mapImpressionEvent,deleteCommentVisibility,isDeleteCommentVisible,lottieExt,isPopular,onDeleteClick,composer,changed or 1,changed1,defaultFlags
        )
    }

}
