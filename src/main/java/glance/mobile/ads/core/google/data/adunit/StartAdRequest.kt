/*
 * Runs one ad request for a placement: it checks the unit config, reports the request, loads
 * through the loader for the unit's source, then acts on the loaded content by its holder type.
 * Native ads must pass a media and aspect-ratio check before they are published. Google and InMobi
 * banners are published without any check. A missing or disabled config, or a missing ad unit id,
 * ends the request early with an error AdLoadedEvent. Load failures are tracked, logged and passed
 * to handleFailure with retryOnFailure. The callbacks get the same AdMetadata instance that the
 * success path fills in.
 */
package glance.mobile.ads.core.google.data.adunit

import glance.mobile.ads.core.google.AdManagerBannerHolder
import glance.mobile.ads.core.google.AdManagerBannerResult
import glance.mobile.ads.core.google.GoogleNativeAdData
import glance.mobile.ads.core.google.InMobiBannerHolder
import glance.mobile.ads.core.google.NativeAdHolder
import glance.mobile.ads.core.google.buildAdInfo
import glance.mobile.ads.core.google.getMediationAdapter
import glance.mobile.ads.core.google.hasVideoContent
import glance.mobile.ads.core.inmobi.InMobiAdContent
import glance.mobile.ads.core.models.AdEvent2
import glance.mobile.ads.core.models.AdLoadError
import glance.mobile.ads.core.models.AdLoadException
import glance.mobile.ads.core.models.AdMetadata
import glance.mobile.ads.core.models.AdRequest
import glance.mobile.ads.core.models.AdTrigger
import glance.mobile.ads.core.models.AdUnitConfig
import glance.mobile.ads.model.AdFormat
import glance.mobile.ads.model.AdPlacement

/**
 * As an extension, it uses the requestor's logger, analytics, loaders, emit and publish. It
 * returns nothing, so every outcome is reported through events, analytics, publish or
 * handleFailure.
 */
internal suspend fun AdUnitRequestor.startAdRequest(
    placement: AdPlacement,
    adUnitConfig: AdUnitConfig?,
    trigger: AdTrigger,
    requestParams: AdRequest,
    retryOnFailure: Boolean,
) {
    // A null config and a disabled one both emit AdLoadErrorType. handleFailure runs only when a
    // config exists.
    if (adUnitConfig == null || !adUnitConfig.enabled) {
        logger.logPlacement(placement, adUnitConfig?.sourceEntry)
        val error = AdLoadError.AdLoadErrorType
        emit(AdEvent2.AdLoadedEvent(error, adUnitConfig?.sourceEntry))
        // Retry is passed as false here, whatever retryOnFailure says.
        adUnitConfig?.let { handleFailure(it, AdLoadException(null, error.message), false) }
        return
    }

    val adUnitId = adUnitConfig.sourceEntry.adUnitId
    // Both null and an empty id count as missing. Unlike the disabled case, handleFailure is not
    // called here, so no retry follows.
    if (adUnitId.isNullOrEmpty()) {
        logger.handleMissingAdUnit(placement)
        val error = AdLoadError.AdLoadErrorCode
        emit(AdEvent2.AdLoadedEvent(error, adUnitConfig.sourceEntry))
        return
    }

    val source = adUnitConfig.sourceEntry.source
    // The request is logged and AdRequestedEvent is emitted before loading starts, so both happen
    // even when the load later fails.
    logger.recordRequest(placement, adUnitConfig.sourceEntry)

    emit(AdEvent2.AdRequestedEvent(adUnitConfig.sourceEntry))
    // Resolved once and reused in every analytics call and published result below.
    val sourceName = sourceNames.nameOf(source)
    analytics.trackRequest(
        requestTime = requestParams.timestamp,
        source = source,
        attempt = requestParams.attempt,
        sourceName = sourceName,
        trigger = trigger.reason,
        placement = placement.name,
        adUnitId = adUnitId,
        requestId = requestParams.token,
    )

    val loader = sourceLoaders.loaderFor(source)
    val params = paramsBuilder.buildParams(placement, adUnitId, requestParams)

    // Starts empty and is shared with the callbacks. Format and adapter are set only on success,
    // so after a failure it stays empty.
    val metadata = AdMetadata()
    val callbacks = AdRequestCallbacks(
        scope = this,
        placement = placement,
        sourceEntry = adUnitConfig.sourceEntry,
        sourceName = sourceName,
        metadata = metadata,
    )
    // The outcome is handled only through onSuccess and onFailure. Each of the two branches ends
    // the request.
    val result = loader.load(context, adUnitConfig.placementDetails, params, adUnitId, callbacks)

    result
        .onSuccess { content ->
            if (content is NativeAdHolder) {
                val ad = content.nativeAd
                val format = AdFormat.Native
                val placementName = placement.name
                val adInfo = ad.buildAdInfo()
                val mediationAd = ad.getMediationAdapter()
                // This runs before the validity check, so an ad that is rejected is still tracked
                // as loaded and then tracked again as invalid.
                analytics.trackLoaded(
                    requestTime = requestParams.timestamp,
                    format = format,
                    source = adUnitConfig.sourceEntry.source,
                    sourceName = sourceName,
                    placement = placementName,
                    adapterClassName = adInfo,
                    adUnitId = adUnitConfig.sourceEntry.adUnitId,
                    requestId = requestParams.token,
                    mediationAd = mediationAd,
                )
                metadata.format = format
                metadata.mediationAdapter = ad.getMediationAdapter()
                val display = adUnitConfig.displaySettings

                // A native ad is only used if its media type and aspect ratio fit the display settings.
                val allowedMedia = display.allowsAnyMedia || !ad.hasVideoContent()
                // Example: with maxAspectRatio 1.5, media at 1.78 fails and media at 1.0 passes. A
                // null maximum, or an ad with no media content, passes. Separately, a video ad
                // fails unless allowsAnyMedia is set.
                val withinAspectRatio = ad.mediaContent
                    ?.let { media ->
                        display.maxAspectRatio == null ||
                            media.aspectRatio <= display.maxAspectRatio
                    } ?: true
                val isValid = allowedMedia && withinAspectRatio
                logger.logCandidate(placement, adUnitConfig.sourceEntry, adInfo, isValid)
                if (isValid) {
                    publish(
                        GoogleNativeAdData(
                            sourceName = sourceName,
                            nativeAd = ad,
                            cta = adUnitConfig.ctaConfig,
                            sourceEntry = adUnitConfig.sourceEntry,
                            timeout = adUnitConfig.timeout,
                        ),
                    )
                } else {
                    analytics.trackInvalid(
                        requestTime = requestParams.timestamp,
                        format = format,
                        source = adUnitConfig.sourceEntry.source,
                        sourceName = sourceName,
                        placement = placementName,
                        invalidReason = "ad_invalid",
                        adapterClassName = ad.buildAdInfo(),
                        adUnitId = adUnitConfig.sourceEntry.adUnitId,
                        requestId = requestParams.token,
                        mediationAd = ad.getMediationAdapter(),
                    )
                    // A rejected native ad is destroyed and never published. onNativeAdRejected is
                    // called only after the destroy.
                    ad.destroy()
                    onNativeAdRejected()
                }
            } else if (content is AdManagerBannerHolder) {
                val view = content.bannerView
                val bannerAdFormat = AdFormat.Banner
                // Banners report through reportAdMetadata instead of trackLoaded. The adapter name
                // is null when the banner has no responseInfo.
                reportAdMetadata(
                    sourceName,
                    bannerAdFormat,
                    placement,
                    adUnitConfig,
                    requestParams,
                    mediationAdapter = view.responseInfo?.mediationAdapterClassName,
                )
                metadata.format = bannerAdFormat
                metadata.mediationAdapter = view.responseInfo?.mediationAdapterClassName
                // There is no concept of valid or invalid banner ads.
                // It is what it is - either an instance exists or not.
                logger.logCandidate(placement, adUnitConfig.sourceEntry, null, true)
                publish(
                    AdManagerBannerResult(
                        sourceName = sourceName,
                        cta = adUnitConfig.ctaConfig,
                        sourceEntry = adUnitConfig.sourceEntry,
                        bannerView = view,
                        timeout = adUnitConfig.timeout,
                    ),
                )
            } else if (content is InMobiBannerHolder) {
                val holder = content
                val bannerAdFormat = AdFormat.Banner
                // No mediation adapter is passed for InMobi, and metadata.mediationAdapter is left
                // unset in this branch.
                reportAdMetadata(
                    sourceName = sourceName,
                    format = bannerAdFormat,
                    placement = placement,
                    adUnitConfig = adUnitConfig,
                    requestParams = requestParams,
                )
                metadata.format = bannerAdFormat
                // There is no concept of valid or invalid banner ads.
                // It is what it is - either an instance exists or not.
                logger.logCandidate(placement, adUnitConfig.sourceEntry, null, true)
                // Unlike the other two results, InMobiAdContent gets no timeout from the config.
                publish(
                    InMobiAdContent(
                        sourceName = sourceName,
                        cta = adUnitConfig.ctaConfig,
                        sourceEntry = adUnitConfig.sourceEntry,
                        banner = holder.banner,
                    ),
                )
            }
        }
        .onFailure { error ->
            val loadException = error as AdLoadException
            // The cast above requires the loader to fail only with AdLoadException. Any other
            // throwable makes the cast itself throw, so none of these steps run.
            analytics.trackError(
                requestTime = requestParams.timestamp,
                source = adUnitConfig.sourceEntry.source,
                code = loadException.code,
                sourceName = sourceName,
                placement = placement.name,
                message = loadException.message,
                adUnitId = adUnitConfig.sourceEntry.adUnitId,
                requestId = requestParams.token,
            )
            logger.logFailure(placement, adUnitConfig.sourceEntry, loadException)
            // This is the only path where the caller's retryOnFailure reaches handleFailure.
            handleFailure(adUnitConfig, loadException, retryOnFailure)
        }
}
