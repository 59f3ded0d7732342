package glance.ui.sdk.navigation

/**
 * No-op default callback for [KeyguardLockManager.triggerUnlock].
 */
@Suppress("TrailingCommaOnCallSite")
internal object KeyguardLockManagerTriggerUnlock2 : () -> Unit {
  /**
   * Empty body; callers passing this get no reaction to the event.
   */
  override fun invoke() { }
}
