/*
 * Keeps one process-wide ContentInjector, which initialize creates on its first call and
 * getInjector returns afterwards. Once the injector exists, later initialize calls change nothing.
 * initialize must run first, because getInjector throws an AssertionError while no injector
 * exists.
 */
package glance.internal.content.sdk;

import android.content.Context;

import glance.sdk.feature_registry.FeatureRegistry;
import glance.internal.sdk.commons.StorageDirs;
import glance.internal.sdk.commons.UserIdStore;
import glance.internal.sdk.config.ConfigModule;

import java.io.InputStream;
import java.util.LinkedList;

public final class ContentInjectorHolder {
   /**
    * Marked volatile so that a thread reading it outside the lock sees the fully built injector
    * written inside the lock.
    */
   public static volatile ContentInjector injector;

   private ContentInjectorHolder() {
   }

   public static void initialize(DownloadSettings downloadSettings, Context context, StorageDirs storageDirs, ConfigModule configModule, LinkedList transports, FeatureRegistry featureRegistryService, InputStream configAssetInput, UserIdStore iUserIdStore) {
      // The outer check skips the lock once the injector is set. The inner check stops two racing
      // callers from each building an injector.
      if (injector == null) {
         synchronized (ContentInjectorHolder.class) {
            if (injector == null) {
               if (configModule == null) {
                  configModule = new ConfigModule();
               }
               injector = new ContentInjector(configModule, downloadSettings, context, storageDirs, transports, featureRegistryService, iUserIdStore);
            }
         }
      }
   }

   public static ContentInjector getInjector() {
      ContentInjector current = injector;
      if (current != null) {
         return current;
      } else {
         throw new AssertionError("Injector not initialized");
      }
   }
}
