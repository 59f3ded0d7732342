/*
 * Dagger module offering one singleton asset store whose directory sits under the configured
 * storage root.
 */
package glance.internal.appinstall.sdk.di;

import dagger.Module;
import dagger.Provides;

import glance.internal.sdk.commons.AssetBlobStore;
import glance.internal.sdk.commons.AssetStoreImpl;
import glance.internal.sdk.commons.StorageDirs;

import java.io.File;

import javax.inject.Singleton;

@Module
public final class ApkAssetsModule {

    /**
     * Must be assigned before the store is first provided; while it is null, provideApkAssets
     * throws on reading rootDir.
     */
    public StorageDirs storageConfig;

    @Provides
    @Singleton
    public AssetBlobStore provideApkAssets(){
        // Resolves to glance_sdk/apk_assets under storageConfig.rootDir.
        File apkDir = new File(storageConfig.rootDir, "glance_sdk/apk_assets");
        return new AssetStoreImpl(apkDir);
    }
}
