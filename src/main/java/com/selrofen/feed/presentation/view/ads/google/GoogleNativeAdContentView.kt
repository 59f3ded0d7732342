/*
 * Shows a Google native ad in Compose by hosting a NativeAdView in an AndroidView and driving it
 * with an AdRenderer looked up from Koin under the view data's scope name. The created view is
 * kept in a shared state holder. NativeAdFlowCollector rebinds that view on resume and unbinds it
 * on pause, and NativeAdViewDisposer destroys it when the composable leaves composition.
 */
package com.selrofen.feed.presentation.view.ads.google

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.selrofen.feed.domain.models.view.AdViewData
import com.selrofen.feed.presentation.commons.LocalWidgetViewLifecycleFlow
import com.google.android.gms.ads.nativead.NativeAdView
import glance.mobile.ads.core.google.AdRenderer
import glance.mobile.ads.core.google.GoogleNativeAdData
import kotlinx.coroutines.launch
import org.koin.compose.currentKoinScope
import org.koin.core.qualifier.named

@Composable
fun GoogleNativeAdContentView(
    modifier: Modifier,
    viewData: AdViewData
) {
    val context = LocalContext.current
    val qualifier = named(viewData.scopeName)
    val scope = currentKoinScope()
    // The renderer is resolved again only when the qualifier or the Koin scope changes.
    val adRenderer = remember(qualifier, scope) {
        scope.get<AdRenderer>(qualifier = qualifier)
    }
    val lifecycleFlow = LocalWidgetViewLifecycleFlow.current
    val dominantColor = remember { mutableStateOf<Int?>(null) }
    val nativeAdView = remember { mutableStateOf<NativeAdView?>(null) }
    // Ad content of any other type renders nothing and starts no effects.
    val nativeAdData = viewData.adContent as? GoogleNativeAdData ?: return
    LaunchedEffect(lifecycleFlow) {
        // Runs in a child coroutine so the color load does not hold up the lifecycle collection
        // below. The null check skips reloading once a color is set.
        if (dominantColor.value == null) launch {
            dominantColor.value = adRenderer.loadDominantColor(
                context,
                nativeAdData.nativeAd.mediaContent?.mainImage
            )
        }
        // With no lifecycle flow the effect does nothing more after starting the color load. A new
        // flow instance restarts the whole effect.
        lifecycleFlow?.collect(NativeAdFlowCollector(
            context = context,
            nativeAdView = nativeAdView,
            viewData = viewData,
            googleNativeAd = nativeAdData,
            adRenderer = adRenderer
        ))
    }


    AndroidView(
        factory = {
            NativeAdView(context).also { view ->
                nativeAdView.value = view
                adRenderer.bindAdView(
                    context,
                    viewData.isSponsored,
                    viewData.attribution,
                    nativeAdData.nativeAd,
                    view
                )
            }
        },
        onRelease = { },
        update = { view ->
            adRenderer.applyDominantColor(view, dominantColor.value)
        },
        modifier = modifier
    )

    // Keyed on Unit, so the view is destroyed only when this composable leaves composition.
    DisposableEffect(Unit) {
        NativeAdViewDisposer(nativeAdView)
    }
}
