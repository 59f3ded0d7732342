/*
 * Process-wide registry of SDK singletons. Each getter returns its component only when both the
 * content SDK and the app-install SDK report initialized, and throws IllegalArgumentException
 * otherwise, so callers must not call these before initialization. The fields are volatile, so a
 * value written by the initializing thread is visible to threads that read it.
 */
package glance.sdk;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import glance.appinstall.sdk.InstallManager;
import glance.content.sdk.AnalyticsCallbacks;
import glance.content.sdk.ContentRepository;
import glance.internal.appinstall.sdk.AppInstallManager;
import glance.internal.content.sdk.ContentHost;
import glance.internal.content.sdk.GlanceContentManager2;
import glance.internal.content.sdk.SdkComponent;
import glance.internal.content.sdk.analytics.SdkAnalyticsLogger;
import glance.sdk.analytics.eventbus.ContainerAppAnalyticsManager;
import glance.sdk.analytics.eventbus.EventDispatcher;

public final class GlanceSdkRegistry {
  public static volatile Context appContext;
  public static volatile GlanceController glanceSdk;
  public static volatile GlanceContentManager2 contentSdk;
  public static volatile ContentHost contentConfigRegistry;
  public static volatile SdkAnalyticsLogger contentSession;
  public static volatile AppInstallManager appInstallSdk;
  public static volatile InstallManager appInstallApi;
  public static volatile EventDispatcher gameEventBus;
  public static volatile ContainerAppAnalyticsManager analyticsEventBus;
  /**
   * Starts as FALSE when the class loads; startTime records that same moment in wall-clock
   * milliseconds.
   */
  public static final MutableLiveData<Boolean> initializedState;
  public static final long startTime;

  private GlanceSdkRegistry() {
  }

  public static GlanceControl getGlanceSdk() {
    if (isInitialized()) {
      // The GlanceController is handed out as a GlanceControl; callers such as GlanceAnalytics
      // cast it back.
      return glanceSdk;
    } else {
      throw new IllegalArgumentException("Glance SDK not initialized");
    }
  }

  public static AppInstallManager getAppInstallSdk() {
    if (isInitialized()) {
      return appInstallSdk;
    } else {
      throw new IllegalArgumentException("Glance SDK not initialized");
    }
  }

  public static AnalyticsCallbacks getContentSession() {
    if (isInitialized()) {
      return contentSession;
    } else {
      throw new IllegalArgumentException("Glance SDK not initialized");
    }
  }

  public static ContentRepository getContentManager() {
    if (isInitialized()) {
      // Returned as a ContentRepository; GlanceAnalytics casts it back to GlanceContentManager2 to
      // reach its glance repository.
      return contentSdk;
    } else {
      throw new IllegalArgumentException("Glance SDK not initialized");
    }
  }

  public static SdkComponent getConfigStore() {
    if (isInitialized()) {
      return contentConfigRegistry;
    } else {
      throw new IllegalArgumentException("Glance SDK not initialized");
    }
  }

  public static boolean isInitialized() {
    boolean initialized = false;
    // Both SDK flags are read together under the class lock, and either one being false makes the
    // whole registry report uninitialized.
    synchronized(GlanceSdkRegistry.class) {
      initialized = glance.content.sdk.GlanceContentSdk.isInitialized() && glance.appinstall.sdk.AppInstallSdk.isInitialized();
      return initialized;
    }
  }

  /**
   * Set to TRUE once GlanceSdk.initialize has run; observers wait on it while isInitialized() is
   * still false.
   */
  public static MutableLiveData<Boolean> getInitializedState() {
    return initializedState;
  }

  public static EventDispatcher getEventBus() {
    if (isInitialized()) {
      return gameEventBus;
    } else {
      throw new IllegalArgumentException("Glance SDK not initialized");
    }
  }

  /** The details the sdk_init event carries besides its duration: which SDKs are up. */
  public static String getSdkEventDetails() {
    // The JSON is built by hand, for example {"contentSdk":true,"appInstallSdk":false} when only
    // the content SDK is up.
    return "{\"contentSdk\":" + glance.content.sdk.GlanceContentSdk.isInitialized()
        + ",\"appInstallSdk\":" + glance.appinstall.sdk.AppInstallSdk.isInitialized() + "}";
  }

  static {
    initializedState = new MutableLiveData<>(Boolean.FALSE);
    startTime = System.currentTimeMillis();
  }
}
