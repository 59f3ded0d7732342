/*
 * Holds one shared t2 value. Its only non-null style argument is an x built from p.e(16), u.p and
 * h.b; the rest are passed as null.
 */
package com.selrofen.app.ui.theme;

import androidx.compose.material.t2;
import androidx.compose.ui.text.font.h;
import androidx.compose.ui.text.font.u;
import androidx.compose.ui.text.x;

import kotlin.reflect.p;

/**
 * Material typography scale for the app.
 */
public final class AppTypography {

    public static final t2 typography = new t2(
            null, null,
            new x(0L, p.e(16), u.p, h.b, 0L, null, null, 0,0L,16777177),
            null, null, 15871);
}
