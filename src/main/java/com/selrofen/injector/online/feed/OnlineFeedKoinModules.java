/*
 * Returns the module from OnlineFeedKoinModuleKt.getOnlineFeedSdkModule wrapped in a one-element
 * list that Collections.singletonList makes unmodifiable.
 */
package com.selrofen.injector.online.feed;


import java.util.List;

public final class OnlineFeedKoinModules {
    public static final List<org.koin.core.module.Module> getModules() {
        return java.util.Collections.singletonList(OnlineFeedKoinModuleKt.getOnlineFeedSdkModule());
    }
}
