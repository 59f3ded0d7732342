package glance.ui.sdk.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.y0;
import androidx.viewbinding.b;

import glance.sdk.feature_registry.FeatureRegistry;
import glance.ui.sdk.LayoutIds;
import glance.ui.sdk.ViewIds;
import glance.ui.sdk.bubbles.keyboard.LatinKeyboardView;
import glance.ui.sdk.view.StatelessConstraintLayout;

import javax.inject.Inject;

public final class LivePwaActivity extends LockScreenActivity {
    public static final int DEFAULT_VALUE;
    public String ctaName = "liveCta";
    public Long timestamp;

    @Inject
    public FeatureRegistry featureRegistry;

    static {
        DEFAULT_VALUE = 0;
        new Utils(0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
        setCanHandleAsyncInit(true);
    
        View inflate = getLayoutInflater().inflate(LayoutIds.activity_live_pwa, null, false);
        int i = ViewIds.fragmentContainer;
        FrameLayout frameLayout = (FrameLayout) b.a(i, inflate);
        if (frameLayout != null) {
            i = ViewIds.keyboard;
            StatelessConstraintLayout statelessConstraintLayout = (StatelessConstraintLayout) b.a(i, inflate);
            if (statelessConstraintLayout != null) {
                i = ViewIds.keyboardView;
                LatinKeyboardView latinKeyboardView = (LatinKeyboardView) b.a(i, inflate);
                if (latinKeyboardView != null) {
                    setContentView((StatelessConstraintLayout) inflate);
                    performOnSdkInit(new y0(this, 3));
                    return;
                }
            }
        }
        String missingId = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }


    public static final class Utils {
        public Utils(int i) {
            this();
        }

        private Utils() {
        }

    }

}
