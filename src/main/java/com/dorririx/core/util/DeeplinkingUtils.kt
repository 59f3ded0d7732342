/*
 * Rewrites deep links that carry a redirectUrl parameter so they point at the domain chosen from
 * the feature registry. Failures are sent to the crash reporter. Other URLs pass through
 * unchanged, and null stays null.
 */
package com.dorririx.core.util

import android.net.Uri
import com.dorririx.core.di.CoreComponentHolder
import com.dorririx.core.feature_registry.di.FeatureRegistriesComponent
import com.dorririx.core.feature_registry.di.FeatureRegistriesComponentHolder
import com.dorririx.reporting_api.CrashReporter

class DeeplinkingUtils {
    companion object {
        /**
         * Resolved on first use; the non-null assertion throws if the component provider is null.
         */
        val crashReportingManager: CrashReporter by lazy { CoreComponentHolder.coreDelegate.componentProvider!!.invoke().getCrashReportingIntegrator() }

        // Rebuilds a link carrying a redirectUrl on the configured domain
        fun resolveRedirectUrl(url: String?): String? {
            if(url == null)
                return null

            val redirectPattern = "redirectUrl="
            if(url.contains(redirectPattern)){
                return try {
                    val registry = (FeatureRegistriesComponentHolder.instance.getFeatureRegistriesComponent()
                        as FeatureRegistriesComponent).domainRegistryProvider.get()
                    // The dynamic domain is used only when its feature is enabled and the value is
                    // non-null.
                    val domain = if (registry.dynamicDomainFeature.isEnabled()) {
                        registry.domainConfig.dynamicDomain ?: registry.domainConfig.defaultDomain
                    } else {
                        registry.domainConfig.defaultDomain
                    }
                    val finalUrl = "$domain${Uri.decode(url.split(redirectPattern)[1]).run {
                        substring(0, length)
                    }.run {
                        if(startsWith("https://")) {
                            split("https://")[1]
                        } else {
                            this
                        }
                    }}"
                    finalUrl
                } catch(e: Exception) {
                    // Any exception is reported and an empty string is returned instead of the
                    // input URL.
                    crashReportingManager.report(e)
                    ""
                }
            } else {
                return url
            }
        }
    }
}
