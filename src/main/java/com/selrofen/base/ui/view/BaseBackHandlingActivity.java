/*
 * Base activity where registered handlers can claim a back press before default handling runs.
 * Handlers are stored as no-argument functions that return Boolean. The window is also allowed to
 * show over the lock screen.
 */
package com.selrofen.base.ui.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public abstract class BaseBackHandlingActivity extends AppCompatActivity {

    public final ArrayList backPressHandlers;

    public BaseBackHandlingActivity() {
        this.backPressHandlers = new ArrayList();
    }

    @Override
    public final void onBackPressed() {

        ArrayList handlers = this.backPressHandlers;

        // Newest handler first; stop at the first one that consumes the event
        for (int i = CollectionsKt.getLastIndex(handlers); -1 < i; i--) {
            // Each entry must be a Function0 returning a non-null Boolean; unboxing a null result
            // throws NullPointerException.
            if ((Boolean) ((Function0) handlers.get(i)).invoke()) {
                return;
            }
        }

        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setShowWhenLocked(true);
    }
}
