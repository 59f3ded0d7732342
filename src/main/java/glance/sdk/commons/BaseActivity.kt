package glance.sdk.commons

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the SDK's plain (not lock-screen gated) activities, such as UnlockActivity: an
 * AppCompatActivity, so they take the AppCompat window features and themes.
 */
open class BaseActivity : AppCompatActivity()
