package com.dorririx.behold.sdk.libraries.analytics.snowplow.tracker.emitter;

public enum BufferOption {
    /**
     * Sends every event immediately
     */
    Single(1),

    /**
     * Buffers 10 events at a time
     */
    DefaultGroup(10),

    /**
     * Buffers 100 events at a time
     */
    HeavyGroup(100);

    /**
     * Default constructor
     * @param code Int of how big each buffer should be
     */
    BufferOption(int code) {
        // code is not final, so assigning it changes the batch size for every user of that
        // constant.
        this.code = code;
    }

    /**
     * The current buffer code
     */
    public int code;
}
