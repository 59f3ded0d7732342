package com.dorririx.behold.sdk.features.channel.stories;

import androidx.core.content.FileProvider;

/**
 * A FileProvider subclass that adds no behaviour of its own.
 */
public final class BeholdFileProvider extends FileProvider {
    public BeholdFileProvider() {
        super();
    }
}
