/*
 * Builds the menu tab: a list of toggle and click items, a bottom sheet holding the live widget
 * switch and a match filter, a coin view, and a hidden tap gesture on the logo. Dependencies come
 * either from the hosting BubblesActivity's component or from the Injector, and they must be in
 * place before onCreateView reads featureFlags. Toggles write straight back to featureFlags, and
 * the sheet's open state is kept in bottomSheetOpen for the back callback. onActivated and
 * endSession bracket a timed session that is logged as menu_started and menu_ended.
 */
package glance.ui.sdk.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.Switch;

import androidx.activity.OnBackPressedDispatcher;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.util.log.AppLogger;
import app.common.util.log.debug.DebugInfoFormatter;
import app.config.client.store.ClientUtils;
import app.config.client.store.ConfigStore;
import app.sdk.Analytics;
import app.sdk.debug.DebugInfo;
import app.sdk.remoteconfig.BooleanProperty;
import app.sdk.remoteconfig.RemoteConfig;
import app.ui.kit.AppDrawables;
import app.ui.kit.AppIds;
import app.ui.kit.AppLayouts;
import app.ui.kit.AppStrings;
import app.ui.kit.Injector;
import app.ui.kit.listener.BottomSheetCallback;
import app.ui.kit.listener.BubbleStateObserver;
import app.ui.kit.listener.CoinCallback;
import app.ui.kit.listener.CricketLiveClickListener;
import app.ui.kit.listener.MatchFilterListener;
import app.ui.kit.listener.MenuClickListener;
import app.ui.kit.listener.MenuPresenterListener;
import app.ui.kit.listener.OverlayClickListener;
import app.ui.kit.listener.SettingsClickListener;
import app.ui.kit.listener.WidgetSwitchListener;
import app.ui.kit.model.LanguageDataSource;
import app.ui.kit.model.MenuItem;
import app.ui.kit.model.TabAdapterHelper;
import app.ui.kit.shared.anim.CoinAnimHelper;
import app.ui.kit.shared.di.ActivityComponent;
import app.ui.kit.view.MenuAdapter;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import glance.ui.sdk.activity.home.TabFragment;
import glance.ui.sdk.bubbles.viewmodels.BubbleViewModel;
import glance.ui.sdk.bubbles.views.BubblesActivity;
import glance.ui.sdk.utils.AlertView;
import glance.ui.sdk.utils.OnTouchMultipleTapListener;
import glance.ui.sdk.utils.ToastText;
import glance.ui.sdk.view.RewardSmallCoinView;

import i.p.h0;
import i.p.i0;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

public class GlanceMenuFragment extends TabFragment {

    public MenuAdapter menuAdapter;
    public RecyclerView recyclerView;
    public BubbleViewModel bubbleViewModel;
    public View bottomSheetView;
    public BottomSheetBehavior bottomSheet;
    /**
     * Decides whether a back press closes the sheet or leaves the menu.
     */
    public boolean bottomSheetOpen;
    public View overlay;
    public ToastText toast;
    public AlertView alertView;
    public View logoView;
    /**
     * A value of -1 means no session is open; onActivated sets it to the current time and
     * endSession puts it back to -1.
     */
    public long sessionStartTime = -1L;
    public RewardSmallCoinView coinView;

    public OnBackPressedDispatcher backPressedDispatcher;
    // Closes the live widget sheet first; otherwise hands the back press on to the activity.
    public final i.a.b backCallback = new i.a.b(true) {
        @Override
        public void a() {
            boolean exit = true;
            // With the sheet open, the press is used up hiding it and the flag is cleared, so the
            // next press falls through to the exit branch.
            if (bottomSheetOpen) {
                exit = false;
                bottomSheet.V(BottomSheetBehavior.STATE_HIDDEN);
                bottomSheetOpen = false;
            }
            if (exit) {
                a = false;
                if (backPressedDispatcher != null) {
                    backPressedDispatcher.b();
                }
            }
        }
    };

    /**
     * These fields are filled either by injection or by the lookups in onCreateView, depending on
     * which host activity the fragment runs in.
     */
    @Inject
    public ConfigStore featureFlags;
    @Inject
    public RemoteConfig config;
    @Inject
    public h0.b viewModelFactory;
    @Inject
    public ClientUtils analytics;
    @Inject
    public CoinAnimHelper debugDiagnostics;

    public TabAdapterHelper tabAdapterHelper;

    public GlanceMenuFragment() {
        super(0);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        backPressedDispatcher = requireActivity().f_3;
        backPressedDispatcher.a(this, backCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // In a BubblesActivity each dependency is pulled from its component, and requireNonNull
        // turns a null from the component into a NullPointerException with that message. Any other
        // host goes through the Injector.
        if (getActivity() instanceof BubblesActivity) {
            ActivityComponent activityComponent = (ActivityComponent) ((BubblesActivity) getActivity()).component;
            featureFlags = Objects.requireNonNull(activityComponent.coreComponent.configStore(),
                    "Cannot return null from a non-@Nullable component method");
            analytics = Objects.requireNonNull(activityComponent.coreComponent.clientUtils(),
                    "Cannot return null from a non-@Nullable component method");
            // This is the only lookup without a null check; onViewCreated skips the bubble setup
            // when the factory is null.
            viewModelFactory = activityComponent.viewModelFactoryProvider.get();
            debugDiagnostics = Objects.requireNonNull(activityComponent.coreComponent.coinAnimHelper(),
                    "Cannot return null from a non-@Nullable component method");
            config = Objects.requireNonNull(activityComponent.coreComponent.remoteConfig(),
                    "Cannot return null from a non-@Nullable component method");
        } else
            Injector.get().inject(this);
        View view = inflater.inflate(AppLayouts.fragment_glance_menu, container, false);
        toast = view.findViewById(AppIds.toast_text_main);
        logoView = view.findViewById(AppIds.glance_logo);
        alertView = view.findViewById(AppIds.alert_view);
        coinView = view.findViewById(AppIds.coin_view);

        List<MenuItem> menuItemInfo = new ArrayList<>();
        tabAdapterHelper = new LanguageDataSource();

        // Item ids: 1 = languages, 2 = categories
        MenuItem languageTabItemItem = new MenuItem(AppDrawables.menu_icon_languages,
                getResources().getString(AppStrings.glance_menu_title_languages),
                false, null, 1, true);
        // The item is built untoggled, and the stored flag decides whether it starts on.
        if (featureFlags.isLanguagesToggled()) {
            languageTabItemItem.toggled = true;
        }
        menuItemInfo.add(languageTabItemItem);

        MenuItem categoryTabItemItem = new MenuItem(AppDrawables.menu_icon_categories,
                getResources().getString(AppStrings.glance_menu_title_categories),
                false, null, 2, true);
        if (featureFlags.isCategoriesToggled()) {
            categoryTabItemItem.toggled = true;
        }
        menuItemInfo.add(categoryTabItemItem);

        // The cricket item is added only when enabled. Example: with it, the order is languages 0,
        // categories 1, cricket 2, settings 3; without it, settings sits at index 2.
        if (featureFlags.isCricketLiveEnabled()) {
            menuItemInfo.add(new MenuItem(AppDrawables.menu_icon_cricket_live,
                    getResources().getString(AppStrings.glance_menu_title_cricket_live_widget),
                    false, new CricketLiveClickListener(this), false));
        }

        menuItemInfo.add(new MenuItem(AppDrawables.menu_icon_settings,
                getResources().getString(AppStrings.glance_menu_title_settings),
                false, new SettingsClickListener(this), false));

        // positionId is used as a list index, while the switch reads the item's id. Ids 1 and 2
        // therefore save to featureFlags wherever those items sit, and any other id only flips the
        // flag in memory. The flip happens before the write, so the stored value is the new state.
        MenuAdapter.ItemToggleListener toggleListener = positionId -> {
            MenuItem item = menuAdapter.items.get(positionId);
            if (item.toggled) {
                item.toggled = false;
            } else {
                item.toggled = true;
            }
            menuAdapter.a_4.d(positionId, 1, null);
            switch (menuAdapter.items.get(positionId).id) {
                case 1:
                    featureFlags.setLanguagesToggled(item.toggled);
                    break;
                case 2:
                    featureFlags.setCategoriesToggled(item.toggled);
                    break;
                default:
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        recyclerView = view.findViewById(AppIds.recyclerview);
        recyclerView.setLayoutManager(layoutManager);

        menuAdapter = new MenuAdapter(menuItemInfo, toggleListener, alertView, toast);
        menuAdapter.presenterListener = new MenuPresenterListener(this);
        menuAdapter.clickListener = new MenuClickListener(this);
        recyclerView.setAdapter(menuAdapter);

        bottomSheetView = view.findViewById(AppIds.live_widget_bottomsheet_view);
        overlay = view.findViewById(AppIds.translucent_overlay);
        bottomSheet = BottomSheetBehavior.H(view.findViewById(AppIds.live_widget_bottomsheet));
        bottomSheet.R(true);
        bottomSheet.V(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheet.F.clear();
        bottomSheet.F.add(new BottomSheetCallback(this));
        Switch widgetSwitch = bottomSheetView.findViewById(AppIds.widget_switch);
        // The switch state also gates the radio buttons, so with the live widget off neither match
        // filter can be changed.
        boolean isWidgetSwitchOn = featureFlags.isLiveWidgetEnabled();
        widgetSwitch.setChecked(isWidgetSwitchOn);
        setRadioButtonsEnabled(isWidgetSwitchOn);
        widgetSwitch.setChecked(isWidgetSwitchOn);
        // The listener is attached after the initial setChecked calls, so those calls do not reach
        // WidgetSwitchListener.
        widgetSwitch.setOnCheckedChangeListener(new WidgetSwitchListener(this));

        RadioGroup radioGroup = bottomSheetView.findViewById(AppIds.radio_group_matches);
        // The checked button mirrors isOnlyIndiaMatches. As with the switch, the listener is set
        // afterwards, so this initial check is not reported.
        radioGroup.check(featureFlags.isOnlyIndiaMatches() ? AppIds.radio_button_only_india : AppIds.radio_button_all_matches);
        radioGroup.setOnCheckedChangeListener(new MatchFilterListener(this));
        overlay.setOnClickListener(new OverlayClickListener(this));
        return view;
    }

    @Override
    public void onStop() {
        // The session ends when the fragment stops, even if onDeactivated never ran; endSession
        // makes any later call a no-op.
        super.onStop();
        endSession();
    }

    /**
     * Requires onCreateView to have set bottomSheetView.
     */
    public final void setRadioButtonsEnabled(boolean enabled) {
        bottomSheetView.findViewById(AppIds.radio_button_only_india).setEnabled(enabled);
        bottomSheetView.findViewById(AppIds.radio_button_all_matches).setEnabled(enabled);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Bubble state and the coin view are wired only when a view model factory exists and
        // bubbles are enabled; otherwise bubbleViewModel stays null.
        if (viewModelFactory != null && featureFlags.isBubblesEnabled()) {
            bubbleViewModel = i0.a(this, viewModelFactory).a(BubbleViewModel.class);
            bubbleViewModel.bubbleState.f(getViewLifecycleOwner(), new BubbleStateObserver(this));
            if (coinView != null) {
                coinView.setSource("menu");
                coinView.setCallback(new CoinCallback(this));
            }
        }

        // Seven taps on the logo copy debug info and dump the diagnostics preferences.
        logoView.setOnTouchListener(new OnTouchMultipleTapListener(2000) {
            @Override
            public void onMultiTap(int tapCount) {
                // Only a count of exactly seven acts; any other count is ignored.
                if (tapCount == 7) {
                    // Any exception from the clipboard copy or the diagnostics write reaches the
                    // catch below and is logged rather than thrown.
                    try {
                        DebugInfo debugInfo = Analytics.getApi().getDebugInfo();

                        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("GlanceSdkDebugInfo", DebugInfoFormatter.format(debugInfo));
                        clipboard.setPrimaryClip(clip);
                        Object[] args = new Object[0];
                        AppLogger.logger.info("DebugInfo copied to clipboard", args);

                        writeDiagnosticsFile(GlanceMenuFragment.this, new e.g.e.e_2().g(getContext().getSharedPreferences("glance_sdk_diagnostics", 0).getAll()));
                    } catch (Exception e) {
                        Object[] args = new Object[0];
                        AppLogger.logger.warn(e, "Exception while getting debug info", args);
                    }
                }
            }
        });
    }

    @Override
    public void onDeactivated() {
        // Shares endSession with onStop, so whichever runs first logs the end and the other does
        // nothing.
        endSession();
    }

    @Override
    public void onActivated() {
        // This overwrites any start time that has not been ended, so an earlier open period is
        // never logged.
        sessionStartTime = System.currentTimeMillis();

        Bundle bundle = new Bundle();
        bundle.putLong("fragmentStartTime", sessionStartTime);
        Analytics.getApi().getEventLogger().logEvent("menu_started", System.currentTimeMillis(), bundle);
    }

    /**
     * Logs at most one menu_ended per start, because the field is reset to -1. Calls from both
     * onStop and onDeactivated therefore log once. Example: start 10000 ms, end 13500 ms gives a
     * duration of 3500.
     */
    public final void endSession() {
        if (sessionStartTime != -1) {
            long sessionEndTime = System.currentTimeMillis();
            Bundle bundle = new Bundle();
            bundle.putLong("duration", sessionEndTime - sessionStartTime);
            Analytics.getApi().getEventLogger().logEvent("menu_ended", System.currentTimeMillis(), bundle);
            sessionStartTime = -1;
        }
    }

    /**
     * When the remote diagnosticsMode property is on, data is written to a new timestamped file
     * and the method returns. When it is off, nothing is written; true is stored in config under
     * glance.diagnostics.mode.enabled instead.
     */
    public static void writeDiagnosticsFile(GlanceMenuFragment fragment, String data) throws Exception {
        if (((BooleanProperty) fragment.config.diagnosticsMode.getValue(fragment.config, RemoteConfig.properties[7])).isEnabled()) {
            // The name has second resolution, so two dumps in the same second share a file and the
            // later write replaces the earlier content. Locale.ENGLISH keeps the digits the same
            // on any device locale.
            String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(new Date(System.currentTimeMillis()));
            String fileName = "Glance_Diagnostics_" + timeStamp;
            Object[] objArr = new Object[0];
            AppLogger.logger.debug("Dumping diagnostics to file " + fileName, objArr);
            File debFile = new File("/sdcard/", fileName);
            if (!debFile.exists()) {
                debFile.createNewFile();
            }
            // Encoded with the platform default charset.
            byte[] dataToBeet = data.getBytes();
            FileOutputStream fos = new FileOutputStream(debFile);
            fos.write(dataToBeet);
            fos.flush();
            fos.close();
            return;
        }
        fragment.config.put("glance.diagnostics.mode.enabled", MediaSessionCompat.L0(Boolean.TRUE));
    }
}
