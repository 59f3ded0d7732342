/*
 * Supplies one shared composable lambda with a RowScope receiver, so it can serve as button
 * content; it renders the localized i_got_it label as centered white 12sp text in the primary
 * style.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.dorririx.composableRepository.TextStyles
import com.dorririx.vibeUi.StringResources

object `ComposableSingletons$StickyDeletedComposableKt` {
    /**
     * The color and fontSize passed here take precedence over the same values in the primary
     * style, because explicit Text parameters override the style.
     */
    @JvmField
    val iGotItButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringResources.i_got_it),
            color = Color.White,
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
            style = TextStyles.primary.textStyle
        )
    }
}
