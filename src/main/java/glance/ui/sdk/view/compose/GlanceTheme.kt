package glance.ui.sdk.view.compose

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

/**
 * The Glance Compose theme that the SDK's Compose screens wrap their content in (FollowedCreatorsActivity,
 * ConfirmationOciFragmentV2): the Material colours of the phone's light or dark mode.
 */
@Composable
fun GlanceTheme(content: @Composable () -> Unit) {
    MaterialTheme(colors = if (isSystemInDarkTheme()) darkColors() else lightColors(), content = content)
}
