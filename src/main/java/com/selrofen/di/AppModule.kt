/*
 * Dagger module that builds the app's shared objects: a preferences-backed config store, a file
 * asset store, the Room wallpaper database and its DAO, an HTTP client for the activation API, and
 * the wallpaper repository. Data flows between providers: the database yields the DAO, which joins
 * the config and asset stores to build the repository. The Retrofit builder and the resolved
 * cloud-control URL combine into the API client. Every provider except the URL one is scoped as a
 * singleton.
 */
package com.selrofen.di

import android.content.Context
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.selrofen.activation.api.ActivationApi
import com.selrofen.data.DataUtils
import com.selrofen.data.GlanceRepository
import com.selrofen.data.PersonalWallpaperHelper
import com.selrofen.data.store.AppConfigStore
import com.selrofen.data.store.GlanceDatabase
import com.selrofen.data.store.PreferenceStore
import com.selrofen.data.store.WallpaperDao
import dagger.Module
import dagger.Provides
import glance.internal.sdk.commons.AssetBlobStore
import glance.internal.sdk.commons.AssetStoreImpl
import java.io.File
import java.util.Optional
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import glance.internal.sdk.transport.rest.RestConfig
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

@Module
object AppModule {

    @Singleton
    @Provides
    fun provideAppConfigStore(appContext: Context): AppConfigStore =
        PreferenceStore(appContext.getSharedPreferences("com.selrofen.internet", Context.MODE_PRIVATE))

    @Singleton
    @Provides
    fun provideAssetBlobStore(appContext: Context): AssetBlobStore =
        AssetStoreImpl(File(appContext.filesDir, "glance_app_data").absoluteFile)

    @Singleton
    @Provides
    fun provideDatabase(appContext: Context) =
        Room.databaseBuilder(appContext, GlanceDatabase::class.java, "glance-wallpaper")
            .addMigrations(Migration1To2())
            .build()

    @Singleton
    @Provides
    fun provideActivationApiClient(
        builder: Retrofit.Builder,
        @Named("CLOUD_CONTROL_URL") url: String
    ): ActivationApi {
        // The URL is set on the injected builder object itself, before build, because Retrofit
        // will not build without a base URL.
        builder.baseUrl(url)
        val retrofit = builder.build()
        return retrofit.create(ActivationApi::class.java)
    }

    @Singleton
    @Provides
    fun provideRetrofitBuilder(): Retrofit.Builder {
        return Retrofit.Builder()
            .addConverterFactory(JacksonConverterFactory.create())
            .client(
                OkHttpClient.Builder()
                    .callTimeout(30, TimeUnit.SECONDS)
                    .build()
            )
    }

    @Singleton
    @Provides
    fun provideWallpaperDao(database: GlanceDatabase) = database.wallpaperDao()

    @Singleton
    @Provides
    fun provideWallpaperHelper(
        appContext: Context,
        wallpaperHelperOverride: Optional<GlanceRepository>,
        appConfigStore: AppConfigStore,
        assetBlobStore: AssetBlobStore,
        wallpaperDao: WallpaperDao
    ): GlanceRepository = if (wallpaperHelperOverride.isPresent) wallpaperHelperOverride.get()
          else PersonalWallpaperHelper(appContext, appConfigStore, assetBlobStore, wallpaperDao)

    @Provides
    @Named("CLOUD_CONTROL_URL")
    fun provideCloudControlUrl(appContext: Context): String {
        // The cloud-control setting (tests: the local stand-in), else the backend setting, takes precedence.
        System.getProperty("selrofen.cloudcontrol.url")?.let { return it }
        System.getProperty(RestConfig.BASE_URL_PROPERTY)?.let { return it }
        // Fills the host template: the oem placeholder becomes r, and the region placeholder
        // becomes the device region, or in when that is null; matching ignores case.
        return if ("realme".lowercase() == "realme") {
            "https://<oem>-<region>-appswitch.glance-cdn.com/".replace("<oem>", "r", true)
                .replace("<region>", DataUtils.getDeviceRegion(appContext) ?: "in", true)
        } else {
            if ("motorola".lowercase() == "realme") {
                "https://<oem>-<region>-appswitch.glance-cdn.com/".replace("<oem>", "r", true)
                    .replace("-<region>", "", true)
            } else {
                "https://<oem>-<region>-appswitch.glance-cdn.com/"
            }
        }
    }

    class Migration1To2 : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Rows that already exist get null in the new column.
            database.execSQL("ALTER TABLE 'wallpapers' ADD COLUMN 'source' TEXT")
        }
    }
}
