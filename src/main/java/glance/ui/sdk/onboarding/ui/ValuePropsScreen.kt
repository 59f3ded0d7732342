/*
 * Draws the value props' category names as a padded column of white texts, one per prop in list
 * order. Props whose category is null are skipped, and an empty list draws an empty column.
 */
package glance.ui.sdk.onboarding.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import glance.ui.sdk.onboarding.models.ValuePropContent

/** The value props' category names under the pager. */
@Composable
fun ValuePropsScreen(valueProps: List<ValuePropContent>) {
    Column(modifier = Modifier.padding(16.dp)) {
        valueProps.forEach { prop ->
            prop.g?.let { Text(text = it, color = Color.White) }
        }
    }
}
