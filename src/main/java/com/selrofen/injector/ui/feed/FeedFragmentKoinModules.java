package com.selrofen.injector.ui.feed;

import androidx.compose.animation.core.w;

import java.util.List;

public final class FeedFragmentKoinModules {
    /**
     * Builds the feed fragment's Koin module list from the shared INSTANCE definition each time it
     * is called.
     */
    public static final List<org.koin.core.module.a> getModules() {
        return kotlin.collections.w.b(w.c(FeedFragmentKoinModuleKt$feedFragmentKoinModule$1.INSTANCE));
    }
}
