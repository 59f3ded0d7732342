package com.selrofen.injector.online.feed;

import androidx.compose.animation.core.w;

import java.util.List;

public final class OnlineFeedKoinModules {
    /**
     * Builds this feature's Koin module list from the shared INSTANCE definition each time it is
     * called.
     */
    public static final List<org.koin.core.module.a> getModules() {
        return kotlin.collections.w.b(w.c(OnlineFeedKoinModuleKt$onlineFeedSdkModule$1.INSTANCE));
    }
}
