package glance.ui.sdk.view.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** A short message over a sheet's content (the language nudge's "You now follow ..."); an empty message shows nothing. */
@Composable
fun MessageText(modifier: Modifier, message: String) {
    if (message.isEmpty()) return
    Text(
        text = message,
        color = Color.White,
        fontSize = 14.sp,
        modifier = modifier
            .background(Color(0xE6333333), RoundedCornerShape(8.dp))
            .padding(horizontal = 16.dp, vertical = 10.dp)
    )
}
