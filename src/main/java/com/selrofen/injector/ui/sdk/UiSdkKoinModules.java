/*
 * Gathers five Koin modules into a new mutable ArrayList on each call. A caller may add or remove
 * modules without changing the list that any other caller gets.
 */
package com.selrofen.injector.ui.sdk;


import java.util.ArrayList;


public final class UiSdkKoinModules {
    public static final ArrayList<org.koin.core.module.Module> getModules() {
        // From bubbleCaughtUpFragmentModule down to bubbleActivityModule, in this order.
        return new ArrayList<>(java.util.Arrays.asList(
                BubbleCaughtUpFragmentModuleKt.getBubbleCaughtUpFragmentModule(),
                ActionDialogFragmentScopeModuleKt.getActionDialogFragmentScope(),
                AppModuleKt.getAppModule(),
                GlanceContainerFragmentModuleKt.getGlanceContainerFragmentModule(),
                BubbleActivityModuleKt.getBubbleActivityModule()));
    }
}
