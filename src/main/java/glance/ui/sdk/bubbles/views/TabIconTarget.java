/*
 * Implements coil.target.c to set tab icons. a() puts its drawable on loadedTab, d() puts the
 * activity's placeholder drawable on placeholderTab, and c() changes nothing.
 */
package glance.ui.sdk.bubbles.views;

import android.graphics.drawable.Drawable;

import com.google.android.material.tabs.TabLayout;

import glance.ui.sdk.DrawableRes;

public final class TabIconTarget implements coil.target.c {
    public final TabLayout.Tab placeholderTab;

    public final BubblesActivity activity;

    public final TabLayout.Tab loadedTab;

    public TabIconTarget(TabLayout.Tab placeholderTab,
            BubblesActivity activity, TabLayout.Tab loadedTab) {
        this.placeholderTab = placeholderTab;
        this.activity = activity;
        this.loadedTab = loadedTab;
    }

    // Shows the given drawable as the tab icon
    @Override
    public final void a(Drawable drawable) {
        this.loadedTab.setIcon(drawable);
    }

    @Override
    public final void c(Drawable placeholder) {
    }

    // Shows the placeholder icon on the tab
    @Override
    public final void d(Drawable errorDrawable) {
        // The passed drawable is ignored; the icon always comes from the activity's
        // tab_icon_placeholder resource.
        Drawable placeholderDrawable = this.activity.getDrawable(DrawableRes.tab_icon_placeholder);
        this.placeholderTab.setIcon(placeholderDrawable);
    }
}
