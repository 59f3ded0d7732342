package com.selrofen.data.store

/** The app's own flags in its DataStore (build version, reactivation, user wallpaper, app start), as GlanceAppDataStoreImpl keeps them. */
interface BaseAdUnitDataSource {
    suspend fun setBuildVersionName(buildVersionName: String?)
    suspend fun getBuildVersionName(): String?
    suspend fun setReactivationEnabled(isEnabled: Boolean)
    suspend fun isReactivationEnabled(): Boolean
    fun getIsReactivationEnabledBlocking(): Boolean
    suspend fun setReactivationCoolOffTimeStamp(timeStamp: Long)
    suspend fun setUserWallpaper()
    suspend fun isUserWallpaper(): Boolean
    suspend fun resetAppStarted()
    suspend fun isAppStarted(): Boolean
    suspend fun setEnableOnRestart()
    suspend fun isEnableOnRestart(): Boolean
}
