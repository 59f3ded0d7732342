/*
 * Shows TopSectionLayout in the Compose tooling preview, with the languages menu title and the
 * default English language string as its description.
 */
package glance.ui.sdk.view.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import glance.ui.sdk.StringResources

@Preview
@Composable
private fun PreviewTopSectionLayout() {
    TopSectionLayout(
        title = stringResource(id = StringResources.glance_menu_title_languages),
        description = stringResource(id = StringResources.english_language_default),
    )
}
