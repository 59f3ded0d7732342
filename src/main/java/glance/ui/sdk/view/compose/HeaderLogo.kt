package glance.ui.sdk.view.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The Glance logo at the head of the SDK's Compose screens (FollowCreatorsScreen); placeholder art: one plain shape. */
@Composable
fun HeaderLogo(modifier: Modifier = Modifier) {
    Box(modifier.padding(start = 24.dp).size(width = 72.dp, height = 24.dp).background(ComposeColors.highlight, RoundedCornerShape(4.dp)))
}
