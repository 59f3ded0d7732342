/*
 * Renders a feed item from a WelcomeModel as a padded, full-width column, with the greeting as a
 * heading above the subtitle in smaller body text.
 */
package com.selrofen.feed.presentation.widgets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.selrofen.feed.domain.models.WelcomeModel

@Composable
fun ArticleWidget(index: Int, widgetData: WelcomeModel, modifier: Modifier) {
    // Padding and full width are chained after the modifier passed in by the caller.
    Column(
        modifier = modifier
            .padding(24.dp)
            .fillMaxWidth()
    ) {
        // Four dp of bottom padding separate the heading from the subtitle below it.
        Text(
            text = widgetData.greeting,
            style = MaterialTheme.typography.h6,
            modifier = Modifier.padding(bottom = 4.dp)
        )
        Text(text = widgetData.subtitle, style = MaterialTheme.typography.body2)
    }
}
