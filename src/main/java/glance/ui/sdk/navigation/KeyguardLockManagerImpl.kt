/*
 * Runs an action that needs the device unlocked. If the keyguard is not locked, the unlocked path
 * runs at once. Otherwise the context's wrapper chain is walked to an Activity, and the system
 * KeyguardManager is asked to dismiss the lock. Success goes to onUnlocked, while cancel, error, a
 * missing service or a thrown exception go to onDismiss. When no Activity is found, onFallback
 * runs instead.
 */
package glance.ui.sdk.navigation

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.ContextWrapper
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.extensions.isKeyguardLocked

class KeyguardLockManagerImpl : ConfirmationDialogLauncher {

  override fun showConfirmationDialog(
    context: Context,
    onStart: () -> Unit,
    onUnlocked: () -> Unit,
    onFallback: () -> Unit,
    onDismiss: () -> Unit,
  ) {
    // Runs before the lock check, so callers see it even on the immediate-unlock path.
    onStart()
    if (!context.isKeyguardLocked()) {
      onUnlocked.invoke()
      return
    }
    val activity = findActivity(context)
    if (activity != null) {
      unlockScreen(activity, onUnlocked, onDismiss)
    } else {
      onFallback.invoke()
    }
  }

  private fun findActivity(context: Context): Activity? {
    var curContext = context
    // Unwraps one layer per pass. For example, an Activity inside a ContextThemeWrapper is found
    // on the second pass, while an Application context unwraps to a non-wrapper base and yields
    // null.
    while (curContext is ContextWrapper) {
      if (curContext is Activity) {
        return curContext
      }
      curContext = (curContext as ContextWrapper).baseContext
      continue
    }
    Logger.warn("No activity found while unlocking")
    return null
  }

  private fun unlockScreen(
    activity: Activity,
    onSuccess: () -> Unit,
    onFailure: () -> Unit,
  ) {
    // The system calls this later, and each of its three outcomes forwards to exactly one of the
    // two lambdas.
    val dismissCallback = object : KeyguardManager.KeyguardDismissCallback() {
      override fun onDismissCancelled() {
        super.onDismissCancelled()
        onFailure.invoke()
      }

      override fun onDismissError() {
        super.onDismissError()
        onFailure.invoke()
      }

      override fun onDismissSucceeded() {
        super.onDismissSucceeded()
        onSuccess.invoke()
      }
    }
    try {
      val keyguardManager =
        activity.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager?
      if (keyguardManager != null) {
        // Returns immediately, and the result arrives asynchronously through dismissCallback.
        keyguardManager.requestDismissKeyguard(activity, dismissCallback)
      } else {
        onFailure.invoke()
      }
    } catch (exception: Exception) {
      // Any exception from the service lookup or the request is turned into the failure path
      // rather than being propagated.
      onFailure.invoke()
    }
  }
}
