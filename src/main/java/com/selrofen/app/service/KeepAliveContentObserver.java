/*
 * Reacts to content changes by reading KeepAliveService's auto-play state. When that value really
 * changes, it records the new state on the service, may flag the lock screen for reset, and sends
 * updated user fields through GlanceApiService. The service's pendingId holds the last state acted
 * on, so repeated notifications with the same value are dropped.
 */
package com.selrofen.app.service;

import android.database.ContentObserver;
import android.os.Handler;

import com.selrofen.data.PictorialSettings;
import com.selrofen.data.helper.AppStoreHolder;
import com.selrofen.data.service.GlanceApiService;
import com.selrofen.data.store.PreferenceStore;
import com.selrofen.utils.PictorialLogger;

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
        PictorialLogger.Companion.logDebug("KeepAliveService", "content observer " + PictorialSettings.Companion.getAutoPlayKey() + ' ' + selfChange + ", value = " + keepAliveService.getContentDataHandler().getAutoPlayState() + ", ");
        PreferenceStore store = AppStoreHolder.Companion.getStore();
        // Without a store nothing is recorded or sent, and pendingId is left unchanged.
        if (store != null) {
            Integer num = keepAliveService.pendingId;
            if (num != null) {
                int value = keepAliveService.getContentDataHandler().getAutoPlayState();
                // Example: pendingId 1 with current state 1 returns here, while state 0 falls
                // through and sets pendingId to 0. A null pendingId never returns early.
                if (num.intValue() == value) {
                    return;
                }
            }
            // Set before the update is sent, so if sending throws, a later notification with the
            // same value is still dropped.
            keepAliveService.pendingId = Integer.valueOf(keepAliveService.getContentDataHandler().getAutoPlayState());
            // A disabled setting marks the lock screen for reset before the fields are sent.
            if (!keepAliveService.getContentDataHandler().isAutoPlayEnabled()) {
                store.setResetLS(true);
            }
            new GlanceApiService();
            GlanceApiService.updateUserFields(keepAliveService);
        }
    }
}
