/*
 * Exposes the activity's viewModel as a read-only property; each get reads the current value.
 */
package glance.ui.sdk.bubbles.views

import glance.ui.sdk.bubbles.viewmodels.BubbleViewModel
import kotlin.reflect.KProperty0

internal class BubblesActivityUpdateKeepScreenOnProperty(
    receiver: BubblesActivity,
) : KProperty0<BubbleViewModel> by receiver::viewModel
