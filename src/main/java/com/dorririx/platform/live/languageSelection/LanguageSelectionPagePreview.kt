/*
 * Preview that feeds LanguageSelectionPage seven sample languages and prints the Skip and Save
 * callback results to standard output instead of navigating.
 */
package com.dorririx.platform.live.languageSelection

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.dorririx.common.appinit.LanguageModel

@Preview
@Composable
fun LanguageSelectionPagePreview() {
    // The "en" entry makes Skip work and starts checked. The other six start unchecked and can be
    // toggled.
    val languages = listOf(
        LanguageModel("en", "English", "English"),
        LanguageModel("hi", "Hindi", "हिंदी"),
        LanguageModel("te", "Telugu", "తెలుగు"),
        LanguageModel("ta", "Tamil", "தமிழ்"),
        LanguageModel("mr", "Marathi", "मराठी"),
        LanguageModel("kn", "Kannada", "ಕನ್ನಡ"),
        LanguageModel("bn", "Bengali", "বাংলা"),
    )
    // Save prints the checked subset in list order, which always starts with the "en" entry.
    com.dorririx.platform.live.languageSelection.LanguageSelectionPage(
        languages = languages,
        onSkipClicked = { println("->> onSkipClick : $it") },
        onSaveClicked = { println("->> onSaveClick : $it") }
    )
}
