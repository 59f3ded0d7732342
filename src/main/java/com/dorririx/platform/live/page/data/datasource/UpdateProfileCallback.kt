package com.dorririx.platform.live.page.data.datasource

import android.util.Log
import com.dorririx.core.util.NetworkUtils
import org.json.JSONObject

/** The answer to a profile update ([body], `auth/updateprofile`): a failure is logged with what was sent. */
class UpdateProfileCallback(private val body: JSONObject) : NetworkUtils.NetworkCallback {
    override fun onSuccess(response: String?) {}

    override fun onError(error: NetworkUtils.NetworkException) {
        Log.w("UpdateProfile", "not saved (${error.code}): $body", error)
    }
}
