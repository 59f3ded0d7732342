package com.dorririx.vibeUi

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dorririx.lib_vibe_common_api.abstraction.MulticastInvitation

/** The host's invitation to join the stream, shown as a strip (its renderer's, where it has one) while request-to-join is on. */
@Composable
fun RequestToJoinCard(modifier: Modifier, invitation: MulticastInvitation) {
    if (!invitation.requestToJoinEnabled().collectAsState().value) return
    // The stream's request strip, where the vibe's scope made its renderer.
    invitation.renderer?.let { return RequestToJoinComposable(modifier, it) }
    Text(
        text = stringResource(R.string.vibe_request_to_join),
        color = Color.White,
        modifier = modifier
            .background(Color(0xFF3220FF), RoundedCornerShape(16.dp))
            .padding(horizontal = 16.dp, vertical = 8.dp)
    )
}
