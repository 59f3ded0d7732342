/*
 * Shows an error screen's action button. A full-size box pins a bordered text button to its bottom
 * center, and a tap on it calls the caller's handler. The button's text comes from the caller, or
 * from a string resource when none is given.
 */
package com.selrofen.feed.presentation.widgets

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.selrofen.composable.repository.compose.ComposeColors
import com.selrofen.feed.R

/** An error screen's action: a button ([label], else "Retry") at the bottom of the screen, which calls [onClick]. */
@Composable
fun ErrorActionWidget(label: String?, onClick: () -> Unit) {
    // Because the box takes all the space its parent offers, the button sits 12dp above the bottom
    // of that space. Where the parent is smaller than the screen, the button sits higher too.
    Box(Modifier.fillMaxSize().padding(bottom = 12.dp), contentAlignment = Alignment.BottomCenter) {
        // Only a null label falls back to the resource, so an empty label shows an empty button.
        // The clickable comes first, so the whole outlined, padded area takes taps, and the
        // padding sits inside the rounded border.
        Text(
            text = label ?: stringResource(R.string.feed_error_retry),
            modifier = Modifier.clickable(onClick = onClick)
                .border(BorderStroke(1.dp, ComposeColors.buttonBorder), RoundedCornerShape(20))
                .padding(horizontal = 24.dp, vertical = 9.dp),
            color = ComposeColors.buttonText,
            style = MaterialTheme.typography.h3,
        )
    }
}
