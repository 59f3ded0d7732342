package glance.ui.sdk.view.compose

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * The UI SDK's Compose theme that its screens wrap their content in (ParentalControlActivity,
 * NudgeStyle): the Material theme with its default values.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    MaterialTheme(content = content)
}
