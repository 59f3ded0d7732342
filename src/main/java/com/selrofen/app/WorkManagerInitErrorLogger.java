/*
 * Logs WorkManager start-up failures under the tag WorkManager.
 */
package com.selrofen.app;

import android.util.Log;

import androidx.core.util.Consumer;

public final class WorkManagerInitErrorLogger implements Consumer<Throwable> {
    @Override
    public final void accept(Throwable error) {
        // A null error logs the text null instead of throwing.
        Log.e("WorkManager", "Error during work manager initialisation - " + (error != null ? error.getMessage() : null));
    }
}
