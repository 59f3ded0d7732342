/*
 * Builds a gradient Shader whose endpoints move with an animated phase value that is read on every
 * call to b. Both endpoints shift by the phase times h.d(size) and h.b(size), so the distance
 * between them stays the same while the gradient slides. A non-null height pins the start's second
 * coordinate to 0 and the end's to height.
 */
package com.melravo.playercore.ui;

import android.graphics.Shader;

import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.runtime.l2;
import androidx.compose.ui.geometry.h;
import androidx.compose.ui.graphics.i1;
import androidx.compose.ui.graphics.j1;
import androidx.compose.ui.graphics.p1;
import androidx.compose.ui.graphics.x;

import java.util.List;

public final class AnimatedGradientBrush extends i1 {
    public final List<x> colors;
    public final Float height;
    public final l2<Float> phase;

    public AnimatedGradientBrush(Float height, List list, InfiniteTransition.a phase) {
        this.height = height;
        this.colors = list;
        this.phase = phase;
    }

    @Override
    public final Shader b(long size) {
        // Despite its name, width holds an offset, not a size.
        float width = h.d(size) * ((Number) this.phase.getValue()).floatValue();
        float offsetY = h.b(size) * ((Number) this.phase.getValue()).floatValue();
        Float height = this.height;
        // Worked example with h.d=200, h.b=100 and phase 0.5: start (100, 50) and end (300, 150)
        // when height is null. With height 40: start (100, 0) and end (300, 40).
        long start = androidx.compose.ui.geometry.d.a(width, height != null ? 0.0f : offsetY);
        float endX = h.d(size) + width;
        Float endHeight = this.height;
        return j1.a(p1.c, start, androidx.compose.ui.geometry.d.a(endX, endHeight != null ? endHeight.floatValue() : h.b(size) + offsetY), this.colors, null);
    }
}
