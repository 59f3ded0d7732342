package glance.sdk

import glance.internal.sdk.commons.UserIdStore
import glance.sdk.analytics.eventbus.di.AnalyticsComponentHolder

/** What the SDK reports about itself (GlanceController.sdkInfo): the user and this run's analytics session. */
class SdkInfo(private val userIdStore: UserIdStore) {
    val userId: String get() = userIdStore.getUserId()

    /** One id per SDK run, from the analytics component's session id generator. */
    val sessionId: String by lazy { AnalyticsComponentHolder.getComponent().sessionIdGenerator.generateRandomId() }
}
