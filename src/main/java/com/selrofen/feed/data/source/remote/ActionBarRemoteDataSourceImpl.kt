/*
 * Requests action bar call-to-action data from a caller-supplied endpoint, attaching advertising,
 * app version, session and environment values. The request runs inside the inherited fetchData,
 * which takes the tracker and network monitor from the constructor.
 */
package com.selrofen.feed.data.source.remote

import com.selrofen.feed.data.network.NetworkMonitor
import com.selrofen.feed.data.source.base.BaseDataSource
import com.selrofen.feed.domain.tracker.ContentEventTracker
import com.selrofen.feed.utils.Result2
import glance.internal.sdk.commons.AdvertisingIdProvider
import glance.internal.sdk.commons.AppPreferences
import glance.internal.sdk.commons.EnvironmentProvider
import glance.internal.sdk.commons.util.AppInfoUtils
import glance.internal.sdk.transport.rest.api.model.ActionBarCtaResponse
import glance.sdk.online.feed.data.source.remote.OnlineFeedApi

/**
 * The tracker and network monitor go only to the base class; the other providers supply request
 * parameters.
 */
class ActionBarRemoteDataSourceImpl(
    private val remoteApi: OnlineFeedApi,
    private val deviceInfo: EnvironmentProvider,
    private val sessionProvider: AppPreferences,
    private val idProvider: AdvertisingIdProvider,
    tracker: ContentEventTracker,
    networkMonitor: NetworkMonitor
) : BaseDataSource<ActionBarCtaResponse>(tracker, networkMonitor), ActionBarRemoteDataSource{

    /**
     * The result comes from fetchData, which receives this failure label.
     */
    override suspend fun fetchCtaData(ctaEndPoint: String): Result2<ActionBarCtaResponse> =
        fetchData("action_widget_api_failed") {
            // Identifiers are read on each call, while the version code is a fixed literal.
            remoteApi.getActionBar(
                endPoint = ctaEndPoint,
                advertisingId = idProvider.getAdvertisingId(),
                appVersionName = AppInfoUtils.getAppVersionName(),
                appVersionCode = 93001,
                sessionId = sessionProvider.getSessionId(),
                appEnvironment = deviceInfo.getEnvironment()
            )
        }
}
