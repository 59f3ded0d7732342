/*
 * Runs as a background task that fires the tracking beacons of one glance for one kind of user
 * event. execute loads the stored entity through the owner's GlanceDao and reads its created time
 * and beacon set. It then switches on beaconType to pick which beacon list to send. Most types
 * hand that list to owner.fireBeacons, and the two view-duration types pass a millisecond count to
 * owner.fireDurationBeacons. Type 1 sends its impression beacons itself through
 * owner.beaconSender, and types 1 and 3 also fire beacons from the entity's stored GAM ad response
 * when owner.shouldFireGamBeacons agrees. All fields are fixed at construction, so one instance
 * fires for one event.
 */
package glance.internal.content.sdk;

import android.os.BaseBundle;
import android.os.Bundle;

import glance.content.sdk.model.Beacon;
import glance.content.sdk.model.BeaconSet;
import glance.content.sdk.model.GamPgAdResponse;
import glance.internal.content.sdk.ads.AdEligibilityChecker;
import glance.internal.content.sdk.analytics.EventDescriptor;
import glance.internal.content.sdk.beacons.BeaconData;
import glance.internal.content.sdk.beacons.BeaconMacroReplacer;
import glance.internal.content.sdk.store.room.glance.entity.GlanceEntity;
import glance.internal.content.sdk.store.room.glance.repository.GlanceDao;
import glance.internal.sdk.commons.Logger;
import glance.internal.sdk.commons.util.BackgroundTask;

import java.util.ArrayList;
import java.util.List;

public final class BeaconFirer implements BackgroundTask {
   public final BeaconOwner owner;
   public final String glanceId;
   /**
    * Chooses the switch branch in execute. The values 1 to 12 each map to one beacon list, and any
    * other value fires nothing. The constructor receives it under the name beaconId.
    */
   public final Integer beaconType;
   public final String adUnitId;
   public final Long position;
   public final EventDescriptor event;
   /**
    * Upper bound, in seconds, for impression beacons; an impression beacon whose minDurationInSecs
    * is larger than this is skipped. It is read only for type 1.
    */
   public final Long maxDurationSecs;
   /**
    * Read only for type 4, where end beacons fire only when this value is above zero.
    */
   public final Long viewInterval;
   /**
    * Carries the likeState flag for type 5 and the view durations, in whole seconds, for types 11
    * and 12.
    */
   public final Bundle extras;

   public BeaconFirer(BeaconOwner owner, String glanceId, Integer beaconId, String adUnitId, Long position, EventDescriptor eventDescriptor, Long durationSecs, Long viewInterval, Bundle extras) {
      this.owner = owner;
      this.glanceId = glanceId;
      this.beaconType = beaconId;
      this.adUnitId = adUnitId;
      this.position = position;
      this.event = eventDescriptor;
      this.maxDurationSecs = durationSecs;
      this.viewInterval = viewInterval;
      this.extras = extras;
   }

   @Override
   public final void execute() {
      String glanceId = this.glanceId;
      String adUnitId = this.adUnitId;
      Long position = this.position;
      EventDescriptor event = this.event;
      BeaconOwner owner = this.owner;
      GlanceDao glanceDao = owner.glanceDao;
      // When no entity is stored for the id, createdAt and beacons stay null. The branches below
      // then pass null lists on to the owner or skip the GAM block, instead of returning early.
      GlanceEntity entity = glanceDao.getEntityById(glanceId);
      Long createdAt;
      if (entity != null) {
         createdAt = entity.getCreatedAt();
      } else {
         createdAt = null;
      }

      BeaconSet beacons;
      if (entity != null && entity.getGlanceContent() != null) {
         beacons = entity.getGlanceContent().getBeacons();
      } else {
         beacons = null;
      }

      Logger.d("Preparing to fire beacons for glanceId: %s, Beacons list (without full macro replacement): %s", glanceId, beacons);
      int type = this.beaconType;
      BaseBundle extras = this.extras;
      switch (type) {
         case 1: {
            // Before impressions are sent, e(null) is called on every job held in the owner's
            // jobHolder, and the list is then cleared so the next impression starts with an empty
            // list. A null jobHolder skips this step.
            JobHolder jobHolder = owner.jobHolder;
            if (jobHolder != null) {
               ArrayList jobs = jobHolder.jobs;
               for (kotlinx.coroutines.m1 job : (ArrayList<kotlinx.coroutines.m1>) jobs) {
                  Logger.d("Job is cancelling:");
                  job.e(null);
               }

               jobs.clear();
               Logger.d("Job is cancelling: (" + jobs.size() + ")");
            }

            List<Beacon> impressionBeacons;
            if (beacons != null) {
               impressionBeacons = beacons.getImpressionBeacons();
            } else {
               impressionBeacons = null;
            }

            // Impression beacons are sent with type id 1, the same number as this branch.
            Integer impressionTypeId = 1;
            if (impressionBeacons != null) {
               // A single BeaconData built from glanceId, adUnitId and position serves macro
               // replacement for every impression URL in the loop.
               BeaconData beaconData = owner.buildBeaconData(glanceId, adUnitId, position);
               for (Beacon beacon : impressionBeacons) {
                  Integer minDurationInSecs = beacon.getMinDurationInSecs();
                  String url = BeaconMacroReplacer.replaceMacros(beaconData, beacon.getUrl());
                  // A beacon with no minimum duration always fires. Otherwise it fires only when
                  // its minimum is at most maxDurationSecs: a minimum of 5 fires when
                  // maxDurationSecs is 5 and is skipped when it is 4.
                  if (minDurationInSecs == null || minDurationInSecs.intValue() <= this.maxDurationSecs) {
                     Logger.d("Firing beacon for event: %s. Url with replaced macros: %s", event.getEventName(), url);
                     owner.beaconSender.fireBeacon(url, glanceId, createdAt, impressionTypeId, beacon.getExpiryTimeInSecs(), beacon.getValidationIntervalInSecs());
                  }
               }
            }

            // The GAM part runs only when the entity's content carries a GAM ad unit id. Its
            // beacon list and impression URL both come from the stored GAM ad response and either
            // may be absent; a missing list is passed on as null, and a missing URL skips the URL
            // step.
            if (entity != null && entity.getGlanceContent() != null && entity.getGlanceContent().getGamPgAdUnitId() != null) {
               if (owner.shouldFireGamBeacons(entity, adUnitId, "GAM_Impression_Beacons")) {
                  owner.fireBeacons(entity.getGlanceId(), entity.getCreatedAt(), adUnitId, position,
                        entity.getGamPgAdResponse() != null && entity.getGamPgAdResponse().getCustomCreativeJson() != null && entity.getGamPgAdResponse().getCustomCreativeJson().impressionBeacons != null
                              ? (List<Beacon>) entity.getGamPgAdResponse().getCustomCreativeJson().impressionBeacons : null, 1, event);
                  String impressionUrl;
                  if (entity.getGamPgAdResponse() != null && entity.getGamPgAdResponse().getCustomCreativeJson() != null && entity.getGamPgAdResponse().getCustomCreativeJson().impressionUrl != null) {
                     impressionUrl = entity.getGamPgAdResponse().getCustomCreativeJson().impressionUrl;
                  } else {
                     impressionUrl = null;
                  }

                  // After the impression URL is sent, it is set to null in the response and saved
                  // back through saveAdResponse. A later impression event for the same glance then
                  // finds no URL and does not send it again.
                  if (impressionUrl != null) {
                     owner.beaconSender.fireUrlBeacon(impressionUrl);
                     GamPgAdResponse gamPgAdResponse = entity.getGamPgAdResponse();
                     gamPgAdResponse.getCustomCreativeJson().impressionUrl = null;
                     glanceDao.saveAdResponse(entity.getGlanceId(), gamPgAdResponse);
                  }
               }

               // Glance Rendered is logged for live, ad-eligible entities that have a GAM ad unit
               // id, whether or not shouldFireGamBeacons allowed the GAM beacons above.
               if (entity.isLive()) {
                  if (AdEligibilityChecker.isEligible(entity)) {
                     String gamPgAdUnitId = entity.getGlanceContent().getGamPgAdUnitId();
                     String entityGlanceId = entity.getGlanceId();
                     owner.adEventLogger.logEvent(gamPgAdUnitId, entityGlanceId, "Glance Rendered");
                  }
               }
            }
            break;
         }
         case 2:
            owner.fireBeacons(glanceId, createdAt, adUnitId, position, beacons != null ? beacons.getPeekBeacons() : null, 2, event);
            break;
         case 3:
            // Click events first fire the GAM click beacons when the content has a GAM ad unit id
            // and shouldFireGamBeacons passes. The glance's own click beacons below are always
            // fired afterwards.
            if (entity != null && entity.getGlanceContent() != null && entity.getGlanceContent().getGamPgAdUnitId() != null && owner.shouldFireGamBeacons(entity, adUnitId, "GAM_Click_Beacons")) {
               owner.fireBeacons(entity.getGlanceId(), entity.getCreatedAt(), adUnitId, position,
                     entity.getGamPgAdResponse() != null && entity.getGamPgAdResponse().getCustomCreativeJson() != null && entity.getGamPgAdResponse().getCustomCreativeJson().clickBeacons != null
                           ? (List<Beacon>) entity.getGamPgAdResponse().getCustomCreativeJson().clickBeacons : null, 3, event);
            }

            owner.fireBeacons(glanceId, createdAt, adUnitId, position, beacons != null ? beacons.getClickBeacons() : null, 3, event);
            break;
         case 4:
            if (this.viewInterval > 0L) {
               owner.fireBeacons(glanceId, createdAt, adUnitId, position, beacons != null ? beacons.getEndBeacons() : null, 4, event);
            }
            break;
         case 5:
            // Bundle.getBoolean returns false when likeState is absent, so like beacons fire only
            // when the flag is present and true.
            if (extras.getBoolean("likeState")) {
               owner.fireBeacons(glanceId, createdAt, adUnitId, position, beacons != null ? beacons.getLikeBeacons() : null, 5, event);
            }
            break;
         case 6:
            owner.fireBeacons(glanceId, createdAt, adUnitId, position, beacons != null ? beacons.getShareBeacons() : null, 6, event);
            break;
         case 7:
            owner.fireBeacons(glanceId, createdAt, adUnitId, position, beacons != null ? beacons.getUnlikeBeacons() : null, 7, event);
            break;
         case 8:
            owner.fireBeacons(glanceId, createdAt, adUnitId, position, beacons != null ? beacons.getHoldBeacons() : null, 8, event);
            break;
         case 9:
            owner.fireBeacons(glanceId, createdAt, adUnitId, position, beacons != null ? beacons.getCtaBeacons() : null, 9, event);
            break;
         case 10:
            owner.fireBeacons(glanceId, createdAt, adUnitId, position, beacons != null ? beacons.getVideoPlayBeacons() : null, 10, event);
            break;
         case 11: {
            // The duration arrives in whole seconds and defaults to 0. Multiplying by 1000L makes
            // the product a long, so 90 seconds becomes 90000 ms without int overflow.
            long videoViewMillis = extras.getInt("videoViewDuration", 0) * 1000L;
            owner.fireDurationBeacons(glanceId, createdAt, adUnitId, position, beacons != null ? beacons.getVideoViewBeacons() : null, 11, event, videoViewMillis);
            break;
         }
         case 12: {
            // Uses the same seconds-to-milliseconds conversion as the video case, read from
            // glanceViewDuration.
            long glanceViewMillis = extras.getInt("glanceViewDuration", 0) * 1000L;
            owner.fireDurationBeacons(glanceId, createdAt, adUnitId, position, beacons != null ? beacons.getGlanceViewBeacons() : null, 12, event, glanceViewMillis);
            break;
         }
         // Beacon types outside 1 to 12 fire nothing.
         default:
            break;
      }
   }
}
