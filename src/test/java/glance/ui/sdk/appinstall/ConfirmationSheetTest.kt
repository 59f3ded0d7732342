/*
 * Drives the two-button install sheet in two ways. First it goes through the feed: it taps the
 * g-103 page's CTA and finds the sheet in the feed container's child fragment manager. Then it
 * builds ConfirmationOciFragmentV2 straight from a JSON AppMeta and shows it on the activity's own
 * fragment manager. The sheet's content is Compose, so its texts and click actions are read from
 * semantics trees under the dialog's decor view, not from view ids. One answers list records every
 * DismissListener callback in arrival order, so the last assertions check both what each sheet
 * answered and in which order.
 */
package glance.ui.sdk.appinstall

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.gson.Gson
import com.selrofen.AppStartTest
import com.selrofen.internet.R
import com.selrofen.waitFor
import glance.appinstall.ui.data.ConfirmationOciTemplate
import glance.appinstall.ui.presentation.model.toConfirmationScreenMeta
import glance.content.sdk.model.AppMeta
import glance.ui.sdk.openFeedAt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The install confirmation sheet (ConfirmationOciFragmentV2, template doubleCtaV1) over the highlights feed: the feed
 * page's swipe-up opens it for an app CTA whose campaign details name that template (the stand-in's g-103, on a Hindi
 * phone): it shows the app's details and its two buttons; "Install later" closes it with that answer, the back key
 * closes it unanswered.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["glance.ui.sdk.appinstall.c6sheet"], qualifiers = "hi-rIN")
class ConfirmationSheetTest : AppStartTest() {

    /**
     * Everything the directly built sheet renders comes from this JSON: the template id, size,
     * rating, download count and both CTA texts. Changing a key here changes the expected texts
     * below.
     */
    private val appMeta = Gson().fromJson("""{"appName":"Example Game","packageName":"com.example.game",
        "detailedInfo":{"templateId":"doubleCtaV1","sizeInMb":"25","rating":4.5,"downloadCount":"10M+","reviewCount":"1200",
        "installNowCta":{"visibleOnLs":true,"visibleOnUls":true,"text":"Install now"},
        "installLaterCta":{"visibleOnLs":true,"visibleOnUls":true,"text":"Install later"}}}""", AppMeta::class.java)

    /**
     * Collects the semantics nodes of every Compose root inside the sheet's dialog, depth first
     * with parents before children. It starts from the dialog's window because a DialogFragment's
     * content lives there, not in the activity's window. requireDialog throws until the dialog
     * exists, so this is only called after show.
     */
    private fun nodes(sheet: BaseOciFragment): List<SemanticsNode> {
        val nodes = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { nodes += n; n.children.forEach(::walk) }
        // Descends plain ViewGroups until it reaches a Compose host (RootForTest), then walks that
        // host's unmerged tree. Unmerged nodes keep each Text on its own node, which the "Install
        // later" lookup needs because it matches a clickable parent by its child's text.
        fun find(v: View) { if (v is RootForTest) walk(v.semanticsOwner.unmergedRootSemanticsNode) else if (v is ViewGroup) (0 until v.childCount).forEach { find(v.getChildAt(it)) } }
        find(sheet.requireDialog().window!!.decorView)
        return nodes
    }

    /**
     * Null for nodes without Text, so mapNotNull keeps only text nodes; a node with several Text
     * entries gives them joined with ", ".
     */
    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    @Test
    fun sheetShowsTheAppAndAnswers() {
        val feed = openFeedAt("g-103")
        // The page's app CTA tapped: its install delegate asks on the sheet first.
        waitFor { shadowOf(Looper.getMainLooper()).idle(); feed.findViewById<TextView>(R.id.cta_view)?.takeIf { it.hasOnClickListeners() } }
            .performClick()
        // shown over the feed's pages (the page's fragment manager, the feed container's)
        val pages = feed.supportFragmentManager.findFragmentById(R.id.bubbles_container)!!.childFragmentManager
        // Each pass idles the main looper and then looks up the sheet by its tag, the class name
        // plus the glance id. The as? cast keeps the result null, and the wait going, until a
        // BaseOciFragment is there.
        val asked = waitFor { shadowOf(Looper.getMainLooper()).idle(); pages.findFragmentByTag("ConfirmationOciFragmentV2g-103") as? BaseOciFragment }
        // Adding the fragment does not mean its Compose content has rendered. So this waits until
        // "Install later" appears and returns the full text list from that moment.
        val shown = waitFor { nodes(asked).mapNotNull { it.text() }.takeIf { "Install later" in it } }
        assertTrue(shown.toString(), shown.containsAll(listOf("Movie trailers", "4.5", "25", "10M+", "Install now")))
        // Closed before the directly built sheet is shown under the same tag on the activity's
        // fragment manager.
        asked.dismiss()

        // Holds a Boolean for each onResult and the string "dismissed" for each onDismiss, in the
        // order they arrive.
        val answers = mutableListOf<Any>()
        fun open(): ConfirmationOciFragmentV2 {
            // Turns the JSON's template id into the template the sheet is built with; the !! fails
            // the test if the details are missing.
            val template = ConfirmationOciTemplate.fromId(appMeta.appDetailedInfo!!.templateId)
            val sheet = ConfirmationOciFragmentV2.newInstance(template, appMeta.toConfirmationScreenMeta(feed), appMeta.packageName,
                "g-103", "imp-1", false, 0L).apply {
                dismissListener = object : BaseOciFragment.DismissListener {
                    override fun onDismiss() { answers += "dismissed" }
                    override fun onResult(result: Boolean) { answers += result }
                }
            }
            sheet.show(feed.supportFragmentManager, "ConfirmationOciFragmentV2g-103")
            return sheet
        }

        val sheet = open()
        val texts = waitFor { nodes(sheet).mapNotNull { it.text() }.takeIf { "Install later" in it } }
        assertTrue(texts.toString(), texts.containsAll(listOf("Example Game", "4.5", "25", "10M+", "Install now", "Install later")))
        // Takes the first clickable node that has a direct child reading "Install later" and
        // invokes its OnClick action directly, as a tap would. The !! fails the test if the action
        // has no handler.
        nodes(sheet).first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && n.children.any { it.text() == "Install later" } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { answers.isNotEmpty() }
        // The Install later button answers through onResult(true) alone; onDismiss is not called,
        // since answers holds exactly one entry.
        assertEquals(listOf<Any>(true), answers)
        // Answering also removes the sheet, so the tag is free for the second sheet.
        assertTrue(feed.supportFragmentManager.findFragmentByTag("ConfirmationOciFragmentV2g-103") == null)

        val again = open()
        waitFor { nodes(again).any { it.text() == "Install now" } }
        // Only the key-up event is sent. The sheet closes with onDismiss and no result, which
        // takes the list to two entries.
        again.requireDialog().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        waitFor { answers.size == 2 }
        assertEquals(listOf<Any>(true, "dismissed"), answers)
    }
}
