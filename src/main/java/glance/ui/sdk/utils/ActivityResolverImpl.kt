package glance.ui.sdk.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import dagger.Lazy
import glance.render.sdk.config.ConfigValues
import glance.sdk.GlanceControl
import glance.sdk.feature_registry.FeatureRegistry
import glance.ui.sdk.bubbles.views.BubblesActivity
import glance.ui.sdk.bubbles.views.intro.HighlightsIntroActivity
import glance.ui.sdk.onboarding.activity.OnBoardingActivity
import javax.inject.Inject

class ActivityResolverImpl @Inject constructor(
    private val uiConfigStoreProvider : Lazy<ConfigValues>,
    private val glanceApi: GlanceControl
) : ActivityResolver  {

    /**
     * This is field-injected, so it must be set before launch; it is read only once the highlights
     * onboarding is done.
     */
    @Inject
    lateinit var featureRegistry: FeatureRegistry

    /**
     * The config is resolved on first use, not at construction.
     */
    private val uiConfigStore : ConfigValues by lazy {
        uiConfigStoreProvider.get()
    }

    override fun launch(context: Context, bundle: Bundle?, uri: Uri?) {
        var intent: Intent
        // Until the highlights onboarding is done this opens HighlightsIntroActivity. Otherwise it
        // opens onboarding when the flag is on, new onboarding may show and the user hasn't done
        // it, and BubblesActivity in all other cases.
        if(uiConfigStore.isHighlightsOnboardingDone())
        {
            if(featureRegistry.isOnboardingFlowEnabled.isEnabled && uiConfigStore.canShowNewOnboarding() && !uiConfigStore.isUserOnboardingDone())
            {
                intent = Intent(context, OnBoardingActivity::class.java)
                // NEW_TASK lets a non-Activity context start this. CLEAR_TOP reuses an existing
                // instance and drops activities above it.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                bundle?.let { intent.putExtras(it) }
                intent.data = uri
            }
            else
            {
                intent = Intent(context, BubblesActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                bundle?.let { intent.putExtras(it) }
                intent.data = uri
            }
        }
        else
        {
            intent = Intent(context, HighlightsIntroActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
            bundle?.let { intent.putExtras(it) }
            intent.data = uri
        }
        context.startActivity(intent)
    }
}
