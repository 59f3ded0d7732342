package glance.ui.sdk.bubbles.views

import glance.ui.sdk.bubbles.viewmodels.BubbleViewModel
import kotlin.reflect.KMutableProperty0

/**
 * Reads and writes go straight to the activity's viewModel property.
 */
private class BubblesActivityUpdateKeepScreenOnProperty(
    receiver: BubblesActivity,
) : KMutableProperty0<BubbleViewModel> by receiver::viewModel
