/*
 * Declares what the content manager offers beyond ContentRepository and ExtraComponent. This
 * covers setting or applying ribbon, content and local-notification configuration, choosing a
 * preferred network type and fetching ad config. It also covers exposing stored ids, glance info
 * and content, queueing app-meta requests with a callback, and resetting or shutting down. The
 * interface holds no state or logic of its own.
 */
package glance.internal.content.sdk;

import android.util.ArrayMap;

import glance.content.sdk.ContentRepository;
import glance.content.sdk.model.AdConfigResult;
import glance.content.sdk.model.GlanceContent;
import glance.content.sdk.model.GlanceInfo;
import glance.internal.content.sdk.model.GlanceDetailedInfo;
import glance.internal.sdk.commons.ExtraComponent;
import glance.internal.sdk.config.ContentConfig;
import glance.internal.sdk.config.LocalNotificationConfig;
import glance.internal.sdk.config.RibbonConfig;
import glance.ui.sdk.handler.AppMetaHandler;

import java.util.List;

public interface GlanceContentManager extends ContentRepository, ExtraComponent {
   void applyRibbonConfig(RibbonConfig ribbonConfig);

   AdConfigResult fetchAdConfig(Boolean flag);

   GlanceInfo getGlanceInfo();

   List<String> getStoredIds();

   void queueRequest(AppMetaHandler.AppMetaCallback callback, String requestId, ArrayMap params);

   void reset();

   void setContentConfig(ContentConfig contentConfig);

   void setLocalNotificationConfig(LocalNotificationConfig localNotificationConfig);

   void setPreferredNetworkType(int networkType);

   void setRibbonConfig(RibbonConfig ribbonConfig);

   void shutdown();

   GlanceDetailedInfo getDetailedInfo();

   GlanceContent getContent();

   int getPreferredNetworkType();
}
