/*
 * Shows the profile menu in a dark-themed lock-screen activity. It allows asynchronous SDK init
 * before calling super.onCreate, which receives null so no saved state is restored. It then sets
 * the theme and layout and, once the SDK is ready, adds a GlanceMenuFragment to the content view.
 */
package glance.ui.sdk.bubbles.views;

import android.os.Bundle;

import glance.ui.sdk.LayoutIds;
import glance.ui.sdk.StyleResources;
import glance.ui.sdk.activity.LockScreenActivity;
import glance.ui.sdk.profile.presentation.GlanceMenuFragment;

public final class ProfileActivity extends LockScreenActivity {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setCanHandleAsyncInit(true);
        super.onCreate(null);
        setTheme(StyleResources.GlanceTheme_Dark);
        setContentView(LayoutIds.activity_highlights_profile);
        // Once the SDK is up, the profile menu fills the screen.
        performOnSdkInit(() -> getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new GlanceMenuFragment()).commit());
    }

}
