/*
 * Decides whether a content item may be shown. The item must pass the utility validity check and
 * must not have ended. Its peek kind must be allowed by the peekFlags bit mask, and the device's
 * installed apps must satisfy its targeting. Targeting builds installed and uninstalled app sets
 * across up to four lists. It can also log them on a background thread. Every rejection returns a
 * ValidationResult carrying a reason string, or null.
 */
package glance.internal.content.sdk;

import android.content.Context;

import glance.content.sdk.model.GlanceContent;
import glance.content.sdk.model.Peek;
import glance.content.sdk.model.RelativeTime;
import glance.content.sdk.model.Targeting;
import glance.internal.content.sdk.analytics.AnalyticsEventSink;
import glance.internal.content.sdk.util.GlanceContentUtils;
import glance.internal.sdk.commons.Logger;
import glance.internal.sdk.commons.util.CollectionUtils;
import glance.internal.sdk.commons.util.DeviceUtil;
import glance.internal.sdk.config.ConfigApi;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

public final class ContentValidator implements Validator
{
    /**
     * Bit mask of allowed peek kinds: 0x20 for web, 1 for article, 0x40 for native video.
     */
    public final int peekFlags;
    public final ConfigApi configApi;

    @Inject
    public ContentValidator(int peekFlags, ConfigApi configApi)
    {
        this.peekFlags = peekFlags;
        this.configApi = configApi;
    }

    @Override
    public final ValidationResult validate(GlanceContent glance, Context context, AnalyticsEventSink analytics )
    {
        // Plain validation never requests targeting logging.
        return validateContent(glance, context, analytics, false);
    }

    /**
     * Tests if passed glance content is valid according to our require fields and timing restrictions
     * 
     * @param glanceContent
     *            The glance content to test
     * @return A Result describing the test result.
     */
    @Override
    public final ValidationResult validateContent(GlanceContent glanceContent, Context context, AnalyticsEventSink analytics , Boolean shouldTrack)
    {
        try
        {
            // A failure here returns a null reason, so callers cannot tell it apart by message.
            if (!GlanceContentUtils.isValid(glanceContent, context, analytics))
                return new ValidationResult(null, false);
            final long now = System.currentTimeMillis();
            RelativeTime nowTime = RelativeTime.fromTimeInMillis(now);
            if (glanceContent.getEndTime().toLongValue() < nowTime.toLongValue())
                return new ValidationResult("glance_expired", false);
            // A null peek is accepted. A peek with none of the three kinds fails. Example:
            // peekFlags 0x21 accepts web and article peeks but returns peek_type_unsupported for a
            // native video peek.
            Peek peek = glanceContent.getPeek();
            // the first peek type present decides which flag bit must be set
            if (peek == null || 
                (peek.getWebPeek() != null ? (peekFlags & 0x20) != 0
                : peek.getArticlePeek() != null ? (peekFlags & 1) != 0
                : peek.getNativeVideoPeek() != null && (peekFlags & 0x40) != 0))
            {
                String contentId = glanceContent.getId();
                if (!passesTargeting(context, glanceContent.getTargeting(), analytics, shouldTrack, contentId))
                    return new ValidationResult("targeting_failed", false);

                return new ValidationResult(null, true);
            }
            return new ValidationResult("peek_type_unsupported", false);
        }
        catch (Exception e)
        {
            Logger.error(e, "Invalid GlanceContent: " + glanceContent);
            // Any runtime error, such as a null end time, turns into an invalid result whose
            // reason is the exception message.
            return new ValidationResult(e.getMessage(), false);
        }
    }

    /**
     * Tests if passed targeting object can be applied to current user
     * 
     * @param targeting
     *            Object describing targeting restrictions.
     * @return true if user matches the targeting restrictions.
     */
    public static boolean passesTargeting(Context context, Targeting targeting, AnalyticsEventSink analytics, Boolean shouldTrack, String contentId)
    {
        // Missing targeting or a missing app section imposes no restriction.
        if (targeting == null)
            return true;

        if (targeting.getApps() == null)
            return true;

        // Each flag starts true, so an empty or absent list never causes a rejection.
        boolean matchPresent = true, matchAbsent = true, matchAnyAbsent = true, matchAnyPresent = true;

        // These sets gather results from all four lists, so a package named in several lists
        // appears once.
        HashSet<String> uninstalledApps = new HashSet<>();
        HashSet<String> installedApps = new HashSet<>();

		if (!CollectionUtils.isEmpty(targeting.getApps().getPresent()))
		{
			// The query codes follow matchesAppPolicy: present 1, absent 2, any-absent 4,
			// any-present 3.
			matchPresent = matchesAppPolicy(targeting.getApps().getPresent(), 1, context, uninstalledApps, installedApps);
		}

		if (!CollectionUtils.isEmpty(targeting.getApps().getAbsent()))
		{
			matchAbsent = matchesAppPolicy(targeting.getApps().getAbsent(),2, context, uninstalledApps, installedApps);
		}

		if (!CollectionUtils.isEmpty(targeting.getApps().getAnyAbsent()))
		{
			matchAnyAbsent = matchesAppPolicy(targeting.getApps().getAnyAbsent(),4, context, uninstalledApps, installedApps);
		}

		if (!CollectionUtils.isEmpty(targeting.getApps().getAnyPresent()))
		{
			matchAnyPresent = matchesAppPolicy(targeting.getApps().getAnyPresent(),3, context, uninstalledApps, installedApps);
		}

        ArrayList<String> notInstalledList = new ArrayList<>(uninstalledApps);
        ArrayList<String> installedList = new ArrayList<>(installedApps);

        // shouldTrack is unboxed here, so it must not be null. Logging runs on a new thread so
        // validation does not wait for it.
        if(shouldTrack && (!CollectionUtils.isEmpty(installedList) || !CollectionUtils.isEmpty(notInstalledList)))
        {
            Thread t = new Thread(new TargetingLogTask(analytics, notInstalledList, installedList, contentId));
            t.start();
        }

        // Every list that is present must match. The logging above still runs when the result is
        // false.
        if(!matchPresent || !matchAbsent || !matchAnyAbsent || !matchAnyPresent) {
            return false;
        }

        return true;
    }

    /**
     * @param apps : App package list to be matched
     * @param query : Targeting query value from 1 to 4 described below
     *                 1: PRESENT
     *                 2: ABSENT
     *                 3: ANY_PRESENT
     *                 4: ANY_ABSENT
     */
    public static boolean matchesAppPolicy(List<String> apps, int query, Context context,
                                            HashSet<String> uninstalledApps, HashSet<String> installedApps)
    {
        // Example: apps [a, b, c] with only b missing gives 1 uninstalled. PRESENT is false,
        // ABSENT is false (1 ≠ 3), ANY_PRESENT is true (1 < 3) and ANY_ABSENT is true (1 > 0).
        ArrayList<String> uninstalledAppList = new ArrayList<>();
        ArrayList<String> installedAppList = new ArrayList<>();

		if (!CollectionUtils.isEmpty(apps))
		{
			for (String app : apps)
			{
                if(!DeviceUtil.isAppInstalled(context, app)) {
                    uninstalledAppList.add(app);
                } else {
                    installedAppList.add(app);
                }
			}
		}
        // Results are added to the caller's shared sets before the decision, whatever the query.
        uninstalledApps.addAll(uninstalledAppList);
        installedApps.addAll(installedAppList);

        switch (query)
        {
            case 1: return uninstalledAppList.size() == 0;
            // apps.size() is read directly, so this relies on callers passing only non-empty
            // lists, as passesTargeting does.
            case 2 : return uninstalledAppList.size() == apps.size();
            case 3: return uninstalledAppList.size() < apps.size();
            case 4: return uninstalledAppList.size() > 0;
            // An unknown query code always fails the match.
            default:
                return false;
        }
    }

}
