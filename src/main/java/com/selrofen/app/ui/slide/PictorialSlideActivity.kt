/*
 * Turns a launch intent into either a keyguard-dismiss request or the opening of content. It makes
 * the window transparent and immersive, then branches on the intent action. On the content path,
 * the image id is normalized and the numeric "peek_source" extra is mapped to a label string that
 * every launch call receives. If the SDK registry is not ready, the activity polls for it before
 * opening bubbles. Otherwise it builds a peek intent from cached or stored glance content, or
 * falls back to opening bubbles, and may schedule the SAU screen before finishing.
 */
package com.selrofen.app.ui.slide

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.selrofen.internet.ui.SAUActivity
import com.selrofen.app.ui.viewmodel.AppViewModel
import com.selrofen.app.ui.viewmodel.PictorialViewModel
import com.selrofen.app.utils.DefaultAppUtils
import com.selrofen.data.PictorialSettings
import com.selrofen.data.helper.AppStoreHolder
import com.selrofen.utils.KeyguardUtil
import com.selrofen.utils.extensions.extractBaseId
import com.selrofen.utils.extensions.isWallpaperId
import com.selrofen.utils.helper.WindowUiHelper
import glance.content.sdk.model.PeekGlanceConfig
import glance.internal.content.sdk.GlanceContentManager2
import glance.internal.sdk.commons.Logger
import glance.sdk.GlanceSdkRegistry
import glance.ui.sdk.IntentLauncher
import glance.ui.sdk.SdkInjector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PictorialSlideActivity : PictorialSlideBaseActivity() {
  /**
   * Created on first use; both the initial immersive call and the visibility listener share this
   * one instance.
   */
  private val viewHelper: WindowUiHelper by lazy { WindowUiHelper() }

  companion object {
    const val PLACEHOLDER_ZERO = 0
  }

  /**
   * Scoped to this activity and created on first access.
   */
  private val pictorialViewModel: PictorialViewModel by viewModels()

  private val appViewModel: AppViewModel by viewModels()

  override fun finish() {
    // Clearing the exit transition means no exit animation runs when the activity closes, matching
    // the cleared enter transition.
    window.exitTransition = null
    super.finish()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // All work runs in lifecycleScope, so it is cancelled if the activity is destroyed before it
    // completes.
    lifecycleScope.launch {
      window?.run {
        enterTransition = null
        // Android only honours statusBarColor when this flag is set, so the flag is added before
        // the transparent colour is applied.
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        statusBarColor = Color.TRANSPARENT
        // Re-apply the system UI state whenever its visibility changes
        decorView.setOnSystemUiVisibilityChangeListener {
          viewHelper.applyImmersiveSystemUi(window.decorView)
        }
        viewHelper.applyImmersiveSystemUi(decorView)
      }
      // Only the exact action "glance.action.unlock" takes the keyguard path; any other action,
      // including null, falls through to the content path.
      when (intent.action) {
        "glance.action.unlock" -> {
          val appUtils: KeyguardUtil = DefaultAppUtils()
          appUtils.requestKeyguardDismiss(
            this@PictorialSlideActivity,
            this@PictorialSlideActivity,
            true,
            null
          )
          // This path returns without calling finish, so the activity stays open after requesting
          // dismissal.
          return@launch
        }

        else -> {
          var imageId = intent?.getStringExtra("imageId")
          // A null or blank id skips normalization and is passed on unchanged.
          if (!imageId.isNullOrBlank() && imageId.isWallpaperId()) {
            imageId = imageId.extractBaseId()
          }
          // A missing extra defaults to 0; the value is null only when the intent itself is null.
          val source = intent?.getIntExtra("peek_source", 0)

          val pictorialViewModel = pictorialViewModel

          val isTaglineReveal = PictorialSettings(this@PictorialSlideActivity).isTaglineEnabled

          // Both null and 1 map to "ls", and so do unlisted values such as 0 or 7. For example, a
          // source of 4 gives "cta_ribbon" when the tagline setting is enabled and "ls_title" when
          // it is not.
          val peekSource = when (source) {
            null, 1 -> "ls"
            2 -> "ls_icon"
            3 -> "ls_subtext"
            4 -> if (isTaglineReveal) "cta_ribbon" else "ls_title"
            5 -> "cta"
            else -> "ls"
          }

          if (!GlanceSdkRegistry.isInitialized()) {
            // Wait for the SDK to become initialized before opening highlights
            withContext(Dispatchers.IO) {
              var retryCount = 0
              // In the worst case this loop waits 10 × 100 ms, about one second, then gives up
              // without opening anything.
              while (retryCount < 10) {
                delay(100)
                if (GlanceSdkRegistry.isInitialized()) {
                  val openBubblesBundle = Bundle()
                  openBubblesBundle.putBoolean(
                    "override_gesture",
                    appViewModel.shouldOverrideGesture(),
                  )
                  IntentLauncher.openBubblesFromBundle(
                    this@PictorialSlideActivity,
                    openBubblesBundle,
                    peekSource,
                    "swipe",
                  )
                  // Exits only the withContext block, so execution continues to the finish call
                  // below.
                  return@withContext
                }
                retryCount++
              }
            }
            // Finishes once the polling above has opened highlights or given up.
            finish()
            return@launch
          }

          var fetchedImageId = imageId
          when {
            // The peek path needs both a non-null id and the show-on-lockscreen setting; if either
            // is missing, the else branch opens bubbles instead.
            fetchedImageId != null && appViewModel.isShowOnLockscreenEnabled() -> withContext(Dispatchers.Main) {
              // Use the cached GlanceContent if it matches, otherwise load it from the content manager
              val glanceContent = when {
                // The cached content is reused only when its id equals the requested id, so a null
                // cache never matches.
                AppStoreHolder.glanceContent?.id == fetchedImageId -> AppStoreHolder.glanceContent
                // Room refuses queries on the main thread, so the stored glance is read on IO.
                else -> fetchedImageId?.let { id ->
                  withContext(Dispatchers.IO) {
                    (GlanceSdkRegistry.getContentManager() as GlanceContentManager2).glanceRepository.getGlanceContent(id)
                  }
                }
              }

              if (glanceContent != null) {
                // The shared cached timestamp is passed into the peek intent along with the
                // content id and source label.
                val ndt = AppStoreHolder.cachedTimestamp
                val peekBundle = Bundle()
                peekBundle.putBoolean(
                  "override_gesture",
                  appViewModel.shouldOverrideGesture(),
                )
                Logger.d("Perform peek for %s from %s", glanceContent.id, peekSource)
                val intent =
                  IntentLauncher.createPeekIntent(
                    this@PictorialSlideActivity,
                    glanceContent.id,
                    ndt,
                    peekSource
                  )
                intent.putExtra("is_deep_link_flag", true)
                intent.putExtra("deeplink_from_peek_tap", true)

                glanceContent.let { peekDeepLinkConfig ->
                  val peekGlanceConfig = PeekGlanceConfig(
                    peekDeepLinkConfig.glanceType == 5,
                    peekDeepLinkConfig.backPressDestination,
                    peekDeepLinkConfig.ctaViewConfig,
                    peekDeepLinkConfig.isKeyboardAllowed,
                    peekDeepLinkConfig.bubbleId,
                    peekDeepLinkConfig.isFeaturebankWorthy,
                    peekDeepLinkConfig.isPlaystoreCampaign,
                  )
                  intent.putExtra("deeplink_peek_card_config", peekGlanceConfig)
                  intent.putExtra("deeplink_peek_data", peekDeepLinkConfig.peek)
                }

                // The gesture flag reaches the resolver through the intent's extras. Only the
                // extras and data are passed on, so extras added to the intent earlier are
                // included as well.
                peekBundle.let { intent.putExtras(it) }
                SdkInjector.getInjector().getActivityResolver().launch(
                  this@PictorialSlideActivity,
                  intent.extras,
                  intent.data,
                )
              } else {
                val fallbackBundle = Bundle()
                fallbackBundle.putBoolean(
                  "override_gesture",
                  appViewModel.shouldOverrideGesture(),
                )
                // Used when neither the cache nor the repository returns content for the id.
                IntentLauncher.openBubblesFromBundle(
                  this@PictorialSlideActivity,
                  fallbackBundle,
                  fetchedImageId,
                  peekSource,
                )
              }
            }

            else -> {
              val fallbackBundle = Bundle()
              fallbackBundle.putBoolean(
                "override_gesture",
                appViewModel.shouldOverrideGesture(),
              )
              IntentLauncher.openBubblesFromBundle(
                this@PictorialSlideActivity,
                fallbackBundle,
                peekSource,
                "swipe",
              )
            }
          }
          // The check runs after the launch above. The SAU activity is posted to the main looper
          // with a 500 ms delay, so it starts after the finish call below has already been made.
          if (pictorialViewModel.shouldShowSAUUpdate()) {
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed(
              { startActivity(Intent(this@PictorialSlideActivity, SAUActivity::class.java)) },
              500,
            )
          }
        }
      }
      // Reached by every content path that was not ended by the SDK-polling return.
      finish()
    }
  }
}
