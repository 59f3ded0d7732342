/*
 * Exposes the tab list and selection state, with lookup by tab type and calls to refresh or enable
 * the tabs.
 */
package glance.ui.sdk.navigation;

import glance.ui.sdk.model.NavigationTab;

import java.util.List;

public interface TabNavigationState {
    boolean canSwitchTab();

    void clearSelection();

    List<NavigationTab> getTabs();

    int indexOfTab(String tabType);

    boolean isTabSelected();

    void refreshTabs();

    void setTabsEnabled(boolean isEnabled);
}
