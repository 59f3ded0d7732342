// Stands in for Google Mobile Ads' media content of a native ad (not served): its main image, and
// the controller of its video when it has one.
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

public interface MediaContent {
    Drawable getMainImage();

    VideoController getVideoController();

    boolean hasVideoContent();
}
