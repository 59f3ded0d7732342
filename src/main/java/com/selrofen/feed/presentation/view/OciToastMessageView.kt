/*
 * Shows a timed toast for OciEvent.ShowToast events. OciToastMessage collects the view model's
 * event flow and passes ShowToast events to ToastMessageCollector, which writes a ToastModel into
 * shared remembered state. A non-null value composes ToastMessage, which hides itself after a
 * delay and then calls onDismiss to clear that state.
 */
package com.selrofen.feed.presentation.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.selrofen.composable.repository.compose.ColorTokens
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import glance.appinstall.feed.model.OciEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import org.koin.androidx.compose.koinViewModel

@Composable
internal fun OciToastMessage() {
    val feedViewModel = koinViewModel<FeedViewModel>()
    val context = LocalContext.current
    // Shared with the collector. Null means no toast is shown, and each new model replaces the
    // current one.
    val toastMessage = remember { mutableStateOf<ToastModel?>(null) }
    LaunchedEffect(Unit) {
        feedViewModel.ociEventFlow()
            .filter { it is OciEvent.ShowToast }
            .collect(ToastMessageCollector(context, toastMessage))
    }

    // If one non-null model replaces another, ToastMessage stays in composition, so its timer and
    // visibility flag are not reset.
    toastMessage.value?.let { toast ->
        ToastMessage(toast = toast, onDismiss = { toastMessage.value = null })
    }
}

@Composable
private fun ToastMessage(
    modifier: Modifier = Modifier,
    toast: ToastModel,
    durationMillis: Long = 3000L,
    containerEndColor: Color = ColorTokens.toastContainerEnd,
    containerStartColor: Color = ColorTokens.toastContainerStart,
    onDismiss: () -> Unit
) {
    // Local to each ToastMessage instance, so a toast entering composition starts visible.
    var toastVisible by remember { mutableStateOf(true) }

    //Dismiss toast after a short duration
    LaunchedEffect(key1 = "init") {
        delay(durationMillis)
        toastVisible = false
    }

    AnimatedVisibility(
        visible = toastVisible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        ToastContent(modifier = modifier, toast = toast, startColor = containerStartColor, endColor = containerEndColor)
    }

    // Once hidden, the parent's state is cleared, which removes this composable so the next toast
    // gets a fresh flag and timer.
    if (!toastVisible) {
        onDismiss()
    }
}
