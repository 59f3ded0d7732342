package com.selrofen.injector.sdk;

import androidx.compose.animation.core.w;

import java.util.List;

public final class SdkKoinModules {
    /**
     * Builds the SDK's Koin module list from the shared INSTANCE definition each time it is
     * called.
     */
    public static final List<org.koin.core.module.a> getModules() {
        return kotlin.collections.w.b(w.c(SdkKoinModuleKt$sdkKoinModule$1.INSTANCE));
    }
}
