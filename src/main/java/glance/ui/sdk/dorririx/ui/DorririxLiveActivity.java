package glance.ui.sdk.dorririx.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import androidx.core.view.n1;

import com.dorririx.platform.rsdk.manager.PlayerManager;

import glance.ui.sdk.LayoutIds;
import glance.ui.sdk.activity.LockScreenActivity;
import glance.ui.sdk.bubbles.di.BubblesComponent;

public final class DorririxLiveActivity extends LockScreenActivity {
    public static final ConstructorMarker Companion = new ConstructorMarker(0);
    public BubblesComponent bubblesComponent;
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
        n1.e eVar;
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_dorririx_live);
        Window window2 = getWindow();
        View decorView = getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= 30) {
            eVar = new n1.d(window2);
        } else {
            eVar = new n1.c(window2, decorView);
        }
        eVar.e();
        eVar.a(7);
        performOnSdkInit(new androidx.room.d(this, 10));
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        // volume up key
        if (i == 24) {
            DorririxLiveTabFragment dorririxLiveTabFragment = this.tabFragment;
            if (dorririxLiveTabFragment != null) {
                PlayerManager playerManager = dorririxLiveTabFragment.getLiveTabViewModel().playerManager;
                if (playerManager != null) {
                    playerManager.setVolume(1.0f);
                }
            }
        }
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public final void onPause() {
        super.onPause();
        DorririxLiveTabFragment dorririxLiveTabFragment = this.tabFragment;
        if (dorririxLiveTabFragment != null) {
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
