/*
 * Builds a font family from four bundled Inter font resources, and a shared t2 value whose four
 * non-null x styles all use that family with p.e(12). Each style passes one of the u constants
 * that the family pairs with a font file, so u.v, u.g, u.r_2 and u.p line up with inter_bold,
 * inter_light, inter_medium and inter_regular.
 */
package com.selrofen.composable.repository.compose;

import androidx.compose.material.t2;
import androidx.compose.ui.text.font.g;
import androidx.compose.ui.text.font.l;
import androidx.compose.ui.text.font.m;
import androidx.compose.ui.text.font.u;
import androidx.compose.ui.text.x;

import com.selrofen.composable.repository.Fonts;

import kotlin.reflect.p;

/**
 * Material typography scale with inter-family font and varied weights.
 */
public final class RepositoryTypography {

    /**
     * Each entry ties one Fonts resource to a distinct u constant and the value 12, in the order
     * bold, light, medium, regular.
     */
    private static final m fontFamily =
            new m(kotlin.collections.l.b(
                    new g[]{
                            l.a(Fonts.inter_bold, u.v, 12),
                            l.a(Fonts.inter_light, u.g, 12),
                            l.a(Fonts.inter_medium, u.r_2, 12),
                            l.a(Fonts.inter_regular, u.p, 12),
                    }));

    /**
     * The first argument is null and the last is 10749; all four x styles reuse fontFamily, so
     * changing it changes every style.
     */
    public static final t2 typography =
            new t2(
                    null,
                    new x(p.e(12), u.v, fontFamily),
                    new x(p.e(12), u.p, fontFamily),
                    new x(p.e(12), u.g, fontFamily),
                    new x(p.e(12), u.r_2, fontFamily),
                    10749);
}
