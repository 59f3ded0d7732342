package glance.ui.sdk.navigation

/**
 * No-op default callback for [KeyguardLockManager.triggerUnlock].
 */
@Suppress("TrailingCommaOnCallSite")
internal object KeyguardLockManagerTriggerUnlock4 : () -> Unit {
  /**
   * Has no effect, letting callers skip handling this callback.
   */
  override fun invoke() { }
}
