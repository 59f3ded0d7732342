package com.dorririx.common.guestlogin.view

import android.content.Context
import android.content.SharedPreferences
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dorririx.common.baseui.GuestLoginRequirer
import com.dorririx.common.guestlogin2.LoginRequireAction
import com.dorririx.common.user.LoginUserConfig
import com.dorririx.common.utils.AppContextHolder
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The guest sign-in prompt of the live pages: a signed-in viewer's action runs at once; a guest is asked to sign in
 * (the host's sign-in stores the user in preferences `live_login`) and the action runs once a user is stored there.
 */
class GLBottomSheet(private val activity: FragmentActivity, private val requirer: GuestLoginRequirer?) {
    fun requireGuestLogin(action: LoginRequireAction, function: () -> Unit) {
        if (LoginUserConfig(AppContextHolder.context).currentUser() != null) {
            function()
            return
        }
        val prefs = AppContextHolder.context.getSharedPreferences("live_login", Context.MODE_PRIVATE)
        val dialog = BottomSheetDialog(activity)
        val signedIn = object : SharedPreferences.OnSharedPreferenceChangeListener {
            override fun onSharedPreferenceChanged(p: SharedPreferences, key: String?) {
                if (LoginUserConfig(AppContextHolder.context).currentUser() == null) return
                dialog.dismiss()
                function()
            }
        }
        dialog.setContentView(TextView(activity).apply {
            text = "Sign in to ${action.name}"
            setPadding(48, 48, 48, 48)
        })
        dialog.setOnDismissListener { prefs.unregisterOnSharedPreferenceChangeListener(signedIn) }
        prefs.registerOnSharedPreferenceChangeListener(signedIn)
        dialog.show()
    }
}
