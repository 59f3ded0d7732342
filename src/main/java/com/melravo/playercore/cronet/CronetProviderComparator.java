package com.melravo.playercore.cronet;

import androidx.media3.common.util.f0;

import java.util.Comparator;
import java.util.regex.Pattern;

import org.chromium.net.CronetProvider;

/**
 * A {@code Comparator} that sorts {@code CronetProvider}s in preference order.
 *
 * <p>Ordering rules:
 * <ol>
 *   <li>Google Play Services Cronet if {@code preferGMSCoreCronet} is true.
 *   <li>App-packaged Cronet.
 *   <li>Google Play Services Cronet otherwise.
 *   <li>Any other provider.
 * </ol>
 *
 * <p>Within each provider type, providers are sorted by descending version.
 */
public final class CronetProviderComparator implements Comparator<CronetProvider> {
    public final boolean preferGMSCoreCronet = false;

    @Override
    public int compare(CronetProvider providerA, CronetProvider providerB) {
        // Ranks run from 0 to 3, so this subtraction cannot overflow, and the lower rank sorts
        // first.
        int result = rankProvider(providerA) - rankProvider(providerB);
        // If both have the same rank, compare versions; higher version wins.
        if (result == 0) {
            String versionA = providerA.getVersion();
            String versionB = providerB.getVersion();
            // Fall back to zero if any version is unavailable.
            result = (versionA == null || versionB == null) ? 0 : -compareVersions(versionA, versionB);
        }
        return result;
    }

    /**
     * Returns a ranking score for the given provider (lower = more preferred).
     */
    public int rankProvider(CronetProvider provider) {
        String name = provider.getName();
        if ("App-Packaged-Cronet-Provider".equals(name)) {
            return 1;
        }
        if ("Google-Play-Services-Cronet-Provider".equals(name)) {
            // GMSCore provider: preferred only when caller opts in.
            return preferGMSCoreCronet ? 0 : 2;
        }
        // Any other provider: lowest priority.
        return 3;
    }

    /**
     * Compares two Cronet version strings.
     * Returns a positive value if {@code versionA} is newer than {@code versionB},
     * negative if older, zero if identical.
     */
    private int compareVersions(String versionA, String versionB) {
        int unused = f0.a_4;
        // Split takes a regex, so the dot must be quoted. The -1 limit keeps trailing empty
        // segments.
        String[] partsA = versionA.split(Pattern.quote("."), -1);
        String[] partsB = versionB.split(Pattern.quote("."), -1);
        // Only the shared prefix is compared, so "1.2" and "1.2.3" compare equal.
        for (int i = 0; i < Math.min(partsA.length, partsB.length); i++) {
            // Skip segments that are identical strings to avoid unnecessary parsing.
            if (!partsA[i].equals(partsB[i])) {
                try {
                    return Integer.parseInt(partsA[i]) - Integer.parseInt(partsB[i]);
                } catch (NumberFormatException e) {
                    // Non-numeric segment; treat the versions as equal.
                    break;
                }
            }
        }
        return 0;
    }
}
