/*
 * Three callbacks with no arguments: shown, hidden and reloaded.
 */
package glance.ui.sdk.bubbles.views.glance.fragments;

public interface FragmentVisibilityListener {
    void onShown();

    void onHidden();

    void onReload();
}
