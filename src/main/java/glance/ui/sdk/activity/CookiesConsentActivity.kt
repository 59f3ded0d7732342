/*
 * Hosts the cookies-consent fragment in a bottom-sheet container on a lock-screen activity and
 * reports an invalid-session event on creation. When the compliance feature is on, back presses
 * are swallowed unless the intent's "source" extra is exactly "setting".
 */
package glance.ui.sdk.activity

import android.os.Bundle
import glance.internal.content.sdk.nudge.upgrade.SessionMode
import glance.sdk.feature_registry.FeatureRegistry
import glance.sdk.feature_registry.FeatureOptionsKt
import glance.ui.sdk.LayoutIds
import glance.ui.sdk.SdkInjector
import glance.ui.sdk.ViewIds
import glance.ui.sdk.fragment.CookiesConsentDialogFragment
import com.selrofen.di.FeatureRegistryProvider
import javax.inject.Inject

class CookiesConsentActivity : LockScreenActivity() {
    /**
     * Overwritten in onCreate from FeatureRegistryProvider, so onBackPressed relies on onCreate
     * having run.
     */
    @Inject
    lateinit var featureRegistry: FeatureRegistry
    lateinit var cookiesConsentDialogFragment: CookiesConsentDialogFragment

    /**
     * With the feature enabled, source "setting" continues to super, while a null intent or any
     * other source returns; with it disabled, every press continues.
     */
    override fun onBackPressed() {
        // When the feature is enabled, back is only allowed if opened from settings
        if (featureRegistry.cookiesDpdaComplianceEnabled.isEnabled &&
            (intent == null || "setting" != intent.getStringExtra("source"))
        ) {
            return
        }
        super.onBackPressed()
        // Runs after the default back handling, so the fragment sees the press only when it was
        // not swallowed above.
        cookiesConsentDialogFragment.handleBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_cookies_consent)
        featureRegistry = FeatureRegistryProvider.provideFeatureRegistry(SdkInjector.getInjector().renderConfig)
        cookiesConsentDialogFragment = CookiesConsentDialogFragment()
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // Needs the layout set above, because the fragment goes into its bottom_sheet_container;
        // it is added with no tag.
        transaction.add(
            ViewIds.bottom_sheet_container,
            cookiesConsentDialogFragment,
            null as String?
        )
        transaction.commit()
        // Sends SessionMode.INVALID's type as an int option under this event key on every
        // creation.
        featureRegistry.applyEvent(
            "glance.global.nudge.session.valid",
            FeatureOptionsKt.toIntOption(SessionMode.INVALID.type)
        )
    }
}
