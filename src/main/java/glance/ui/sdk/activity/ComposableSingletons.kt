/*
 * Nests the parental view in a full-size Surface inside AppTheme through a chain of composable
 * lambdas, with the outermost one, themedParentalControl, as the entry point. Each layer passes
 * the next lambda as its content, so only the outer value has to be handed to a host. Separately,
 * it provides a label for a row-based button slot.
 */
package glance.ui.sdk.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import glance.ui.sdk.StringResources
import glance.ui.sdk.view.compose.AppTheme

// The parental screen's composable lambdas (the Compose compiler's own singletons of
// ParentalControlActivity.kt take the class name ComposableSingletons$ParentalControlActivityKt).
val parentalControlScreen: @Composable () -> Unit = {
    ParentalView()
}
val themedSurface: @Composable () -> Unit = {
    Surface(Modifier.fillMaxSize(), content = parentalControlScreen)
}
/**
 * Outermost layer, so invoking it shows AppTheme, then Surface, then ParentalView.
 */
val themedParentalControl: @Composable () -> Unit = {
    AppTheme(content = themedSurface)
}
/**
 * Takes RowScope as its receiver, so it fits a Row-style content slot such as a button's; the
 * padding sits inside the text's own bounds.
 */
val parentalButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(StringResources.parental_activity_button_text),
        Modifier.padding(4.dp),
        color = Color.White,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.subtitle1
    )
}
