/*
 * Wraps the Glance SDK's two API objects and guards the getters and setReferrer with
 * Analytics.isApiAvailable. When the API is unavailable, each guarded call logs and falls back:
 * null for the token and count, 0 for the content value, and no action for setReferrer.
 */
package com.selrofen.internet.service

import glance.internal.sdk.commons.Logger
import sdk.glance.Analytics

/**
 * Make an API calls to the Glance SDK library
 */
class GlanceApiService {
    companion object {

    }

    /**
     * Fetched only on first access, so the SDK is not asked for this API until a call that passed
     * the availability check needs it.
     */
    private val glanceApiValue by lazy { Analytics.getGlanceApi() }

    private val glanceContentApiValue by lazy { Analytics.getGlanceContentApi() }


    fun getToken(): String? {
        return if (Analytics.isApiAvailable()) {
            getGlanceApi().getToken()
        } else {
            Logger.e("getToken - impressions within grace period")
            null
        }
    }

    fun getContentValue(): Long {
        return if (Analytics.isApiAvailable()) {
            getGlanceContentApi().getContentValue()
        } else {
            Logger.e("getContentValue - impressions within grace period")
            0
        }
    }

    fun getCount(): Int? {
        return if (Analytics.isApiAvailable()) {
            getGlanceApi().getCount()
        } else {
            Logger.e("getCount - impressions within grace period")
            null
        }
    }

    fun setReferrer(referrer: String, append: Boolean) {
        if (Analytics.isApiAvailable()) {
            getGlanceApi().apply {
                // Appending first starts the API if it is not started; replacing calls the API's
                // own setReferrer without starting it.
                if (append) {
                    if (!isStarted()) {
                        start()
                    }
                    appendReferrer(referrer)
                } else {
                    setReferrer(referrer)
                }
            }
        } else {
            Logger.e("setReferrer - impressions within grace period")
            return
        }
    }

    private fun getGlanceApi() = glanceApiValue

    fun getGlanceContentApi() = glanceContentApiValue
}
