package glance.ui.sdk.bubbles.views

import android.os.Bundle
import glance.ui.sdk.bubbles.models.BubbleGlance

/** The more-options sheet of glance (the overflow menu's), which reads it as its "bubble.glance" argument. */
fun MoreOptionsFragment.Companion.getInstance(glance: BubbleGlance): MoreOptionsFragment =
    MoreOptionsFragment().apply { arguments = Bundle().apply { putParcelable("bubble.glance", glance) } }
