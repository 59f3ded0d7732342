/*
 * Opens the billboard open-mode screen when invoked with its args, acting as a function value of
 * type (BillboardOpenModeArgs) -> Unit.
 */
package com.dorririx.platform.live.page.presentation.viewlistener

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dorririx.platform.live.billboard.data.models.BillboardOpenModeArgs
import com.dorririx.platform.live.billboard.presentation.BillboardOpenModeFragment

class BillboardClickListener(
    private val livePageViewListener: LiveNavigationViewListener
) : (BillboardOpenModeArgs) -> Unit {
    override fun invoke(it: BillboardOpenModeArgs) {
        val fragment: Fragment = BillboardOpenModeFragment()
        // The args travel as a Parcelable under the key "args" in the new fragment's arguments
        // Bundle, set before the fragment is added.
        fragment.arguments = Bundle().apply { putParcelable("args", it) }
        livePageViewListener.livePageNavigator.addFragment(fragment, null)
    }
}
