/*
 * A shared a2 value built from three g.b corner values: 4, 4 and 0.
 */
package com.selrofen.composable.repository.compose;

import androidx.compose.foundation.shape.g;
import androidx.compose.material.a2;

/**
 * Shape scale for composable screens.
 */
public final class RepositoryShapes {

    public static final a2 shapes =
            new a2(
                    g.b(4f),
                    g.b(4f),
                    g.b(0f));
}
