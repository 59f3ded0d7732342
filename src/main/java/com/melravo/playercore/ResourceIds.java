/*
 * Holds one mutable integer resource identifier for a video thumbnail.
 */
package com.melravo.playercore;

public final class ResourceIds {
    public static int video_thumbnail = 2132018381;

    private ResourceIds() {
    }
}
