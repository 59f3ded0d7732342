// Stands in for Google Mobile Ads' video options of a native ad request (not served): whether the
// video starts muted and whether the app draws its own controls.
package com.google.android.gms.ads;

public final class VideoOptions {
    public final boolean startMuted;
    public final boolean customControlsRequested;

    private VideoOptions(Builder builder) {
        startMuted = builder.startMuted;
        customControlsRequested = builder.customControlsRequested;
    }

    public static final class Builder {
        private boolean startMuted = true;
        private boolean customControlsRequested;

        public Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public Builder setCustomControlsRequested(boolean requested) {
            this.customControlsRequested = requested;
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions(this);
        }
    }
}
