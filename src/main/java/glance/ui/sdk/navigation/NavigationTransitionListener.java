/*
 * Receives start and end notifications for a transition driven by tab CTA data.
 */
package glance.ui.sdk.navigation;

public interface NavigationTransitionListener {
    void onTransitionStart(TabCtaNavigationData tabCtaData);
    void onTransitionEnd(TabCtaNavigationData tabCtaData);
}
