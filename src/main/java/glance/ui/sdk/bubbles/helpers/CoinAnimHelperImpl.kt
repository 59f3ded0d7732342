/*
 * Decides from per-key settings in the reward store whether an item may be shown, and records each
 * showing: shouldShow checks the enabled flag, daily cap, minimum media duration and session cap
 * in turn, and markShown bumps the matching counters.
 */
package glance.ui.sdk.bubbles.helpers

import dagger.Lazy
import glance.sdk.core.store.RewardSettings
import javax.inject.Inject

class CoinAnimHelperImpl @Inject constructor(private val rewardSettingProvider: Lazy<RewardSettings>) : CoinAnimHelper {
  private val rewardStore by lazy { rewardSettingProvider.get() }

  override fun isDailyLimitReached(): Boolean {
    // A missing daily count gives false, and the check is strict, so a count of 5 with a limit of
    // 5 is not yet reached.
    return rewardStore.getDailyCount()?.let { it.toInt() > rewardStore.getDailyLimit() } ?: false
  }

  override fun shouldShow(storeKey: String, mediaDuration: Long): Boolean {
    if (!rewardStore.getBoolean("$storeKey.enabled")) return false
    if (rewardStore.getInt("$storeKey.freqPerDay", 0) <= rewardStore.getInt(
        "$storeKey.shown.day.count",
        -1
      )
    ) return false
    if (rewardStore.getInt("$storeKey.duration", -1) > mediaDuration) {
      return false
    }
    return rewardStore.getInt("$storeKey.freqPerSession", 0) >
        rewardStore.getInt("$storeKey.shown.session.count", -1)
  }

  override fun markShown(storeKey: String) {
    if (isDailyLimitReached()) {
      rewardStore.onDailyLimitReached()
    }
    // A counter only grows when its cap is configured, so with no freqPerSession stored the
    // counter stays missing and shouldShow compares 0 > -1, which lets the session check pass.
    if (rewardStore.getInt("$storeKey.freqPerSession", -1) != -1) {
      rewardStore.increment("$storeKey.shown.session.count")
    }
    if (rewardStore.getInt("$storeKey.freqPerDay", -1) != -1) {
      rewardStore.increment("$storeKey.shown.day.count")
    }
  }
}
