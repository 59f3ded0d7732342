package com.selrofen.app.service;

import android.database.ContentObserver;
import android.os.Handler;

import com.selrofen.data.PictorialSettings;
import com.selrofen.data.helper.AppStoreHolder;
import com.selrofen.data.service.GlanceApiService;
import com.selrofen.data.store.PreferenceStore;
import com.selrofen.utils.PictorialLogger;

/**
 * Watches a setting through the service's content data handler and sends the user fields when its
 * value changes.
 */
public final class KeepAliveContentObserver extends ContentObserver {
    public final KeepAliveService service;

    public KeepAliveContentObserver(KeepAliveService service, Handler handler) {
        super(handler);
        this.service = service;
    }

    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
        KeepAliveService keepAliveService = this.service;
        keepAliveService.getContentDataHandler().getClass();
        PictorialLogger.Companion.logDebug("KeepAliveService", "content observer " + PictorialSettings.autoPlayKey + ' ' + selfChange + ", value = " + keepAliveService.getContentDataHandler().getValue() + ", ");
        PreferenceStore store = AppStoreHolder.Companion.getStore();
        // With no preference store, nothing is recorded or sent.
        if (store != null) {
            // pendingId holds the last value handled, and null means none yet. A repeat
            // notification with the same value returns early and sends nothing.
            Integer num = keepAliveService.pendingId;
            if (num != null) {
                int value = keepAliveService.getContentDataHandler().getValue();
                if (num.intValue() == value) {
                    return;
                }
            }
            keepAliveService.pendingId = Integer.valueOf(keepAliveService.getContentDataHandler().getValue());
            // A disabled setting clears the preference store before the fields are sent.
            if (!keepAliveService.getContentDataHandler().isEnabled()) {
                store.reset();
            }
            new GlanceApiService();
            GlanceApiService.updateUserFields(keepAliveService);
        }
    }
}
