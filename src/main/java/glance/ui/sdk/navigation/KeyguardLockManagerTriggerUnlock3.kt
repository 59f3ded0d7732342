package glance.ui.sdk.navigation

/**
 * No-op default callback for [KeyguardLockManager.triggerUnlock].
 */
@Suppress("TrailingCommaOnCallSite")
internal object KeyguardLockManagerTriggerUnlock3 : () -> Unit {
  /**
   * Intentionally empty; supplying it turns the callback into a no-op.
   */
  override fun invoke() { }
}
