/*
 * Puts the container into tray mode by hiding the logo layout found inside the root layout, and
 * shows the language button only when the feed view model allows it.
 */
package glance.ui.sdk.feed.presentation

import android.view.View
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import glance.render.sdk.extensions.setGone
import glance.render.sdk.extensions.setVisible
import glance.ui.sdk.ViewIds

internal suspend fun GlanceContainerFragment.applyTrayMode(rootView: View) {
    (rootView.findViewById<ConstraintLayout>(ViewIds.rootLayout).findViewById<View>(ViewIds.glance_logo_layout))?.setGone()
    if (feedViewModel.shouldShowLanguageAction())
        rootView.findViewById<ImageButton>(ViewIds.action_language)?.setVisible()
}
