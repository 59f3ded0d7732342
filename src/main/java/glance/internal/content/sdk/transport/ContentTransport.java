/*
 * Declares the transport that fetches glance content and live interactions and opens cached media
 * streams. A caller registers a ContentCallback, which receives each glance with its category ids,
 * each deletion and each action result. fetchLiveInteractions takes an IdsProvider for pending ids
 * and an InteractionListener for the loaded interactions and their meta. Config, region and
 * network preference arrive through setters, while prepare, isReady and release bracket its use.
 */
package glance.internal.content.sdk.transport;

import android.net.Uri;
import android.util.ArrayMap;

import glance.content.sdk.model.GlanceContentHolder;
import glance.content.sdk.model.GlanceInteraction;
import glance.content.sdk.model.LiveInteractionMeta;
import glance.internal.content.sdk.RateLimiter;
import glance.internal.sdk.commons.ExtraComponent;
import glance.internal.sdk.commons.RegionProvider;
import glance.internal.sdk.config.ConfigApi;
import glance.internal.sdk.config.ContentConfigStore;
import glance.ui.sdk.handler.AppMetaHandler;

import java.io.InputStream;
import java.util.List;

public interface ContentTransport extends ExtraComponent {

  /**
   * Receives what a content fetch brings: each glance with its category ids, glances the backend
   * dropped, and the end of a pass. ContentListener declares no methods.
   */
  interface ContentCallback {
    void handleGlance(GlanceContentHolder holder, List<String> categoryIds, boolean cached);

    void onDeleteGlance(String glanceId);

    void handleAction(boolean added, boolean fromBackend);
  }

  interface ContentListener {
  }

  interface IdsProvider {
    List<String> getPendingIds();
  }

  interface InteractionListener {
    void onInteractionsLoaded(List<GlanceInteraction> liveInteractions,
                              LiveInteractionMeta meta);
  }

  void updateSettings(Boolean useSwipeSimulation, RateLimiter rateLimiter, Integer maxRetry);

  void setPreferredNetworkType(int networkType);

  void setRegionResolver(RegionProvider regionProvider);

  /**
   * prepare throws a checked Exception, so every caller must catch or declare it.
   */
  void prepare() throws Exception;

  void setConfigApi(ConfigApi configApi);

  void fetchLiveInteractions(InteractionListener listener, IdsProvider idsProvider);

  void clear();

  boolean isReady();

  boolean isCached(String contentId);

  void release();

  InputStream openStream(String cacheDirName, int cacheSizeMb, Uri uri);

  /**
   * The meta argument is a raw ArrayMap, so its key and value types are unchecked.
   */
  void loadContent(AppMetaHandler.AppMetaCallback callback, String url, ArrayMap meta);

  void registerCallback(final ContentCallback callback);

  void setContentConfigStore(ContentConfigStore contentConfigStore);
}
