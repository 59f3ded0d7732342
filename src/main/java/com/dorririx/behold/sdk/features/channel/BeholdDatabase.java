/*
 * Declares the Room database type that exposes the story-like DAO, with a volatile static slot for
 * holding one shared database instance across threads.
 */
package com.dorririx.behold.sdk.features.channel;

import androidx.room.RoomDatabase;


import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class BeholdDatabase extends RoomDatabase {
    public static volatile BeholdDatabase instance;
    public static final Companion Companion = new Companion(null);

    public abstract StoryLikeDao storyLikeDao();

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
