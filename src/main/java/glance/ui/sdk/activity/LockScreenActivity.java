/*
 * Base for activities shown over the lock screen that must wait for the SDK held by
 * GlanceSdkRegistry before doing their work. onCreate either finishes at once or registers a
 * screen-off receiver and lets the window show when locked. onResume hands off to onSdkInit at
 * once if the SDK is ready. Otherwise it shows a loader and waits for the registry's
 * initialized-state LiveData, or for maxWaitForAsyncInit milliseconds when work is pending.
 * onSdkInit runs the pendingInitRunnable, or forwards any https deeplink from the intent and
 * usually finishes when the SDK is missing or disabled.
 */
package glance.ui.sdk.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import glance.appinstall.sdk.DeeplinkReporter;
import glance.internal.sdk.commons.Logger;
import glance.internal.sdk.commons.util.DeviceUtil;
import glance.internal.sdk.commons.util.IntentCompat;
import glance.internal.sdk.commons.util.PermissionUtil;
import glance.render.sdk.GlanceProgressBar;
import glance.sdk.GlanceController;
import glance.sdk.GlanceSdkRegistry;
import glance.sdk.commons.DimenResources;

import java.lang.ref.WeakReference;

public abstract class LockScreenActivity extends AppCompatActivity {

    /**
     * Set by registerReceiver and reset to null by unregisterReceiver, so a second unregistration
     * from finish or onDestroy does nothing.
     */
    private BroadcastReceiver activityDismissReceiver;
    /**
     * Work stored by performOnSdkInit; onSdkInit runs it once and then clears it.
     */
    private Runnable pendingInitRunnable = null;
    /**
     * Main-looper handler that holds the timeout runnable; it is non-null only while a timeout is
     * armed.
     */
    private Handler asyncInitHandler = null;
    /**
     * Non-null only while the loader is attached, which stops addLoader from stacking a second
     * overlay.
     */
    private FrameLayout loadingView;
    /**
     * When true, onCreate and onResume go ahead before the SDK is initialized. onCreate reads it,
     * so subclasses set it before super.onCreate.
     */
    private boolean canHandleAsyncInit = false;
    /**
     * When true, onSdkInit keeps the activity open even though the SDK is uninitialized or
     * disabled.
     */
    private boolean shouldOpenActivityIfGlanceIsDisabled = false;

    /**
     * Timeout in milliseconds, 3 seconds by default; onResume reads it when arming the fallback.
     */
    protected long maxWaitForAsyncInit = 3000;


    /**
     * Returns true only when it launched a POST_NOTIFICATIONS request, and only if PermissionUtil
     * says a request applies. If the permission check itself throws, the request is still
     * launched.
     */
    public boolean checkForNotificationPermission() {
        if (PermissionUtil.shouldRequestNotificationPermission()) {
            try {
                if (checkCallingOrSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    permissionResultLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                    return true;
                }
            } catch (Exception e) {
                permissionResultLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                return true;
            }
        }
        return false;
    }

    /**
     * Launches a request only for a nudgeIndex above zero when no request has been made yet,
     * without checking the current grant. For example, nudgeIndex 0 returns false, and nudgeIndex
     * 2 with hasRequestedPermission false requests.
     */
    public boolean checkForNotificationPermission(int nudgeIndex, boolean hasRequestedPermission) {
        if (PermissionUtil.shouldRequestNotificationPermission() && nudgeIndex > 0 && !hasRequestedPermission) {
            permissionResultLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
            return true;
        }
        return false;
    }


    /**
     * Registered while the object is constructed, because the Activity Result API needs
     * registration before the activity is created.
     */
    private final ActivityResultLauncher<String> permissionResultLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), LockScreenActivity::onNotificationPermissionResult);

    /**
     * Shared result callback for both permission checks; it only writes a log line.
     */
    private static void onNotificationPermissionResult(Boolean isGranted) {
        Logger.info("Notification permission granted");
    }

    // Fallback in case the SDK does not finish initializing in time
    private final Runnable maxWaitForAsyncRunnable = this::onSdkInit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.verbose("%s %s", getClass().getSimpleName(), "created");
        // Goes ahead when the subclass accepts async init or the SDK is already initialized;
        // otherwise it forwards any https deeplink and finishes.
        if (canHandleAsyncInit || GlanceSdkRegistry.isInitialized()) {
            // The enabled check is skipped under async init because the SDK may not exist yet;
            // onSdkInit checks it later.
            if (!canHandleAsyncInit && !GlanceSdkRegistry.getGlanceSdk().isGlanceEnabled()) {
                handleDeeplinkWithHttpsScheme();
                finish();
            }
            registerReceiver();
            // requestFeature must run before any content is set, so subclasses call setContentView
            // only after super.onCreate.
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            setShowWhenLocked(true);
        } else {
            Logger.info("LockscreenActivity %s", "GlanceSdk not initialized. Finishing Activity");
            handleDeeplinkWithHttpsScheme();
            finish();
        }
    }


    /**
     * Only the intent's data URI is used. Two fixed web hosts are reopened as ACTION_VIEW in a new
     * task, limited to the package from DeviceUtil.getTargetPackageName. The "oci" host goes to
     * handleOciDeeplinkForDisabled. No URI, or any other host, does nothing. Exceptions are
     * logged, not thrown, so callers still reach finish().
     */
    private void handleDeeplinkWithHttpsScheme() {
        try {
            Uri uri = getIntent().getData();
            if (uri == null) {
                return;
            }
            if ("live.selrofen.com".equals(uri.getHost()) || "selrofen.com".equals(uri.getHost())) {
                Intent intentDeeplink = new Intent(Intent.ACTION_VIEW).setData(uri);
                intentDeeplink.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentDeeplink.setPackage(DeviceUtil.getTargetPackageName(LockScreenActivity.this));
                startActivity(intentDeeplink);
            } else if ("oci".equals(uri.getHost())) {
                handleOciDeeplinkForDisabled();
            }
        } catch (Exception e) {
            Logger.error(e, "Exception in handling deeplink when glance disabled");
        }
    }

    /**
     * Rebuilds the URI as https on a fixed host, keeping its query and fragment, and replaces the
     * first "oci" in the path. For example, /oci/abc becomes /glance_disabled/oci/abc.
     */
    private void handleOciDeeplinkForDisabled() {
        Uri uri = getIntent().getData();
        if (uri != null) {
            Uri deeplink = uri.buildUpon()
                    .scheme("https")
                    .authority("app.glance.inmobi.com")
                    .path(uri.getPath().replaceFirst("oci", "glance_disabled/oci"))
                    .build();
            Logger.verbose("Oci deeplink fallback: (%s)", deeplink.toString());
            // The failure is reported only when the SDK is initialized and the EULA accepted; the
            // fallback URL opens either way.
            if (GlanceSdkRegistry.isInitialized() && ((GlanceController) GlanceSdkRegistry.getGlanceSdk()).isEulaAccepted()) {
                Bundle metadata = new Bundle();
                metadata.putString("fallbackUrl", deeplink.toString());
                new DeeplinkReporter(getIntent()).reportEvent("failed", "glanceDisabled", metadata);
            }
            Intent intentDeeplink = new Intent(Intent.ACTION_VIEW).setData(deeplink);
            startActivity(intentDeeplink);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // There are three outcomes: finish when the SDK is absent and async init is off; finish
        // when the SDK is disabled and async init is off; otherwise continue, either immediately
        // or by waiting.
        if (canHandleAsyncInit || GlanceSdkRegistry.isInitialized()) {
            if (canHandleAsyncInit || GlanceSdkRegistry.getGlanceSdk().isGlanceEnabled()) {
                if (GlanceSdkRegistry.isInitialized()) {
                    onSdkInit();
                } else {
                    Logger.verbose("%s %s", getClass().getSimpleName(), "GlanceSdk initialization pending");
                    // The timeout is armed only when work is pending. Any earlier timeout is
                    // removed first, so repeated resumes do not stack fallbacks.
                    if (pendingInitRunnable != null) {
                        if (asyncInitHandler != null) {
                            asyncInitHandler.removeCallbacks(maxWaitForAsyncRunnable);
                        }
                        asyncInitHandler = new Handler(Looper.getMainLooper());
                        asyncInitHandler.postDelayed(maxWaitForAsyncRunnable, maxWaitForAsyncInit);
                    }
                    // The LiveData observer is bound to this lifecycle, so it receives values only
                    // while the activity is started, and it gets the current value at once if one
                    // is set.
                    GlanceSdkRegistry.getInitializedState().observe(this, this::onGlanceSdkInitialized);
                    addLoader();
                }
            } else {
                // This path is initialized but disabled without async init; it finishes without
                // forwarding the deeplink.
                finish();
            }
        } else {
            Logger.verbose("%s %s", getClass().getSimpleName(), "Sdk uninitialized, Finishing Activity");
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The pending timeout is cancelled so it cannot call onSdkInit after destruction. Then the
        // loader and every child of the content root are removed, and the receiver is
        // unregistered; this does nothing if finish already did it.
        super.onDestroy();
        if (asyncInitHandler != null) {
            asyncInitHandler.removeCallbacks(maxWaitForAsyncRunnable);
            asyncInitHandler = null;
        }
        removeLoader();
        if (getRootView() != null) {
            getRootView().removeAllViews();
        }
        unregisterReceiver();
    }

    private void onGlanceSdkInitialized(Boolean initComplete) {
        // Only a true value ends the wait; false emissions leave the loader and the timeout in
        // place.
        if (initComplete) {
            Logger.debug("LockscreenActivity %s", "GlanceSdk pending initialization complete");
            onSdkInit();
        }
    }

    /**
     * Shared end point for the immediate call in onResume, the LiveData callback and the timeout.
     * It clears the timeout and the loader first. On success it runs the pending work once and
     * stops observing. Otherwise it forwards any deeplink and finishes unless
     * shouldOpenActivityIfGlanceIsDisabled is set.
     */
    private void onSdkInit() {
        if (asyncInitHandler != null) {
            asyncInitHandler.removeCallbacks(maxWaitForAsyncRunnable);
        }
        removeLoader();
        asyncInitHandler = null;
        if (GlanceSdkRegistry.isInitialized() && GlanceSdkRegistry.getGlanceSdk().isGlanceEnabled()) {
            if (pendingInitRunnable != null) {
                pendingInitRunnable.run();
            }
            pendingInitRunnable = null;
            GlanceSdkRegistry.getInitializedState().removeObservers(this);
        } else {
            Logger.debug("%s %s", getClass().getSimpleName(), "GlanceSdk not initialized or Glance " +
                    "disabled");
            handleDeeplinkWithHttpsScheme();
            if (!shouldOpenActivityIfGlanceIsDisabled) {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // On API 29, a task-root activity with no enabled back callbacks and an empty fragment
            // back stack ends with finishAfterTransition instead of the default back handling.
            if (Build.VERSION.SDK_INT == 29 && isTaskRoot() && !getOnBackPressedDispatcher().hasEnabledCallbacks()) {
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    finishAfterTransition();
                    return;
                }
            }
            super.onBackPressed();
        } catch (Exception e) {
            // Any exception during back handling also ends the activity through
            // finishAfterTransition.
            finishAfterTransition();
        }
    }

    /**
     * Looks up the content frame through the decor view, falling back to the root of
     * findViewById's content view. It returns null when neither is found or the view is not a
     * ViewGroup, and callers then skip their work.
     */
    private ViewGroup getRootView() {
        View view = getWindow().getDecorView().findViewById(android.R.id.content);
        if (view == null) {
            if (findViewById(android.R.id.content) != null) {
                view = findViewById(android.R.id.content).getRootView();
            }
        }

        if (view != null && ViewGroup.class.isAssignableFrom(view.getClass())) {
            return (ViewGroup) view;
        } else {
            return null;
        }
    }

    /**
     * Overlays a centred GlanceProgressBar on the content root, square with the
     * control_nona_extra_space dimension as its side. Calling it again while loadingView is set
     * adds nothing.
     */
    public void addLoader() {
        ViewGroup root = getRootView();
        if (root != null && loadingView == null) {
            loadingView = new FrameLayout(this);
            GlanceProgressBar progressBar = new GlanceProgressBar(this);
            int size = (int) this.getResources().getDimension(DimenResources.control_nona_extra_space);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size);
            lp.gravity = Gravity.CENTER;
            progressBar.setLayoutParams(lp);
            loadingView.addView(progressBar);
            root.addView(loadingView);
        }
    }

    /**
     * If no root is found, loadingView stays set and a later call can still remove it.
     */
    public void removeLoader() {
        ViewGroup root = getRootView();
        if (root != null && loadingView != null) {
            root.removeView(loadingView);
            loadingView = null;
        }
    }

    /**
     * Registered on the application context. DismissReceiver holds only a weak reference, so the
     * registration does not keep this activity alive.
     */
    private void registerReceiver() {
        activityDismissReceiver = new DismissReceiver(new WeakReference<>(this));
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
            IntentCompat.registerReceiverCompat(this.getApplicationContext(), activityDismissReceiver, intentFilter, true);
        } catch (Exception e) {
            Logger.warn(e, "Exception while register activityDismissReceiver");
        }
    }

    private void unregisterReceiver() {
        if (activityDismissReceiver != null) {
            try {
                // Unregistering a receiver that is not registered throws IllegalArgumentException;
                // the field is cleared either way.
                getApplicationContext().unregisterReceiver(activityDismissReceiver);
            } catch (IllegalArgumentException e) {
                Logger.warn(e, "Exception in unregister activityDismissReceiver");
            }
            activityDismissReceiver = null;
        }
    }

    @Override
    public void finish() {
        // Every finish drops the screen-off receiver, so it no longer targets an activity that is
        // closing.
        super.finish();
        unregisterReceiver();
    }

    /**
     * Only the last runnable set before onSdkInit is kept, and it must be set before onResume for
     * the timeout to be armed.
     */
    public void performOnSdkInit(Runnable initRunnable) {
        pendingInitRunnable = initRunnable;
    }

    public void setCanHandleAsyncInit(boolean canHandleAsyncInit) {
        this.canHandleAsyncInit = canHandleAsyncInit;
    }

    public void setShouldOpenActivityIfGlanceIsDisabled(boolean shouldOpenActivityIfGlanceIsDisabled) {
        this.shouldOpenActivityIfGlanceIsDisabled = shouldOpenActivityIfGlanceIsDisabled;
    }

    /**
     * Finishes the referenced activity when the screen turns off, and does nothing once that
     * activity has been garbage collected.
     */
    public static final class DismissReceiver extends BroadcastReceiver {
        public final WeakReference<LockScreenActivity> activityRef;

        public DismissReceiver(WeakReference<LockScreenActivity> ref) {
            activityRef = ref;
        }

        @Override
        public final void onReceive(Context context, Intent mintent) {
            if (activityRef.get() != null) activityRef.get().finish();
        }
    }
}
