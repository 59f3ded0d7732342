package glance.internal.sdk.commons.fragment

import androidx.annotation.LayoutRes
import androidx.lifecycle.lifecycleScope
import glance.internal.sdk.commons.Logger
import glance.sdk.commons.BaseFragmentWithConstructor
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * @param contentLayoutId - id of the content layout, passed to the base fragment constructor.
 */
abstract class TabFragment(
  @LayoutRes contentLayoutId: Int
) : BaseFragmentWithConstructor(contentLayoutId), TabVisibilityListener {

  private var visibleJob: Job? = null

  override fun onVisible2() {
    // No-op
  }

  override fun onInvisible2() {
    // No-op
  }

  /**
   * Cancels the previous job and launches [onFragmentVisible] in the view lifecycle scope.
   *
   * @see onFragmentVisible
   */
  open fun onVisible() {
    Logger.log("onVisible(): ${javaClass.simpleName}")
    // Only one onFragmentVisible runs at a time; a new call cancels the previous one.
    visibleJob?.cancel()
    // Tied to the view lifecycle, so the job is also cancelled when the view is destroyed; this
    // throws if there is no view yet.
    visibleJob = viewLifecycleOwner.lifecycleScope.launch {
      onFragmentVisible()
    }
  }

  /**
   * Runs when the Fragment becomes visible.
   * If the Fragment becomes invisible during execution,
   * the coroutine will get cancelled.
   */
  open suspend fun onFragmentVisible() { /* empty by default */
  }

  /**
   * Cancels the job started by [onVisible].
   *
   * @see onVisible
   */
  open fun onInvisible() {
    visibleJob?.cancel()
    Logger.log("onInvisible(): ${javaClass.simpleName}")
  }

  fun setVisibleAsync() {
    // Uses the fragment scope and waits until the fragment is resumed before calling onVisible.
    lifecycleScope.launchWhenResumed { onVisible() }
  }
}
