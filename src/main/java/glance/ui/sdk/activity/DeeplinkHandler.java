package glance.ui.sdk.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import glance.ui.sdk.LayoutIds;
import glance.ui.sdk.SdkInjector;
import glance.ui.sdk.ViewIds;

public class DeeplinkHandler extends LockScreenActivity {

    public boolean showSplash = true;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Must be set before super.onCreate.
        setCanHandleAsyncInit(true);
        if (getIntent() != null && getIntent().getData() != null) {
            // Missing "spl" keeps the splash. Android's parser treats "false" or "0" as false.
            showSplash = getIntent().getData().getBooleanQueryParameter("spl", true);
        }
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.layout_progress);
        if (!showSplash) {
            ProgressBar progressBar = findViewById(ViewIds.progress_bar);
            // GONE, not INVISIBLE, so the hidden bar takes no layout space.
            progressBar.setVisibility(View.GONE);
        }
        performOnSdkInit(this::openDeeplink);
    }

    /**
     * Once the SDK is up, hands the link and its extras to the SDK's deep-link handler (the
     * activity resolver, as DeepLinkActivity's router does), which opens the highlights; the
     * splash then closes.
     */
    private void openDeeplink() {
        SdkInjector.getInjector().getActivityResolver().launch(this, getIntent().getExtras(), getIntent().getData());
        finish();
    }
}
