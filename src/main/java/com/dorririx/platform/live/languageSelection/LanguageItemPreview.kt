/*
 * Preview that shows a single LanguageItem and keeps its own selection flag, so tapping the row in
 * the preview toggles the tick colour between white and gray.
 */
package com.dorririx.platform.live.languageSelection

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.tooling.preview.Preview

import com.dorririx.common.appinit.LanguageModel

@Preview
@Composable
private fun LanguageItemPreview() {
    val item = LanguageModel("en", "English", "English")
    // The item holds no state of its own; without writing the requested value back here, the
    // preview would never change on tap.
    var isSelected by remember { mutableStateOf(false) }
    LanguageItem(model = item, selected = isSelected, onLanguageSelected = { _, selected ->
        isSelected = selected
    })
}
