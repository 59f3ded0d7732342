/*
 * Closes the navigation view by calling its dismiss when this no-argument function is invoked.
 */
package com.dorririx.platform.live.page.presentation.viewlistener

import com.dorririx.platform.live.page.presentation.fragment.NavigationView

class CrossClickListener(private val navigationView: NavigationView): Function0<Unit> {
    override fun invoke() {
        navigationView.dismiss()
    }
}
