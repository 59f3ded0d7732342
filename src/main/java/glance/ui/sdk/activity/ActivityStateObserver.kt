/*
 * Routes a LiveData value to one of two screen updates chosen by the integer kind. Kind 0 treats
 * the target as a DiagnosticActivity and the value as a String shown in the description text. Any
 * other kind treats the target as a BubblesActivity and the value as a Boolean that switches the
 * pager to the "menu" tab. The casts are not checked when the observer is built, so the kind must
 * match both the activity and the value type.
 */
package glance.ui.sdk.activity

import androidx.lifecycle.Observer
import glance.render.sdk.extensions.setVisible
import glance.ui.sdk.ColorIds
import glance.ui.sdk.bubbles.views.BubblesActivity

/**
 * An [Observer] shared by [LockScreenActivity] subclasses; [kind] selects the handling.
 *
 * @param T: The type of the notification the observer is listening for.
 */
class ActivityStateObserver<T>(private val target: LockScreenActivity, private val kind: Int): Observer<T> {
    override fun onChanged(t: T) {
        when (kind) {
            0 -> {
                // These bare casts smart-cast target and t for the rest of the branch; a
                // mismatched kind fails here with ClassCastException before any view is touched.
                target as DiagnosticActivity
                t as String
                target.hideLoading()
                target.binding.descriptionText.text = t
                target.binding.glanceDetailsContainer.setVisible()
            }
            else -> {
                target as BubblesActivity
                t as Boolean
                if(t){
                    val menuIndex = target.tabInfoProvider.getTabIndex("menu")
                    // getTabIndex returns -1 when there is no menu tab, and the size check skips
                    // an index past the pages, e.g. index 3 with 3 pages; a true value then
                    // changes nothing.
                    if(menuIndex != -1 && menuIndex < target.pages.size){
                        target.binding.viewPager?.setCurrentItem(menuIndex, false)
                        target.bottomBarBackgroundClient.value.setBottomBarBackground(ColorIds.navigation_bg)
                        target.viewModel.tabSelectedState.value = false
                    }
                }
            }
        }
    }
}
