package com.selrofen.base.ui.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public abstract class BaseBackHandlingActivity extends AppCompatActivity {

    public final ArrayList<Function0<Boolean>> backPressHandlers;

    public BaseBackHandlingActivity() {
        this.backPressHandlers = new ArrayList<>();
    }

    @Override
    public final void onBackPressed() {

        ArrayList<Function0<Boolean>> handlers = this.backPressHandlers;

        // Newest handler first; stop at the first one that consumes the event
        for (int i = CollectionsKt.getLastIndex(handlers); -1 < i; i--) {
            // A handler returns true when it consumed the press; later-added handlers run first.
            if (handlers.get(i).invoke()) {
                return;
            }
        }

        // Reached only when no handler consumed it, including when the list is empty.
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets every subclass display over the lock screen.
        setShowWhenLocked(true);
    }
}
