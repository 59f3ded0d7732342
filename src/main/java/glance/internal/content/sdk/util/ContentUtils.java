package glance.internal.content.sdk.util;

import android.graphics.Point;

import glance.content.sdk.model.GlanceContent;
import glance.content.sdk.model.GlanceContentHolder;
import glance.content.sdk.model.SupportedImageSize;
import glance.internal.content.sdk.appinstall.AppInstallHelper;
import glance.internal.content.sdk.store.room.glance.entity.GlanceEntity;
import glance.internal.sdk.commons.Logger;
import glance.internal.sdk.config.ConfigApi;

import java.util.ArrayList;

public final class ContentUtils {
  private ContentUtils() {
  }

  /**
   * The holder's glance content and its image must be non-null, since both are dereferenced. Daily
   * and weekly caps stay null when the holder has no frequency caps.
   */
  public static GlanceEntity createGlanceEntity(GlanceContentHolder contentHolder, boolean isActive) {
    Logger.debug("createGlanceEntry(%s, %s)", contentHolder, isActive);
    Integer daily = null;
    Integer weekly = null;
    Boolean isGlanceBubble = contentHolder.getGlanceContent().getGlanceBubbleDetails() != null;
    if (contentHolder.getFrequencyCaps() != null) {
      daily = contentHolder.getFrequencyCaps().getDaily();
      weekly = contentHolder.getFrequencyCaps().getWeekly();
    }
    // GlanceEntity is built from positional arguments, so this order must match its constructor
    // exactly. An empty GlanceContent fills the second slot, and the holder's content goes in
    // later. The creation time is taken from the clock at this moment.
    return new GlanceEntity(
        contentHolder.getId(),
        new GlanceContent(),
        contentHolder.getStartTime(),
        contentHolder.getEndTime(),
        contentHolder.getCreatedAt(),
        0L,
        0,
        -1,
        contentHolder.getPriority(),
        contentHolder.getGlanceContent().getImage().getId(),
        contentHolder.getGlanceContent().getGlanceType(),
        isActive,
        contentHolder.getStickinessCount(),
        contentHolder.getRenderProperty(),
        daily,
        weekly,
        null,
        null,
        null,
        null,
        contentHolder.getLanguageId(),
        null,
        null,
        null,
        null,
        contentHolder.getScoreLockScreen(),
        contentHolder.getScoreBinge(),
        contentHolder.getScoreLockScreen(),
        contentHolder.getGlanceContent(),
        contentHolder.getGlanceContent().isFeaturebankWorthy(),
        null,
        null,
        contentHolder.getUserNetworkType(),
        System.currentTimeMillis(),
        isGlanceBubble,
        contentHolder.isChildSafe(),
        contentHolder.getAdCoefficientBinge(),
        contentHolder.getAdCoefficientLs(),
        contentHolder.isTimeTargetingEnabled(),
        contentHolder.getWeeklySchedule(),
        contentHolder.getSkipSlumberCheck(),
            AppInstallHelper.INSTANCE.getPackageNameForInstallCheck(contentHolder.getGlanceContent()),
        contentHolder.getEcpm(),
        contentHolder.getServingId()
    );
  }

  /**
   * Returns the asset size from the list of supported asset sizes which is the closest match based on the supplied width and height.
   *  If a match is not found, the first supported asset size is returned.
   * @param allSizes list of available sizes for a content.
   * @param requestedSize the requested dimension for the content.
   * @param allowSmaller return smaller dimension than the requested.
   * @param threshold if within the threshold the value would be returned even though it's smaller.
   * @return best match based on the parameters.
   */
  public static SupportedImageSize findBestFitImageSize(ArrayList allSizes, final Point requestedSize,
      boolean allowSmaller, int threshold) {
    // allSizes must not be empty, because get(0) throws on an empty list. The first size is
    // returned when nothing later qualifies, even if it does not fit.
    SupportedImageSize best = (SupportedImageSize) allSizes.get(0);
    // The early breaks assume the list runs from the largest to the smallest size; a better fit
    // after a break is never reached.
    for (int i = 1; i < allSizes.size(); i++) { // Starts the loop from 1 to size - 1 since the first element is already stored.
      SupportedImageSize temp = (SupportedImageSize) allSizes.get(i);
      // Example: widths 1440, 1200, 1000 with requested width 1080 and threshold 100. 1200 is
      // taken, then 1000 is within 80 and wins. With threshold 50 the result stays 1200.
      if (allowSmaller) { // considers only width. So returned value can be less than the height of the requestedSize.
        if (temp.getWidth() <= requestedSize.x) {
          if (requestedSize.x - temp.getWidth() <= threshold) { // Take it only if it is within the threshold of the requested width.
            best = temp;
          }
          break;
        }
      } else if (temp.getWidth() < requestedSize.x || temp.getHeight() < requestedSize.y) {
        break;
      }
      best = temp;
    }
    Logger.info("Best fit supported image: " + best);
    return best;
  }

  public static int getNetworkTypeForAnalytics(ConfigApi configApi) {
    // A non-null analytics-specific preference wins; otherwise the general preferred network type
    // is used.
    if (configApi.getPreferredNetworkTypeForAnalytics() != null) {
      Logger.debug("return getNetworkTypeForAnalytics(%s)", configApi.getPreferredNetworkTypeForAnalytics());
      return configApi.getPreferredNetworkTypeForAnalytics();
    } else {
      Logger.debug("return getNetworkTypeForAnalytics(%s)", configApi.getPreferredNetworkType());
      return configApi.getPreferredNetworkType();
    }
  }
}
