/*
 * Records creator follows and unfollows through the content manager, reports each one as an
 * analytics event, and decides whether to show a follow nudge. The two write methods launch on
 * GlobalScope with ioContext, so their work is not tied to this ViewModel's lifecycle. The content
 * call finishes before the event is sent. The read methods suspend on ioContext.
 */
package glance.ui.sdk.bubbles.views.followCreators

import androidx.lifecycle.ViewModel
import glance.content.sdk.model.GlanceCreator
import glance.internal.content.sdk.GlanceContentManager2
import glance.internal.sdk.commons.UserManager
import glance.sdk.analytics.eventbus.EventBus
import glance.ui.sdk.bubbles.models.BubbleGlance
import glance.ui.sdk.utils.AppDispatchers
import glance.ui.sdk.utils.FollowCreatorNudgeSettings
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.flow

class FollowCreatorsViewModel @Inject constructor(
  private val contentApi: GlanceContentManager2,
  internal val ioContext: CoroutineContext,
  private val analytics: EventBus,
  private val userManager: UserManager,
  private val highlightsSettings: AppDispatchers,
  private val followUiSettings: FollowCreatorNudgeSettings
) : ViewModel() {

  fun followCreator(glance: BubbleGlance?, glanceCreator: GlanceCreator, source: String?) {
    GlobalScope.launch(ioContext) {
      contentApi.addCreator(glanceCreator)
      val creatorId = glanceCreator.id
      withContext(ioContext) {
        analytics.followCreator(
          glance?.glanceId,
          source,
          userManager.getUserId(),
          glance?.bubbleId,
          creatorId,
          true
        )
      }
    }
  }

  fun unFollowCreator(glance: BubbleGlance?, creatorId: String, source: String?) {
    GlobalScope.launch(ioContext) {
      contentApi.selectCategory(creatorId)
      withContext(ioContext) {
        // Sends the same event as following, but with false as the last argument instead of true.
        analytics.followCreator(
          glance?.glanceId,
          source,
          userManager.getUserId(),
          glance?.bubbleId,
          creatorId,
          false
        )
      }
    }
  }

  // The tooltip is only offered for a creator the user does not follow yet.
  suspend fun shouldShowFollowCreatorTooltip(glance: BubbleGlance) = withContext(ioContext) {
    val creatorId = glance.glanceCreator?.id
    // Returns false when the creator or its id is missing or the feature is off; only otherwise
    // are the follow status and the nudge setting checked.
    if (creatorId == null || !followUiSettings.isFeatureEnabled() || glance.glanceCreator == null) false
    else !isFollowingCreator(creatorId) && followUiSettings.shouldShowFollowCreatorNudge()
  }

  /**
   * Follow status is read from contentApi.isPinned for the given id.
   */
  suspend fun isFollowingCreator(creatorId: String) = withContext(ioContext) {
    contentApi.isPinned(creatorId)
  }

  /**
   * Each collector reads contentApi.creators when it starts collecting and receives one emission.
   */
  internal val allFollowedCreators = flow { emit(contentApi.creators) }
}
