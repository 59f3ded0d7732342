package com.selrofen.app.utils;

import com.selrofen.utils.KeyguardUtil;

/**
 * Default KeyguardUtil implementation for the app variant.
 */
public final class DefaultAppUtils extends KeyguardUtil {

    /**
     * Empty override; this variant takes no action on dismissal.
     */
    @Override
    public final void onDismissed() {
        // do nothing
    }
}
