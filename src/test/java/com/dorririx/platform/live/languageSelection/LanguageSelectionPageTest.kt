package com.dorririx.platform.live.languageSelection

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import com.dorririx.common.appinit.LanguageModel
import com.selrofen.feed.allNodes
import com.selrofen.feed.texts
import com.selrofen.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The live language prompt's page, given the languages as the live page hands them to its navigator (that page is not
 * built): English stays picked, a tap on another language picks it, Save hands the picked ones in list order, Skip English.
 */
@RunWith(RobolectricTestRunner::class)
class LanguageSelectionPageTest {
    @Test
    fun englishStaysPickedAndSaveHandsThePickedLanguages() {
        val en = LanguageModel("en", "English", "English")
        val hi = LanguageModel("hi", "Hindi", "हिन्दी")
        val ta = LanguageModel("ta", "Tamil", "தமிழ்")
        val saved = mutableListOf<List<LanguageModel>>()
        val skipped = mutableListOf<LanguageModel>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { LanguageSelectionPage(listOf(en, hi, ta), { skipped += it }, { saved += it }) }
        val root = activity.window.decorView
        waitFor { "Save" in texts(root) }

        // Taps in order: Skip, English, Hindi, Tamil, Save.
        val taps = { allNodes(root).mapNotNull { it.config.getOrNull(SemanticsActions.OnClick)?.action } }
        assertEquals(5, taps().size)
        taps()[1]()
        taps()[3]()
        taps()[4]()
        taps()[0]()
        assertEquals(listOf(listOf(en, ta)), saved)
        assertEquals(listOf(en), skipped)
    }
}
