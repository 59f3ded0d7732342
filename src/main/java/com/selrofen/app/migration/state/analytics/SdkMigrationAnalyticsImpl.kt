/*
 * Reports a migration as an analytics event. When the Glance state manager is initialized, it
 * takes a snapshot of notification, content-count, personalization and session values plus the
 * migration names. It then sends that snapshot as an SdkEvent through the state manager's
 * analytics sink on the injected application scope. When the manager is not initialized, it logs
 * an error and sends nothing.
 */
package com.selrofen.app.migration.state.analytics

import com.selrofen.data.domain.MigrationType
import com.selrofen.data.domain.UserType
import com.selrofen.data.model.UserStateMigrationAnalyticsData
import com.selrofen.data.state.GlanceStateManager
import com.selrofen.data.store.PreferencesAppConfigStore
import com.selrofen.data.DataManager
import com.selrofen.data.ContentHandler
import com.selrofen.utils.Logger
import glance.internal.sdk.commons.util.EventExtrasConverter
import glance.sdk.analytics.eventbus.events.SdkEvent
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.reflect.o
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Singleton
class SdkMigrationAnalyticsImpl @Inject constructor(
    private val contentHandler: ContentHandler,
    private val appScope: CoroutineScope,
    private val preferencesAppConfigStore: PreferencesAppConfigStore,
    private val glanceStateManager: GlanceStateManager
) : MigrationAnalytics {

    override fun logMigration(
        migrationType: MigrationType,
        migrateFrom: UserType,
        migrateTo: UserType
    ) {
        if (glanceStateManager.isInitialized()) {
            val eventName: String
            // Only USER_TYPE_MIGRATION uses its own enum name as the event name, and every other
            // type shares one fixed name. The actual type still reaches the payload through
            // migrationType.name below.
            when (migrationType) {
                MigrationType.USER_TYPE_MIGRATION -> {
                    eventName = migrationType.name
                }
                else -> {
                    eventName = "realme_migration_type_2"
                }
            }
            val notificationsEnabled = o.l(preferencesAppConfigStore.isNotificationsEnabled)
            // These counts and flags are read on the calling thread before the launch, so the
            // event reflects state at the moment logMigration is called.
            val articleCount = contentHandler.contentCount()
            val adCount = contentHandler.adCount()
            val feedCount = contentHandler.feedCount()
            val articleShownCount = contentHandler.articleCount()
            val isFeedPersonalized = preferencesAppConfigStore.isPersonalized
            val sessionId = DataManager.get().sessionId
            // Arguments are positional, so their order must match the
            // UserStateMigrationAnalyticsData constructor.
            val notificationAnalyticsData = UserStateMigrationAnalyticsData(
                notificationsEnabled,
                articleCount,
                adCount,
                feedCount,
                articleShownCount,
                isFeedPersonalized,
                sessionId,
                migrationType.name,
                migrateFrom.name,
                migrateTo.name
            )
            // This is fire-and-forget: logMigration returns before the send happens, and a null
            // sink drops the event without any log.
            appScope.launch {
                glanceStateManager.analyticsSink()?.send(
                    SdkEvent(
                        eventName, extras = EventExtrasConverter.convert(
                            notificationAnalyticsData,
                            true
                        )
                    )
                )
            }
        } else {
            // Nothing is queued in this branch, so a migration logged before initialization is
            // never reported.
            Logger.e("RealmeMigrationAnalytics", "TypeMigrationTag Glance SDK not initialized inside RealmeMigrationAnalytics")
        }
    }
}
