package glance.appinstall.ui.presentation.deeplink

import glance.appinstall.ui.analytics.CarouselPageChangeAction
import glance.appinstall.ui.analytics.ConfirmationScreenDismissSource

/** The user's answers on the confirmation. */
sealed class OciUserAction {
    /** Install now (true) or later (false). */
    class Allow(val allowed: Boolean) : OciUserAction()

    class CarouselPageChanged(val action: CarouselPageChangeAction) : OciUserAction()

    class Dismiss(val dismissSource: ConfirmationScreenDismissSource) : OciUserAction()
}
