/*
 * Back-press callback, created disabled, that runs the fragment's back handling inside the block
 * passed to d.n(fragment).c.
 */
package glance.ui.sdk.activity.home

import androidx.activity.OnBackPressedCallback
import com.google.android.play.core.appupdate.d

class BackPressedCallback(
    private val fragment: ShopFragment
) : OnBackPressedCallback(false) {

    override fun handleOnBackPressed() {
        d.n(fragment).c {
            fragment.handleBackPress()
        }
    }
}
