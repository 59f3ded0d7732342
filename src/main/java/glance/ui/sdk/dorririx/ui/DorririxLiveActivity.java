/*
 * Full-screen activity that hosts the live tab fragment. onCreate sets the layout, hides the
 * system bars and hands showLiveTab to performOnSdkInit, which builds the bubble component and
 * attaches the tab. The activity then drives the fragment: resume and pause map to its visible and
 * invisible calls, and volume up sets its player's volume. Every one of these paths skips silently
 * while tabFragment is still null.
 */
package glance.ui.sdk.dorririx.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.dorririx.platform.rsdk.manager.RsdkManager;
import com.selrofen.internet.R;

import glance.internal.content.sdk.ContentInjectorHolder;
import glance.sdk.analytics.eventbus.di.AnalyticsComponentHolder;
import glance.ui.sdk.LayoutIds;
import glance.ui.sdk.SdkInjector;
import glance.ui.sdk.activity.LockScreenActivity;
import glance.ui.sdk.bubbles.di.BubbleComponent;
import glance.ui.sdk.bubbles.di.DaggerBubbleComponent;
import glance.ui.sdk.bubbles.di.modules.BubbleModule;

public final class DorririxLiveActivity extends LockScreenActivity {
    public static final ConstructorMarker Companion = new ConstructorMarker(0);
    public BubbleComponent bubblesComponent;
    /**
     * Null until showLiveTab runs, so key and lifecycle callbacks that arrive before then leave
     * the tab alone.
     */
    public DorririxLiveTabFragment tabFragment;

    public static final class ConstructorMarker {
        private ConstructorMarker() {
        }

        public ConstructorMarker(int i) {
            this();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_dorririx_live);
        Window window2 = getWindow();
        View decorView = getWindow().getDecorView();
        WindowInsetsControllerCompat eVar = WindowCompat.getInsetsController(window2, decorView);
        // Bars hidden below come back as a transient overlay on a swipe from the screen edge, then
        // hide again on their own instead of staying shown.
        eVar.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        eVar.hide(WindowInsetsCompat.Type.systemBars());
        performOnSdkInit(this::showLiveTab);
    }

    /**
     * Runs once the SDK is up: builds the highlights' component (the live tab follows their volume) and shows the
     * live tab in the screen's container (the one restored with the activity, else a new one).
     */
    private void showLiveTab() {
        DaggerBubbleComponent.BubbleComponentImpl component = DaggerBubbleComponent.Companion.builder()
                .bubbleModule(new BubbleModule(getApplication(), this))
                .contentModule(ContentInjectorHolder.getInjector())
                .appModule(SdkInjector.getInjector())
                .analyticsModule(AnalyticsComponentHolder.getComponent())
                .build();
        bubblesComponent = component;
        // After recreation the fragment manager may already hold a restored
        // DorririxLiveTabFragment in the container; reusing it avoids stacking a second one.
        androidx.fragment.app.Fragment shown = getSupportFragmentManager().findFragmentById(R.id.live_activity_container);
        tabFragment = shown instanceof DorririxLiveTabFragment ? (DorririxLiveTabFragment) shown : new DorririxLiveTabFragment();
        // The factory is set on reused and new fragments alike, because a restored fragment is a
        // fresh instance without this field. On a new fragment it is set before the fragment is
        // added.
        tabFragment.viewModelFactory = component.getViewModelFactory();
        if (shown != tabFragment) {
            // commitNow attaches the fragment synchronously, so it is in the container when this
            // method returns; replace removes whatever else was there.
            getSupportFragmentManager().beginTransaction().replace(R.id.live_activity_container, tabFragment).commitNow();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Only volume up is handled here, and only once both the fragment and its view model's
        // rsdkManager exist. The event is always passed to super afterwards, and super's result is
        // returned.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            DorririxLiveTabFragment dorririxLiveTabFragment = this.tabFragment;
            if (dorririxLiveTabFragment != null) {
                RsdkManager rsdkManager = dorririxLiveTabFragment.getLiveTabViewModel().rsdkManager;
                if (rsdkManager != null) {
                    // The same value, 1.0f, is set on every volume-up press rather than stepping
                    // the volume.
                    rsdkManager.setVolume(1.0f);
                }
            }
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public final void onPause() {
        super.onPause();
        DorririxLiveTabFragment dorririxLiveTabFragment = this.tabFragment;
        if (dorririxLiveTabFragment != null) {
            // Pausing the activity marks the tab invisible; onResume below makes it visible again
            // through setFragmentVisibleAsync.
            dorririxLiveTabFragment.onTabInvisible();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        DorririxLiveTabFragment dorririxLiveTabFragment = this.tabFragment;
        if (dorririxLiveTabFragment != null) {
            dorririxLiveTabFragment.setFragmentVisibleAsync();
        }
    }
}
