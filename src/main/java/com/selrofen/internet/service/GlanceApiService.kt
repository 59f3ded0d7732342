package com.selrofen.internet.service

import app.common.core.log.DebugLog
import sdk.glance.Analytics

/**
 * Make an API calls to the Glance SDK library
 */
class GlanceApiService {
    companion object {

    }

    /**
     * Fetched lazily, so the SDK objects are requested only on first use, not at construction.
     */
    private val glanceApi by lazy { Analytics.getGlanceApi() }

    private val glanceContentApi by lazy { Analytics.getGlanceContentApi() }


    /**
     * Every call first checks isApiAvailable. While the API is unavailable, the SDK is not
     * touched: this returns null, getCount returns null and getContentValue returns 0.
     */
    fun getToken(): String? {
        return if (Analytics.isApiAvailable()) {
            getGlanceApi().getToken()
        } else {
            DebugLog.e("getToken - impressions within grace period")
            null
        }
    }

    fun getContentValue(): Long {
        return if (Analytics.isApiAvailable()) {
            getGlanceContentApi().getContentValue()
        } else {
            DebugLog.e("getContentValue - impressions within grace period")
            0
        }
    }

    fun getCount(): Int? {
        return if (Analytics.isApiAvailable()) {
            getGlanceApi().getCount()
        } else {
            DebugLog.e("getCount - impressions within grace period")
            null
        }
    }

    /**
     * With append, the SDK session is started if needed and the referrer is added. Without it, the
     * referrer is replaced and nothing is started. When the API is unavailable, the call is
     * dropped.
     */
    fun setReferrer(referrer: String, append: Boolean) {
        if (Analytics.isApiAvailable()) {
            getGlanceApi().apply {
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
            DebugLog.e("setReferrer - impressions within grace period")
            return
        }
    }

    private fun getGlanceApi() = glanceApi

    private fun getGlanceContentApi() = glanceContentApi
}
