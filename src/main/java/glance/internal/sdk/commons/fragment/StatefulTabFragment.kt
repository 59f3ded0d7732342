package glance.internal.sdk.commons.fragment

import androidx.annotation.LayoutRes

/**
 * @param contentLayoutId - id of the content layout, passed to the base fragment constructor.
 */
abstract class StatefulTabFragment(@LayoutRes contentLayoutId: Int) : TabFragment(contentLayoutId) {

  /**
   * Whether this fragment is visible or not.
   */
  private var visible: Boolean? = null

  /**
   * Last [TabState] set via [setState]. Updated in onPause and onResume by default.
   */
  var currentState: TabState? = null
    private set

  final override fun onPause() {
    // Paused is set before super.onPause so the visible job is cancelled first.
    setState(TabState.Paused)
    super.onPause()
  }

  final override fun onResume() {
    // super.onResume runs first so the fragment is resumed before onVisible launches work.
    super.onResume()
    setState(TabState.Resumed)
  }

  /**
   * Sets state of the Fragment and calls appropriate callback methods depending on the state.
   */
  fun setState(state: TabState) {
    // Repeated states are ignored, so a second Resumed does not relaunch onVisible.
    if (state == currentState) return
    currentState = state
    when (state) {
      TabState.Resumed -> onVisible()
      TabState.Paused -> if (currentState != null) onInvisible()
      TabState.Visible -> setVisible(true)
      TabState.Invisible -> setVisible(false)
    }
  }

  fun setVisible(isVisible: Boolean) {
    // Nothing happens until the fragment is added; visible starts null, so the first call always
    // fires.
    if (!isAdded || isVisible == visible) return
    visible = isVisible
    if (isVisible) onVisible2() else onInvisible2()
  }
}
