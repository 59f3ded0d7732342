/*
 * Dismisses the mix info dialog on click; the fragment must be a NewSettingsFragment or the cast
 * throws.
 */
package com.selrofen.app.ui

import android.view.View

class NewSettingsClickListener(
    @JvmField val fragment: NewBaseSettingFragment,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val settingsFragment = fragment as NewSettingsFragment
        settingsFragment.dismissMixInfoDialog()
    }
}
