/*
 * Forwards the platform Spatializer's availability and enabled-state changes to the owning
 * component. Both callbacks make the same call, updateSpatializerState, and neither passes on its
 * boolean argument.
 */
package com.melravo.playercore.exoplayer;

import android.media.Spatializer;

import com.google.common.collect.Ordering;

public final class SpatializerStateListener implements Spatializer.OnSpatializerStateChangedListener {
    public final BasePlayerComponent owner;

    public SpatializerStateListener(BasePlayerComponent basePlayerComponent) {
        this.owner = basePlayerComponent;
    }

    @Override
    public final void onSpatializerAvailableChanged(Spatializer spatializer, boolean available) {
        Ordering<Integer> ordering = BasePlayerComponent.integerOrdering;
        this.owner.updateSpatializerState();
    }

    @Override
    public final void onSpatializerEnabledChanged(Spatializer spatializer, boolean enabled) {
        Ordering<Integer> ordering = BasePlayerComponent.integerOrdering;
        this.owner.updateSpatializerState();
    }
}
