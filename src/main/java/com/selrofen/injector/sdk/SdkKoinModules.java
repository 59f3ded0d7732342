/*
 * Builds a new Koin module on every call, lets SdkKoinModuleDefinition.INSTANCE fill it, and
 * returns it in an unmodifiable one-element list.
 */
package com.selrofen.injector.sdk;


import java.util.List;

public final class SdkKoinModules {
    public static final List<org.koin.core.module.Module> getModules() {
        return java.util.Collections.singletonList(org.koin.dsl.ModuleDSLKt.module(false, module -> {
            SdkKoinModuleDefinition.INSTANCE.invoke(module);
            return kotlin.Unit.INSTANCE;
        }));
    }
}
