package com.dorririx.behold.sdk.features.channel.Utils;

/**
 * Online and offline modes, each carrying its string value for events.
 */
public enum NetworkMode {
    ONLINE("online"),
    OFFLINE("offline");

    public final String eventValue;
    NetworkMode(String s) {
        eventValue = s;
    }
}
