/*
 * Forwards a clicked profile's id straight to LiveNavigator.openProfile; unlike the other handlers
 * here, it holds the navigator directly.
 */
package com.dorririx.platform.live.page.presentation.viewlistener

import com.dorririx.platform.live.page.presentation.navigator.LiveNavigator

class ProfileClickedHandler(private val navigator: LiveNavigator): (String) -> Unit  {

    override fun invoke(id: String) {
        navigator.openProfile(id)
    }
}
