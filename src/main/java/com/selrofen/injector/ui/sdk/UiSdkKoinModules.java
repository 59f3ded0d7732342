package com.selrofen.injector.ui.sdk;

import androidx.compose.animation.core.w;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.collections.g0;

public final class UiSdkKoinModules {
    /**
     * The raw ArrayList return type gives callers no element type checking, so they must cast
     * entries to Koin modules themselves.
     */
    public static final ArrayList getModules() {
        // Seven module definitions are nested here, from bubbleCaughtUpFragmentModule down to
        // bubbleActivityModule as the innermost Collection argument. A new one needs another g0.O
        // level.
        return g0.O((Iterable) kotlin.collections.w.b(w.c(UiSdkKoinModuleKt$bubbleCaughtUpFragmentModule$1.INSTANCE)),
                g0.O((Iterable) kotlin.collections.w.b(w.c(UiSdkKoinModuleKt$actionDialogFragmentScope$1.INSTANCE)),
                g0.O((Iterable) kotlin.collections.w.b(w.c(UiSdkKoinModuleKt$appModule$1.INSTANCE)), g0.O((Iterable) kotlin.collections.w.b(w.c(UiSdkKoinModuleKt$glanceViewStubContainerFragmentModule$1.INSTANCE)), g0.O((Iterable) kotlin.collections.w.b(w.c(UiSdkKoinModuleKt$glanceFragmentModule$1.INSTANCE)), g0.O((Iterable) kotlin.collections.w.b(w.c(UiSdkKoinModuleKt$glanceContainerFragmentModule$1.INSTANCE)), (Collection) kotlin.collections.w.b(w.c(UiSdkKoinModuleKt$bubbleActivityModule$1.INSTANCE))))))));
    }
}
