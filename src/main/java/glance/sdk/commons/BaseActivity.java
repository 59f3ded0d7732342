package glance.sdk.commons;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the SDK's own activities (UnlockActivity, HeadLessNotificationActivity).
 */
public abstract class BaseActivity extends AppCompatActivity {
}
