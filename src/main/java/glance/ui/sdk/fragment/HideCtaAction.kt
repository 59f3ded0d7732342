/*
 * When invoked, hides the fragment's CTA view by calling hideCtaView.
 */
package glance.ui.sdk.fragment

class HideCtaAction(private val receiver: DynamicWebFragment) : () -> Unit {

    override fun invoke() {
        receiver.hideCtaView()
    }
}
