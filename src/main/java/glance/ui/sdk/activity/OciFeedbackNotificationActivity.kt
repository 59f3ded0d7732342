package glance.ui.sdk.activity

class OciFeedbackNotificationActivity:LockScreenActivity() {
    companion object {
        const val initialCode = 0
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        // Set before super.onCreate so the flag is in place while the base activity initializes.
        setCanHandleAsyncInit(true)
        super.onCreate(savedInstanceState)
        // The callback wraps the reported trace, message and exception, then finishes with
        // initialCode.
        performOnSdkInit({
            this@OciFeedbackNotificationActivity.justFinish(
                initialCode = initialCode,
                GofInitializationFailure(it.trace, it.message,  it.exception ),
            )
        })
    }
}
