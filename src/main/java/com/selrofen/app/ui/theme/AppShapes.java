/*
 * One shared Shapes instance: the first two slots use a rounded corner size of 4, and the third
 * uses 0, giving square corners.
 */
package com.selrofen.app.ui.theme;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material.Shapes;

/**
 * Shape scale for app composables.
 */
public final class AppShapes {

    public static final Shapes shapes =
            new Shapes(RoundedCornerShapeKt.RoundedCornerShape(4f), RoundedCornerShapeKt.RoundedCornerShape(4f),
                    RoundedCornerShapeKt.RoundedCornerShape(0f));
}
