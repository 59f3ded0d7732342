/*
 * Builds a settings menu screen: a list of toggle and action items backed by ConfigStore, plus a
 * bottom sheet with a live widget switch and match filter radio buttons. onCreateView builds a
 * dependency component by hand and reads the current settings to seed the list and sheet controls.
 * It also wires listeners that write changes back to presenter. onViewCreated adds the back button
 * and a hidden debug gesture on the logo, and starts the timer that onDestroyView reads to log the
 * menu duration.
 */
package glance.ui.sdk.bubbles.views.glance.fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.Switch;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import core.internal.commons.util.AppLogger;
import core.internal.commons.util.format.TextSerializer;
import core.internal.content.sdk.SdkComponent;
import core.internal.content.sdk.SdkProvider;
import core.render.sdk.config.ClientUtils;
import core.render.sdk.config.ConfigStore;
import core.sdk.Analytics;
import core.sdk.debug.DebugInfo;
import core.ui.sdk.AppDrawables;
import core.ui.sdk.AppIds;
import core.ui.sdk.AppLayouts;
import core.ui.sdk.AppStrings;
import core.ui.sdk.UiComponent;
import core.ui.sdk.UiInjector;
import core.ui.sdk.adapters.MenuAdapter;
import core.ui.sdk.adapters.MenuItemHolder;
import core.ui.sdk.adapters.ToggleViewHolder;
import core.ui.sdk.bubbles.di.LiveMenuComponent;
import core.ui.sdk.bubbles.di.modules.MenuModule;
import core.ui.sdk.bubbles.views.glance.fragments.BackClickListener;
import core.ui.sdk.bubbles.views.glance.fragments.BottomSheetStateCallback;
import core.ui.sdk.bubbles.views.glance.fragments.LiveWidgetMenuClickListener;
import core.ui.sdk.bubbles.views.glance.fragments.MatchFilterListener;
import core.ui.sdk.bubbles.views.glance.fragments.OverlayClickListener;
import core.ui.sdk.bubbles.views.glance.fragments.SettingsMenuClickListener;
import core.ui.sdk.bubbles.views.glance.fragments.WidgetSwitchListener;
import core.ui.sdk.menu.MenuItem;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import glance.ui.sdk.utils.AlertView;
import glance.ui.sdk.utils.OnTouchMultipleTapListener;
import glance.ui.sdk.utils.ToastText;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class GlanceMenuFragment extends Fragment {

    @Inject
    public ConfigStore presenter;
    @Inject
    public ClientUtils tracker;

    public View logoView;
    public RecyclerView recyclerView;
    public MenuAdapter adapter;
    public View bottomSheetView;
    public BottomSheetBehavior bottomSheetBehavior;
    public View translucentOverlay;
    public ToastText toastText;
    public AlertView alertView;
    public long fragmentStartTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // build the menu component and inject its dependencies
        LiveMenuComponent.Builder builder = LiveMenuComponent.builder();
        builder.menuModule = new MenuModule(getActivity());
        SdkComponent sdkComponent = SdkProvider.getComponent();
        Objects.requireNonNull(sdkComponent);
        builder.sdkComponent = sdkComponent;
        UiComponent uiComponent = UiInjector.getComponent();
        Objects.requireNonNull(uiComponent);
        builder.uiComponent = uiComponent;
        LiveMenuComponent mLiveMenuComponent = (LiveMenuComponent) builder.build();
        // The injected fields are filled by hand from the component. requireNonNull turns a
        // missing dependency into an immediate failure here rather than a later
        // NullPointerException.
        ConfigStore configStore = mLiveMenuComponent.sdkComponent.getConfigStore();
        Objects.requireNonNull(configStore, "Cannot return null from a non-@Nullable component method");
        this.presenter = configStore;
        ClientUtils clientUtils = mLiveMenuComponent.sdkComponent.getClientUtils();
        Objects.requireNonNull(clientUtils, "Cannot return null from a non-@Nullable component method");
        this.tracker = clientUtils;

        View rootView = inflater.inflate(AppLayouts.fragment_glance_menu, container, false);
        toastText = rootView.findViewById(AppIds.toast_text_main);
        logoView = rootView.findViewById(AppIds.glance_logo);
        alertView = rootView.findViewById(AppIds.alert_view);

        List<MenuItem> menuItems = new ArrayList<>();
        // The values 1 and 2 passed here match the type cases in the click listener below, which
        // store the languages and categories toggles. Each item's checked state starts from its
        // stored toggle.
        MenuItem languagesMenuItem = new MenuItem(AppDrawables.menu_icon_languages, getResources().getString(AppStrings.glance_menu_title_languages), false, null, 1, true);
        if (presenter.getLanguagesToggle()) {
            languagesMenuItem.checked = true;
        }
        menuItems.add(languagesMenuItem);

        MenuItem categoriesMenuItem = new MenuItem(AppDrawables.menu_icon_categories, getResources().getString(AppStrings.glance_menu_title_categories), false, null, 2, true);
        if (presenter.getCategoriesToggle()) {
            categoriesMenuItem.checked = true;
        }
        menuItems.add(categoriesMenuItem);

        // show live widget item only if the live widget menu is enabled
        if (presenter.isLiveWidgetMenuEnabled()) {
            // The live widget and settings items carry their own click listeners instead of a
            // stored toggle. Because the live widget item is optional, the settings item's
            // position depends on that flag.
            MenuItem liveWidgetMenuItem = new MenuItem(AppDrawables.menu_icon_cricket_live, getResources().getString(AppStrings.glance_menu_title_cricket_live_widget), true, new LiveWidgetMenuClickListener(this), false);
            menuItems.add(liveWidgetMenuItem);
        }
        MenuItem settingsMenuItem = new MenuItem(AppDrawables.menu_icon_settings, getResources().getString(AppStrings.glance_menu_title_settings), false, new SettingsMenuClickListener(this), false);
        menuItems.add(settingsMenuItem);

        MenuAdapter.OnItemClickListener itemClickListener = new MenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The item is read from the adapter's list, so position must be an adapter
                // position. Flipping checked and notifying only that row redraws it; then the new
                // value is written to presenter. Items of any other type are flipped in the list
                // but not stored.
                MenuItem menuItem = adapter.items.get(position);
                // toggle the state of selected item
                if (menuItem.checked) {
                    menuItem.checked = false;
                } else {
                    menuItem.checked = true;
                }
                // notify the adapter about the changed item
                adapter.mObservable.notifyItemRangeChanged(position, 1, null);

                switch (adapter.items.get(position).type) {
                    case 2:
                        presenter.setCategoriesToggle(menuItem.checked);
                        break;
                    case 1:
                        presenter.setLanguagesToggle(menuItem.checked);
                        break;
                }
            }
        };

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView = rootView.findViewById(AppIds.recyclerview);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MenuAdapter(menuItems, itemClickListener, alertView, toastText);
        // After any toggle, the first item with type 2, the categories item as built above, is
        // refreshed. findViewHolderForAdapterPosition returns null when that row is not laid out,
        // and then nothing is refreshed.
        adapter.toggleListener = new MenuItemHolder.OnToggleListener() {
            @Override
            public void onToggle(int position) {
                int widgetMenuPosition = -1;
                List<MenuItem> menuItems = adapter.items;
                for (int i = 0; i < menuItems.size(); i++) {
                    if (menuItems.get(i).type == 2) {
                        widgetMenuPosition = i;
                        break;
                    }
                }
                if (widgetMenuPosition >= 0) {
                    ToggleViewHolder holder = (ToggleViewHolder) recyclerView.findViewHolderForAdapterPosition(widgetMenuPosition);
                    if (holder != null) {
                        holder.refresh();
                    }
                }
            }
        };
        recyclerView.setAdapter(adapter);

        bottomSheetView = rootView.findViewById(AppIds.live_widget_bottomsheet_view);
        translucentOverlay = rootView.findViewById(AppIds.translucent_overlay);
        View bottomSheet = rootView.findViewById(AppIds.live_widget_bottomsheet);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);

        // Configure settings for live widget UI bottom sheet
        bottomSheetBehavior.R(true);
        bottomSheetBehavior.V(BottomSheetBehavior.STATE_HIDDEN);
        // Clearing the list first leaves BottomSheetStateCallback as the only state observer on
        // this sheet.
        bottomSheetBehavior.callbacks.clear();
        bottomSheetBehavior.callbacks.add(new BottomSheetStateCallback(this));

        Switch widgetSwitch = bottomSheetView.findViewById(AppIds.widget_switch);

        // The switch and radio group get their stored values before their listeners are attached,
        // so this initial sync does not fire WidgetSwitchListener or MatchFilterListener.
        boolean liveWidgetEnabled = presenter.isLiveWidgetEnabled();
        widgetSwitch.setChecked(liveWidgetEnabled);
        setRadioButtonsEnabled(liveWidgetEnabled);
        widgetSwitch.setChecked(liveWidgetEnabled);
        widgetSwitch.setOnCheckedChangeListener(new WidgetSwitchListener(this));

        RadioGroup radioGroup = bottomSheetView.findViewById(AppIds.radio_group_matches);
        int currentRadioButtonId = presenter.isOnlyIndiaMatches() ? AppIds.radio_button_only_india : AppIds.radio_button_all_matches;
        radioGroup.check(currentRadioButtonId);
        radioGroup.setOnCheckedChangeListener(new MatchFilterListener(this));

        translucentOverlay.setOnClickListener(new OverlayClickListener(this));
        return rootView;
    }

    @Override
    public void onDestroyView() {
        Bundle params = new Bundle();
        // Duration is measured from fragmentStartTime, set in onViewCreated. If that never ran,
        // the field is still 0 and the duration equals the current epoch time in milliseconds.
        params.putLong("duration", System.currentTimeMillis() - fragmentStartTime);
        Analytics.getInstance().getEventTracker().logEvent("menu_ended", System.currentTimeMillis(), params);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.findViewById(AppIds.back_button).setVisibility(View.VISIBLE);
        view.findViewById(AppIds.back_button).setOnClickListener(new BackClickListener(this));
        // Seven taps on the logo, as counted by OnTouchMultipleTapListener, copy the serialized
        // DebugInfo to the clipboard as plain text. Any other tap count does nothing.
        logoView.setOnTouchListener(new OnTouchMultipleTapListener(2000) {
            @Override
            public void onMultipleTaps(int numberOfTaps) {
                if (numberOfTaps == 7) {
                    try {
                        DebugInfo debugInfo = Analytics.getInstance().getDebugInfo();
                        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        // A null DebugInfo throws here and, like any clipboard failure, is caught
                        // and logged, so the menu does not crash.
                        Objects.requireNonNull(debugInfo);
                        ClipData clip = ClipData.newPlainText("GlanceSdkDebugInfo", TextSerializer.serialize(debugInfo));
                        clipboard.setPrimaryClip(clip);
                        AppLogger.instance.debug("DebugInfo copied to clipboard", new Object[0]);
                    } catch (Exception e) {
                        AppLogger.instance.error(e, "Exception while getting debug info", new Object[0]);
                    }
                }
            }
        });

        // Initialize variables for analytics
        fragmentStartTime = System.currentTimeMillis();

        // The menu_started event carries the same start time that onDestroyView later subtracts
        // for the menu_ended duration.
        Bundle params = new Bundle();
        params.putLong("fragmentStartTime", fragmentStartTime);
        Analytics.getInstance().getEventTracker().logEvent("menu_started", System.currentTimeMillis(), params);
    }

    /**
     * Enables or disables both match filter radio buttons together. onCreateView passes the stored
     * live widget flag, so the filters are usable only while the widget is on.
     */
    public final void setRadioButtonsEnabled(boolean liveWidgetEnabled) {
        bottomSheetView.findViewById(AppIds.radio_button_only_india).setEnabled(liveWidgetEnabled);
        bottomSheetView.findViewById(AppIds.radio_button_all_matches).setEnabled(liveWidgetEnabled);
    }
}
