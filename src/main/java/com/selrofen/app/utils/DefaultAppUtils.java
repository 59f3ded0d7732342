package com.selrofen.app.utils;

import com.selrofen.utils.KeyguardUtil;

/**
 * Default KeyguardUtil implementation for the app variant.
 */
public final class DefaultAppUtils extends KeyguardUtil {

    /**
     * Empty override; this variant needs no setup.
     */
    @Override
    public final void prepare() {
        // do nothing
    }
}
