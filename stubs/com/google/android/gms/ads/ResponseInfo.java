// Stands in for Google Mobile Ads' response info of a loaded ad (not served): the extras the ad
// server sent with it.
package com.google.android.gms.ads;

import android.os.Bundle;

public final class ResponseInfo {
    private final Bundle responseExtras;

    public ResponseInfo(Bundle responseExtras) {
        this.responseExtras = responseExtras;
    }

    public Bundle getResponseExtras() {
        return responseExtras;
    }
}
