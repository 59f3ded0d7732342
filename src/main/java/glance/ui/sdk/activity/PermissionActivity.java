/*
 * Requests one runtime permission named by an alias in the launching intent and reports the
 * outcome through setResult. onCreate reads the extras and maps the alias through
 * permissionByAlias, cancelling on an empty or unknown alias. onStart checks the permission's
 * metadata and nudge count in ConfigValues, then shows a rationale dialog or requests directly.
 * With accessibility enabled, the request is replaced by relaunching this activity through
 * PostUnlockIntentHandler. Every result carries "req_code" and "res_code": -11 for a cancel or
 * denial, 1 for a grant.
 */
package glance.ui.sdk.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import glance.internal.appinstall.sdk.SdkProviderFactory;
import glance.internal.sdk.config.PermissionMeta;
import glance.render.sdk.PostUnlockIntentHandler;
import glance.render.sdk.config.ConfigValues;
import glance.render.sdk.utils.AccessibilityUtil;
import glance.sdk.GlanceAnalytics;
import glance.ui.sdk.IntentLauncher;
import glance.ui.sdk.LayoutIds;
import glance.ui.sdk.SdkInjector;
import glance.ui.sdk.ViewIds;

import java.util.HashMap;

import javax.inject.Inject;

public class PermissionActivity extends LockScreenActivity {

    /**
     * Only the alias "location" is mapped, to ACCESS_FINE_LOCATION; any other "per_id" cancels in
     * onCreate.
     */
    public static final HashMap permissionByAlias;

    static {
        permissionByAlias = new HashMap();
        permissionByAlias.put("location", Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public String permissionId;
    public String[] permissions;
    public String glanceId = null;
    /**
     * Stays -1 until onCreate reads "req_code", which happens only after the alias check passes.
     */
    public int requestCode;
    public boolean showRationale;

    @Inject
    ConfigValues permissionConfig;

    @Override
    public final void onBackPressed() {
        // Back counts as a cancel; the result is set before super.onBackPressed finishes the
        // activity.
        Intent output = new Intent();
        output.putExtra("req_code", requestCode);
        output.putExtra("res_code", -11);
        setResult(-11, output);
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        permissionConfig = SdkProviderFactory.provideRenderConfig(SdkInjector.getInjector()
                .renderConfig);

        permissionId = getIntent().getStringExtra("per_id");
        glanceId = getIntent().getStringExtra("glanceid");

        // A cancel here reports req_code -1, because requestCode is read only after this check.
        if(TextUtils.isEmpty(permissionId)) {
            cancelAndFinish();
            return;
        }

        requestCode = getIntent().getIntExtra("req_code", -1);

        final String permission = (String) permissionByAlias.get(permissionId);
        if (permission == null) {
            cancelAndFinish();
            return;
        }
        permissions = new String[]{permission};

        // Without the extra, the rationale dialog is shown.
        showRationale = getIntent().getBooleanExtra("s_rat", true);
    }

    @Override
    public final void onStart() {
        // Android skips onStart when onCreate called finish(), so permissionId and permissions are
        // set here.
        super.onStart();

        final PermissionMeta permissionMeta = permissionConfig.getPermissionMeta(permissionId);
        if (permissionMeta == null) {
            cancelAndFinish();
            return;
        }

        final int maxAskCount = permissionMeta.getNudgeFrequency();
        final int timesAsked = permissionConfig.getNudgeCount(permissionId);
        // For example, a nudge frequency of 3 with 3 recorded nudges cancels, while 2 recorded
        // nudges goes on.
        if (timesAsked >= maxAskCount) {
            cancelAndFinish();
            return;
        }

        // Only the rationale path increments the nudge count, once for each onStart that shows the
        // dialog. A tap on the overlay cancels the request.
        if (showRationale) {
            setContentView(LayoutIds.activity_dialog);
            findViewById(ViewIds.overlay).setOnClickListener(new View.OnClickListener() {@Override
            public void onClick(View view) {
                cancelAndFinish();
            }});
            findViewById(ViewIds.btn_request_permission).setOnClickListener(new View.OnClickListener() { @Override
            public void onClick(View view) {
                // Hiding the button prevents a second tap while the request runs.
                view.setVisibility(View.GONE);
                requestPermissionOrLaunch();
            }});
            findViewById(ViewIds.layout_dialog).setVisibility(View.VISIBLE);
            permissionConfig.incrementNudgeCount(permissionId);
        } else {
            requestPermissionOrLaunch();
        }
    }

    /**
     * The requestCode and permissions parameters shadow the fields, so the result echoes the
     * values of this request.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        final Intent output = new Intent();
        output.putExtra("req_code", requestCode);


        // A single denial makes the whole result a denial. An empty grantResults means the request
        // was interrupted or cancelled and is reported as a denial.
        if (grantResults.length == 0) {
            output.putExtra("res_code", -11);
            setResult(-11, output);
            finish();
            return;
        }
        for (int i = 0; i < grantResults.length; i ++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                output.putExtra("res_code", -11);
                setResult(-11, output);
                finish();
                return;
            }
        }

        // A grant also returns the requested permissions and their grant results as "per_arr" and
        // "a_arr".
        output.putExtra("res_code", 1);
        output.putExtra("per_arr", permissions);
        output.putExtra("a_arr", grantResults);
        setResult(1, output);
        finish();
    }

    /**
     * With accessibility enabled, the stored request state is cleared and this activity is
     * relaunched in a new task with "s_rat" false, so the new instance skips the rationale.
     * glanceId is copied as both "glanceid" and "source", and an analytics bundle is tagged
     * "permission_activity". This instance sets no result on that path. Otherwise the framework
     * permission request is made.
     */
    public final void requestPermissionOrLaunch() {
        if (AccessibilityUtil.isEnabled(this)) {

            permissionConfig.clearPermissionRequestState();

            Intent intent = new Intent(this, PermissionActivity.class);
            intent.putExtra("per_id", permissionId);
            intent.putExtra("s_rat", false);
            intent.putExtra("req_code", requestCode);
            if (glanceId != null) {
                intent.putExtra("glanceid", glanceId);
                intent.putExtra("source", glanceId);
            }
            Bundle analyticsBundle = IntentLauncher.createGlanceBundle(glanceId, GlanceAnalytics.analyticsSession, null);
            analyticsBundle.putString("intentTrigger", "permission_activity");
            intent.putExtra("analytics_bundle", analyticsBundle);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PostUnlockIntentHandler.getInstance().handleIntent(this, intent, null, null);
        } else {
            requestPermissions(permissions, requestCode);
        }
    }

    /**
     * Reports the current requestCode field, which is -1 if it has not been read yet.
     */
    public final void cancelAndFinish() {
        final Intent intent = new Intent();
        intent.putExtra("req_code", requestCode);
        intent.putExtra("res_code", -11);
        setResult(-11, intent);
        finish();
    }
}
