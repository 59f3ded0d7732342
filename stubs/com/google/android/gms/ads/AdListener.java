// Stands in for Google Mobile Ads' ad listener (play-services-ads-api, which no reachable registry
// serves): the events an ad loader reports; each does nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdClicked() {
    }
}
