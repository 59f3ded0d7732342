/*
 * Forwards a click to the install dialog fragment, passing the configured action string and its
 * optional tag.
 */
package glance.ui.sdk.fragment

import android.view.View

class AppInstallActionClickListener(
    val fragment: AppInstallRecursiveDialogFragment,
    val action: String,
    val tag: String?,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.onActionClicked(action, tag)
    }
}
