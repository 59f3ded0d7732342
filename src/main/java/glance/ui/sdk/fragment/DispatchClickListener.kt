/*
 * Routes a click to one of two handlers chosen by kind, with the target and arguments held untyped
 * so one class serves both.
 */
package glance.ui.sdk.fragment

import android.view.View
import glance.content.sdk.model.GlanceCreator
import glance.ui.sdk.bubbles.models.BubbleGlance
import glance.ui.sdk.view.controller.impl.FollowBtnControllerImpl
import java.io.Serializable

class DispatchClickListener(
    val target: Any,
    val firstArg: Serializable,
    val secondArg: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Kind 0 goes to the install dialog, and every other value, such as 1, goes to the follow
        // controller. The casts below throw if the target or arguments do not match the chosen
        // kind.
        when (kind) {
            0 -> {
                val fragment = target as AppInstallRecursiveDialogFragment
                val action = firstArg as String
                val tag = secondArg as String
                fragment.onActionClicked(action, tag)
            }

            else -> {
                val controller = target as FollowBtnControllerImpl
                val creator = firstArg as GlanceCreator
                val glance = secondArg as BubbleGlance
                FollowBtnControllerImpl.onFollowClicked(controller, creator, glance)
            }
        }
    }
}
