/*
 * Returns the module from FeedFragmentKoinModuleKt.getFeedFragmentKoinModule in an unmodifiable
 * one-element list.
 */
package com.selrofen.injector.ui.feed;


import java.util.List;

public final class FeedFragmentKoinModules {
    public static final List<org.koin.core.module.Module> getModules() {
        return java.util.Collections.singletonList(FeedFragmentKoinModuleKt.getFeedFragmentKoinModule());
    }
}
