/*
 * Light and dark color values from ColorsKt.c and ColorsKt.e, with every color argument passed as
 * 0L.
 */
package com.selrofen.composable.repository.compose;

import androidx.compose.material.ColorsKt;
import androidx.compose.material.w;

/**
 * Material2 color schemes for composable screens.
 */
public final class RepositoryColors {

    public static final w lightColors =
            ColorsKt.c(0L, 0L, 0L, 4095);

    public static final w darkColors =
            ColorsKt.e(0L, 0L, 0L, 0L, 0L, 4095);
}
