/*
 * Content transport that serves glances from a local ContentCache rather than the network. prepare
 * calls updateSettings, which renames every cached glance with a DemoGlance_ prefix, adjusts its
 * network type, and hands it with its category ids to the registered callback before signalling
 * the end of the run. openStream maps prefixed ids back to cache paths to read pages. The callback
 * must be registered before prepare for glances to be delivered, and release detaches it.
 */
package glance.sdk;

import android.content.SharedPreferences;
import android.net.Uri;
import android.util.ArrayMap;

import glance.content.sdk.model.GlanceCategory;
import glance.content.sdk.model.GlanceContent;
import glance.content.sdk.model.GlanceContentHolder;
import glance.internal.content.sdk.RateLimiter;
import glance.internal.content.sdk.transport.ContentTransport;
import glance.internal.sdk.commons.Logger;
import glance.internal.sdk.commons.Preconditions;
import glance.internal.sdk.commons.RegionProvider;
import glance.internal.sdk.config.ConfigApi;
import glance.internal.sdk.config.ContentConfigStore;
import glance.ui.sdk.handler.AppMetaHandler;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public final class GlanceTransport implements ContentTransport {
  public final ContentCache contentStore;
  public final SharedPreferences preferences;
  public final boolean demoMode;
  public ContentTransport.ContentCallback listener;

  @Inject
  public GlanceTransport(ContentCache contentStore, SharedPreferences preferences, boolean demoMode) {
    this.contentStore = contentStore;
    this.preferences = preferences;
    this.demoMode = demoMode;
  }

  @Override
  public void registerCallback(ContentCallback listener) {
    this.listener = listener;
  }

  @Override
  public void fetchLiveInteractions(InteractionListener listener, IdsProvider idsProvider) {

  }

  @Override
  public void loadContent(AppMetaHandler.AppMetaCallback callback, String campaignId, ArrayMap packageToFcmToken) {

  }

  @Override
  public void updateSettings(Boolean aBoolean, RateLimiter rateLimiter, Integer lastGlanceChange) {
    Logger.verbose("fetchGlances()");
    // A lastGlanceChange of 1 or more skips the whole refresh; null (which prepare passes) or
    // anything below 1 lets it run.
    if (lastGlanceChange != null && lastGlanceChange >= 1) return;
    List<GlanceContentHolder> glanceContents = contentStore.snapshot();
    for (GlanceContentHolder glanceContentHolder : glanceContents) {
      // Categories are looked up with the original id, so this step must come before the id is
      // rewritten below.
      List<GlanceCategory> glanceCategories = contentStore.listCategories(glanceContentHolder.getId());
      final ArrayList<String> categoryList = new ArrayList<>();
      for (GlanceCategory category : glanceCategories) {
        categoryList.add(category.getId());
      }
      GlanceContent glanceContent = glanceContentHolder.getGlanceContent();
      // For example, cached id abc becomes DemoGlance_abc on both the content and its holder;
      // openStream strips the prefix off again.
      GlanceContent.setId(glanceContent, "DemoGlance_" + glanceContentHolder.getId());
      Preconditions.checkNotNull(glanceContent.getId(), "Glance id should not be null");
      GlanceContentHolder.updateId(glanceContentHolder, "DemoGlance_" + glanceContentHolder.getId());
      GlanceContentHolder.updateGlanceContent(glanceContentHolder, glanceContent);

      // Native video peeks (type 4) get their own network type
      if (glanceContentHolder.getGlanceContent().getPeek().getType() == 4) {
        if (glanceContentHolder.getUserNetworkType() >= 1 &&
                glanceContentHolder.getUserNetworkType() <= 3) {
          glanceContentHolder.setUserNetworkType(6);
        }
      } else {
        if (glanceContentHolder.getUserNetworkType() <= 0) {
          glanceContentHolder.setUserNetworkType(7);
        }
      }

      if (listener != null) {
        Preconditions.checkNotNull(glanceContentHolder.getId(), "Glance id should not be null");
        listener.handleGlance(glanceContentHolder, categoryList, isCached(glanceContentHolder.getId()));
      }
    }
    // Sent once after the loop, even when the cache is empty, so the listener receives
    // handleAction(true, false) on every run that is not skipped.
    if (listener != null) {
      listener.handleAction(true, false);
    }
  }

  @Override
  public boolean isCached(String id) {
    // True only in demo mode, and never for ids containing welcome_glance.
    return !(id.contains("welcome_glance")) && demoMode;
  }

  @Override
  public boolean isReady() {
    return true;
  }

  @Override
  public void initialize() {
    Logger.debug("initialize()");
  }

  @Override
  public void setRegionResolver(RegionProvider resolver) {

  }

  @Override
  public void prepare() {
    updateSettings(false, null, null);
  }

  @Override
  public void start() {
    Logger.debug("start()");
  }

  @Override
  public void stop() {
    Logger.debug("stop()");
  }

  @Override
  public void release() {
    // After release, updateSettings still walks the cache but delivers nothing.
    listener = null;
  }

  @Override
  public void clear() {
    preferences.edit().clear().apply();
    if(null != contentStore){
      contentStore.clear();
    }
  }

  @Override
  public InputStream openStream(String gid, int position, Uri uri) {
    Logger.debug("getOfflineAssetStream(%s, %s, %s)", gid, position, uri);
    try {
      // For example, DemoGlance_abc is read from glance/demo/abc; ids without the prefix are
      // passed to the cache as they are.
      if (gid.startsWith("DemoGlance_")) {
        gid = gid.replaceFirst("DemoGlance_", "");
        gid = "glance/demo/" + gid;
      }
      return contentStore.openPage(position, gid);
    } catch (Exception e) {
      Logger.logException(e, "GlanceId : %s", gid);
    }
    // Any failure in the lookup is logged and answered with a stream over an encoded empty string,
    // so callers get a stream instead of an exception.
    return new ByteArrayInputStream(Charset.forName("UTF-16").encode("").array());
  }

  @Override
  public void setConfigApi(ConfigApi configApi) {
  }

  @Override
  public void setContentConfigStore(ContentConfigStore contentConfigStore) {
  }

  @Override
  public void setPreferredNetworkType(int networkType) {
  }
}
