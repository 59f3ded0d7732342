package glance.ui.sdk.view.controller.impl

import android.content.Intent
import android.view.View
import glance.ui.sdk.bubbles.models.BubbleGlance
import kotlin.jvm.internal.Ref

/**
 * The page's share control (ViewStubControllerImpl): a tap shares the glance's link (else its title) as text, to the
 * app whose icon the control shows ([appPackageName], when the config names one that is installed), else through the
 * system's chooser.
 */
class ShareClickListener(
    private val controller: ViewStubControllerImpl,
    private val glance: BubbleGlance,
    private val appPackageName: Ref.ObjectRef<String>,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val context = controller.context ?: return
        val text = glance.content?.shareUrl ?: glance.title.orEmpty()
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        val target = appPackageName.element?.let { intent.setPackage(it) } ?: Intent.createChooser(intent, null)
        context.startActivity(target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
