/*
 * Opens a live PWA page. onCreate inflates the layout and checks for the fragment container,
 * keyboard container and keyboard view, throwing with the first missing id. After SDK init it
 * places a new GlanceWebView in the container and loads the live endpoint. onDestroy destroys that
 * web view.
 */
package glance.ui.sdk.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;

import com.selrofen.di.FeatureRegistryProvider;

import glance.render.sdk.GlanceWebView;
import glance.render.sdk.config.ConfigModule3;
import glance.sdk.feature_registry.FeatureRegistry;
import glance.ui.sdk.LayoutIds;
import glance.ui.sdk.SdkInjector;
import glance.ui.sdk.ViewIds;
import glance.ui.sdk.bubbles.keyboard.LatinKeyboardView;
import glance.ui.sdk.view.StatelessConstraintLayout;

import javax.inject.Inject;

public final class LivePwaActivity extends LockScreenActivity {
    public static final int DEFAULT_VALUE;
    /**
     * Passed as the last argument to GlanceWebView.load for this page.
     */
    public String ctaName = "liveCta";
    /**
     * Null until a page is actually loaded.
     */
    public Long timestamp;

    @Inject
    public FeatureRegistry featureRegistry;

    /**
     * Created only when an endpoint is configured, so it can stay null through onDestroy.
     */
    private GlanceWebView webView;

    static {
        DEFAULT_VALUE = 0;
        new Utils(0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
        setCanHandleAsyncInit(true);
    
        View root = getLayoutInflater().inflate(LayoutIds.activity_live_pwa, null, false);
        int id = ViewIds.fragmentContainer;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(root, id);
        if (frameLayout != null) {
            id = ViewIds.keyboard;
            StatelessConstraintLayout statelessConstraintLayout = (StatelessConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (statelessConstraintLayout != null) {
                id = ViewIds.keyboardView;
                LatinKeyboardView latinKeyboardView = (LatinKeyboardView) ViewBindings.findChildViewById(root, id);
                if (latinKeyboardView != null) {
                    // The inflated root itself becomes the content view, so the captured
                    // frameLayout is the container on screen.
                    setContentView((StatelessConstraintLayout) root);
                    performOnSdkInit(() -> loadLivePage(frameLayout));
                    return;
                }
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Runs once the SDK is up: shows the live PWA endpoint (feature glance.live.pwa.endpoint) in the fragment container,
     * timestamp marking when the page was opened; with no endpoint set the container stays empty.
     */
    private void loadLivePage(FrameLayout container) {
        ConfigModule3 cfgModule = SdkInjector.getInjector().renderConfig;
        // Replaces any injected registry with one built from the render config.
        featureRegistry = FeatureRegistryProvider.provideFeatureRegistry(cfgModule);
        String endpoint = featureRegistry.getFeatureLivePwaEndpoint().getDefaultValue();
        if (endpoint == null || endpoint.isEmpty()) {
            return;
        }
        webView = new GlanceWebView(this);
        // The web view fills the container in both directions.
        container.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        timestamp = System.currentTimeMillis();
        webView.load(endpoint, true, null, featureRegistry, cfgModule.provideGeneralPrefs(), ctaName);
    }

    @Override
    public final void onDestroy() {
        if (webView != null) {
            // Nulling after destroy makes a repeated call a no-op.
            webView.destroy();
            webView = null;
        }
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
