/*
 * Drives a login flow's UI through integer status codes held in loginStatus, and sends login nudge
 * outcomes to the app tracker. Activity results become a timed sequence of status codes on
 * viewModelScope, and the Bundle from an OK result is left in pendingResponse for observers to
 * read.
 */
package com.dorririx.core.guestlogin.viewmodels

import android.app.Activity
import android.os.Bundle
import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorririx.core.customInjections.roposotracker.DorririxTrackerWrapper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoginInterceptorViewModel : ViewModel() {
    // State code of the login flow observed by the UI; -1 is the initial state
    val loginStatus = MutableLiveData(-1)
    /**
     * Set just before status 105 is posted, so an observer reacting to 105 can read it; nothing
     * here clears it.
     */
    var pendingResponse: Bundle? = null

    fun onActivityResult(resultCode: Int, response: Bundle?) {
        viewModelScope.launch {
            // Each result first resets to -1 and pauses 200 ms; a resultCode other than OK or
            // CANCELED stops there, having emitted only -1.
            setLoginStatus(-1)
            delay(200)
            when (resultCode) {
                Activity.RESULT_OK -> {
                    setLoginStatus(109)
                    // setValue dispatches at once, so active observers see 109 and then 102 even
                    // though no delay separates them.
                    setLoginStatus(102)
                    delay(100)
                    pendingResponse = response
                    setLoginStatus(105)
                }
                Activity.RESULT_CANCELED -> {
                    setLoginStatus(102)
                    setLoginStatus(106)
                }
            }
        }
    }

    fun setLoginStatus(status: Int) {
        // Uses setValue, so callers must be on the main thread; the launched coroutines meet this
        // because viewModelScope runs on the main dispatcher.
        loginStatus.value = status
    }

    fun startDorririxLogin() {
        viewModelScope.launch {
            setLoginStatus(103)
        }
    }

    fun startTcLogin() {
        viewModelScope.launch {
            setLoginStatus(108)
        }
    }

    fun logLoginNudgeResult(loginActionStatus: String, loginActionSource: String?) {
        val props = ArrayMap<String, String?>().apply {
            put("login_action_source", loginActionSource)
            put("login_action_result", loginActionStatus)
        }
        DorririxTrackerWrapper.appTracker.trackEvent("login_nudge_result", props)
    }
}
