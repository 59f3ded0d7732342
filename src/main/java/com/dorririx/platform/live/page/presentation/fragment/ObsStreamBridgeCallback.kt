/*
 * Forwards each OBS toggle request received through ObsBridgeCallback, with its views and
 * visibility flag, unchanged to the owner fragment's toggleOBSView.
 */
package com.dorririx.platform.live.page.presentation.fragment

import com.dorririx.platform.live.utils.OBSTogglableViews
import com.dorririx.platform.live.web.ObsBridgeCallback

class ObsStreamBridgeCallback(private val owner: LivePageFragment) : ObsBridgeCallback {

    override fun onToggle(views: OBSTogglableViews, visible: Boolean) {
        owner.toggleOBSView(views, visible)
    }
}
