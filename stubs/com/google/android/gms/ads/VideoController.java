// Stands in for Google Mobile Ads' video controller of a native ad (not served): play, pause and
// mute as the app asks; it keeps the state it is put in.
package com.google.android.gms.ads;

public class VideoController {
    private boolean playing;
    private boolean muted = true;

    public void play() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public void mute(boolean muted) {
        this.muted = muted;
    }
}
