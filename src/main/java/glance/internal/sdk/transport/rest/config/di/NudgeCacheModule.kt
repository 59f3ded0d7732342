/*
 * Supplies Dagger with nudge and upgrade-nudge objects, each resting on a DAO from the Room
 * database obtained through the application context. The two chains are layered in opposite ways:
 * the upgrade repository wraps the upgrade storage, while the nudge storage wraps the nudge
 * repository.
 */
package glance.internal.sdk.transport.rest.config.di

import android.content.Context
import dagger.Module
import dagger.Provides
import glance.internal.content.sdk.nudge.DefaultNudgeRepository
import glance.internal.content.sdk.nudge.NudgeRepository
import glance.internal.content.sdk.nudge.NudgeStorage
import glance.internal.content.sdk.nudge.RoomNudgeStorage
import glance.internal.content.sdk.nudge.upgrade.DefaultUpgradeNudgeRepository
import glance.internal.content.sdk.nudge.upgrade.RoomUpgradeNudgeStorage
import glance.internal.content.sdk.nudge.upgrade.UpgradeNudgeHelper
import glance.internal.content.sdk.nudge.upgrade.UpgradeNudgeRepository
import glance.internal.content.sdk.store.GlanceRoomDB

@Module
class NudgeCacheModule(private val appContext: Context) {

    /**
     * Calls the storage provider directly, so each repository gets its own newly built storage.
     */
    @Provides
    fun provideUpgradeNudgeRepository(): UpgradeNudgeRepository =
        DefaultUpgradeNudgeRepository(provideUpgradeNudgeStorage())

    @Provides
    fun provideUpgradeNudgeStorage(): UpgradeNudgeHelper =
        RoomUpgradeNudgeStorage(GlanceRoomDB.getInstance(appContext).upgradeNudgeDao())

    /**
     * Built on a new repository each time, not on a shared instance.
     */
    @Provides
    fun provideNudgeStorage(): NudgeStorage = RoomNudgeStorage(provideNudgeRepository())

    @Provides
    fun provideNudgeRepository(): NudgeRepository =
        DefaultNudgeRepository(GlanceRoomDB.getInstance(appContext).nudgeDao())
}
