/*
 * Reports a click to the install dialog fragment as the fixed action "cancel", along with the
 * optional tag.
 */
package glance.ui.sdk.fragment

import android.view.View

class AppInstallCancelClickListener(
    val fragment: AppInstallRecursiveDialogFragment,
    val tag: String?,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.onActionClicked("cancel", tag)
    }
}
