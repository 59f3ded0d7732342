package glance.sdk.commons;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the SDK's own plain (not lock-screen gated) activities (UnlockActivity, HeadLessNotificationActivity).
 */
public abstract class BaseActivity extends AppCompatActivity {
}
