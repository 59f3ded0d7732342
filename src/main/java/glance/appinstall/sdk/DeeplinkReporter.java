/*
 * Sends install-campaign events to the app-install manager, filling them with values read from the
 * query string of the intent's data URI. reportEvent does nothing until AppInstallSdk is
 * initialized. It logs any exception instead of rethrowing it, so callers never see reporting
 * failures. reportFailure is reportEvent with the event type fixed to "failed".
 */
package glance.appinstall.sdk;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import glance.internal.appinstall.sdk.AppInstallManager2;
import glance.internal.sdk.commons.Logger;
import glance.internal.sdk.commons.util.BundleUtils;

/**
 * Reports deeplink events to the AppInstall sdk.
 */
public final class DeeplinkReporter {
    /**
     * May be null; getQueryParam then yields null for every parameter.
     */
    public final Intent intent;

    public DeeplinkReporter(Intent intent) {
        this.intent = intent;
    }

    /**
     * eventValue is passed on as the error code argument of reportEvent.
     */
    public final void reportFailure(Bundle bundle, String eventValue) {
        reportEvent("failed", eventValue, bundle);
    }

    public final void reportEvent(
            String eventType,
            String errorCode,
            Bundle bundle) {
        try {
            if (AppInstallSdk.isInitialized()) {
                String appBid = getQueryParam("appbid");
                String cid = getQueryParam("cid");
                String impressionId = getQueryParam("impressionId");
                // A null bundle gives null extras; otherwise the bundle is sent as its JSON text.
                String rawExtras = bundle == null ? null : BundleUtils.toJson(bundle).toString();
                String deviceId = getQueryParam("deviceId");
                ((AppInstallManager2) AppInstallSdk.getSdk())
                        .reportGanEvent(
                                eventType,
                                appBid,
                                cid,
                                impressionId,
                                "ociCampaign",
                                errorCode,
                                rawExtras,
                                deviceId);
            }
        } catch (Exception e) {
            Logger.error(e, "Exception in reporting Gan event!");
        }
    }

    public final String getQueryParam(String param) {
        Uri uri = intent != null ? intent.getData() : null;
        return uri != null ? uri.getQueryParameter(param) : null;
    }
}
