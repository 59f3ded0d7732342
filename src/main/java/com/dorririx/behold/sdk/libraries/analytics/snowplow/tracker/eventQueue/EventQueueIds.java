package com.dorririx.behold.sdk.libraries.analytics.snowplow.tracker.eventQueue;

/**
 * Enum for all the queue ids used to segregate events.
 */
public enum EventQueueIds {

    /**
     * queueValue always equals the constant's name. Renaming one without the other makes them
     * differ.
     */
    q_0("q_0"),

    q_1("q_1"),

    q_2("q_2"),

    q_3("q_3");

    public String queueValue;
    EventQueueIds(String s) {
        queueValue = s;
    }
}
