/*
 * Provides one shared composable lambda with a RowScope receiver, so it can serve as button
 * content; it shows the localized okay_got_it label as white 12sp text in the primary style.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.dorririx.composableRepository.TextStyles
import com.dorririx.vibeUi.StringResources

object `ComposableSingletons$StopWordErrorComposableKt` {
    /**
     * No textAlign is set here, unlike the i_got_it label, so alignment comes from the style or
     * the Text default.
     */
    @JvmField
    val okayGotItButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringResources.okay_got_it),
            color = Color.White,
            fontSize = 12.sp,
            style = TextStyles.primary.textStyle
        )
    }
}
