/*
 * Lock-screen activity whose content is a themed parental-control screen built with Jetpack
 * Compose. It sets both base-class flags before super.onCreate, because LockScreenActivity reads
 * them there when deciding whether to finish early.
 */
package glance.ui.sdk.activity;

import android.os.Bundle;

public final class ParentalControlActivity extends LockScreenActivity {

    static {
        new ConstructorMarker(0);
    }
    @Override
    public final void onCreate(Bundle bundle) {
        setCanHandleAsyncInit(true);
        setShouldOpenActivityIfGlanceIsDisabled(true);
        super.onCreate(bundle);
        androidx.activity.compose.ComponentActivityKt.setContent(this, null,
                ComposableSingletonsKt.getThemedParentalControl());
    }

    public static final class ConstructorMarker {
        public ConstructorMarker(int i) {
            this();
        }

        private ConstructorMarker() {
        }
    }
}
