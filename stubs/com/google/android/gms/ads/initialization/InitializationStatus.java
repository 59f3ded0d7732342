// Stands in for Google Mobile Ads' InitializationStatus (play-services-ads-api, not served).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
