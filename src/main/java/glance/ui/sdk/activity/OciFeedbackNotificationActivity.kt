package glance.ui.sdk.activity

class OciFeedbackNotificationActivity:LockScreenActivity() {
    companion object {
        const val initialCode = 0
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        // Set before super.onCreate so the flag is in place while the base activity initializes.
        setCanHandleAsyncInit(true)
        super.onCreate(savedInstanceState)
        // Once the SDK is up the screen finishes with initialCode (the built performOnSdkInit
        // reports no failure: without the SDK the base activity finishes on its own).
        performOnSdkInit {
            setResult(initialCode)
            finish()
        }
    }
}
