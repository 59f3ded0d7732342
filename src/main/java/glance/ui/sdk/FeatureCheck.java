/*
 * Contract for a yes-or-no answer on whether a feature is on.
 */
package glance.ui.sdk;

public interface FeatureCheck {
    boolean isEnabled();
}
