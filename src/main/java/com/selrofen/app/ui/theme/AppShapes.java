package com.selrofen.app.ui.theme;

import androidx.compose.foundation.shape.g;
import androidx.compose.material.a2;

/**
 * Shape scale for app composables.
 */
public final class AppShapes {

    /**
     * Argument order matters: two 4f values, then 0f in the last slot.
     */
    public static final a2 shapes =
            new a2(g.b(4f), g.b(4f), g.b(0f));
}
