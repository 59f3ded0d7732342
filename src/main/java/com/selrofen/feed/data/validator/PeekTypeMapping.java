/*
 * Maps each PeekType ordinal to an int: NATIVE_VIDEO to 1, ARTICLE to 2, WEB to 3, and any other
 * constant to the array default of 0.
 */
package com.selrofen.feed.data.validator;

import glance.internal.sdk.transport.rest.api.model.PeekType;

public final class PeekTypeMapping {
    public static final int[] $SwitchMap$glance$internal$sdk$transport$rest$api$model$PeekType;

    static {
        // Each store sits in its own try, so a constant missing at run time raises a caught
        // NoSuchFieldError. That slot stays 0, and the other entries are still filled.
        int[] mapping = new int[PeekType.values().length];
        try {
            mapping[PeekType.NATIVE_VIDEO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PeekType.ARTICLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PeekType.WEB.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$glance$internal$sdk$transport$rest$api$model$PeekType = mapping;
    }
}
