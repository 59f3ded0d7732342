/*
 * Shares the fragment's bubble glance, or a default one, tagged as webpeek.
 */
package glance.ui.sdk.bubbles.views.glance.fragments

suspend fun BaseWebPeekGlanceFragment.shareGlance(packageName: String) {
    val glanceObj = this.bubbleGlance ?: defaultBubbleGlance()
    shareBubbleGlance(glanceObj, packageName, "webpeek")
}
