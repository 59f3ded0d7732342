/*
 * Shows a modal bottom sheet with a guest-name input that opens fully expanded, has no
 * half-expanded stop and lifts with the keyboard. A submitted name is stored in the user session
 * and then passed to onSendClick from a coroutine. Any move toward Hidden calls onDismiss, so the
 * caller learns of the close before the sheet finishes hiding.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import com.dorririx.common.user.UserSession
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun GuestNameBottomSheetCompose(
    keyboardHeight: Int,
    onDismiss: () -> Unit,
    onSendClick: (String) -> Unit
) {
    // A negative target moves the sheet upward; a keyboardHeight of 300 animates translation to
    // -300 over 150 ms at constant speed, and 0 returns it to rest.
    val animatedOffsetState = animateFloatAsState(
        targetValue = -keyboardHeight.toFloat(),
        animationSpec = tween(durationMillis = 150, easing = LinearEasing)
    )

    val scope = rememberCoroutineScope()
    val modalBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Expanded,
        skipHalfExpanded = true,
        confirmStateChange = {
            if (it == ModalBottomSheetValue.Hidden) {
                // The lambda then returns true, so the sheet still hides after onDismiss runs
                // rather than the dismissal being vetoed.
                onDismiss()
            }
            true
        }
    )


    ModalBottomSheetLayout(
        sheetContent = {
            GuestUserNameComposable(
                modifier = Modifier.height(144.dp)
            ) { nameStr ->
                scope.launch {
                    // onSendClick runs in the same coroutine after this call returns, and the
                    // coroutine is cancelled if the composable leaves composition first.
                    UserSession.getInstance().updateGuestUserName(nameStr)
                    onSendClick(nameStr)
                }
            }
        },
        sheetState = modalBottomSheetState,
        modifier = Modifier
            .graphicsLayer {
                // Translation only shifts drawing, so each animation frame avoids remeasuring the
                // layout.
                translationY = animatedOffsetState.value
            },
        sheetBackgroundColor = Color.White,
        content = {},
        sheetShape = MaterialTheme.shapes.large.copy(
            topStart = CornerSize(12.dp),
            topEnd = CornerSize(12.dp)
        )
    )
}
