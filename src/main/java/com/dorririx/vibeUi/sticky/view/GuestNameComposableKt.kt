/*
 * Provides one shared composable lambda with a RowScope receiver, so it can serve as button
 * content; it renders the localized save label in white using the primary text style.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.dorririx.composableRepository.TextStyles
import com.dorririx.vibeUi.StringResources

object `ComposableSingletons$GuestNameComposableKt` {
    @JvmField
    val saveButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringResources.save),
            color = Color.White,
            style = TextStyles.primary.textStyle
        )
    }
}
