package com.dorririx.common.guestlogin.view

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dorririx.common.guestlogin2.FollowLoginData
import com.dorririx.common.user.UserSession
import com.dorririx.core.guestlogin.data.GuestLoginRequest
import com.dorririx.core.guestlogin.viewmodels.LoginInterceptorViewModel

/**
 * Runs an action that needs a signed-in user: at once when someone is signed in, else after the activity's login
 * flow ([LoginInterceptorViewModel]) reports a login (status 105); a cancelled login (106) drops it.
 */
class LoginInterceptorOwner(private val activity: FragmentActivity) {
    fun interceptWithLogin(request: GuestLoginRequest, action: () -> Unit) {
        if (UserSession.getInstance().userId != null) {
            action()
            return
        }
        val viewModel = ViewModelProvider(activity)[LoginInterceptorViewModel::class.java]
        viewModel.setLoginStatus(-1)
        viewModel.loginStatus.observe(activity, object : Observer<Int> {
            override fun onChanged(value: Int) {
                if (value != 105 && value != 106) return
                viewModel.loginStatus.removeObserver(this)
                viewModel.logLoginNudgeResult(if (value == 105) "success" else "cancelled", request.source)
                if (value == 105) action()
            }
        })
        viewModel.startDorririxLogin()
    }

    /** A guest's follow ([data]) waits for the sign-in as any other gated action. */
    fun interceptLogin(data: FollowLoginData, action: () -> Unit) = interceptWithLogin(GuestLoginRequest("follow"), action)
}
