package glance.ui.sdk.navigation

/**
 * No-op default callback for [KeyguardLockManager.triggerUnlock].
 */
@Suppress("TrailingCommaOnCallSite")
internal object KeyguardLockManagerTriggerUnlock1 : () -> Unit {
  /**
   * Does nothing, so passing it silently ignores this unlock outcome.
   */
  override fun invoke() { }
}
