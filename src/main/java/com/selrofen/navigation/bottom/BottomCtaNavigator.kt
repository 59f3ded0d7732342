package com.selrofen.navigation.bottom

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.selrofen.home.domain.models.Cta

/** Opens where a tap on the home screen's bottom CTA leads. */
interface BottomCtaNavigator {
    suspend fun navigate(activity: Activity, ctaData: Cta.BottomCta)
}

/** The CTA's link opens as the phone opens it (this app first for its own links). */
class BottomCtaNavigatorImpl : BottomCtaNavigator {
    override suspend fun navigate(activity: Activity, ctaData: Cta.BottomCta) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(ctaData.url)))
    }
}
