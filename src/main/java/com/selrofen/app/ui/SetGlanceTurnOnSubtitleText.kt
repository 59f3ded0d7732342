/*
 * Shows the global Glance subtitle string when the consent flow is enabled, otherwise defers to
 * callSuperSubtitleText.
 */
package com.selrofen.app.ui

import com.selrofen.StringResources

private fun NewSettingsFragment.setGlanceTurnOnSubtitleText() {
    if (sharedViewModel.isConsentFlowEnabled()) {
        // A missing binding or view makes this a no-op.
        binding?.glanceSubtitleView?.text = getString(StringResources.settings_glance_sub_title_global)
    } else {
        callSuperSubtitleText()
    }
}
