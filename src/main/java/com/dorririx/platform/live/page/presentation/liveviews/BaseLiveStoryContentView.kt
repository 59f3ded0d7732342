package com.dorririx.platform.live.page.presentation.liveviews

import android.content.Context
import android.util.AttributeSet
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorririx.common.gifting.GiftAnimationData
import com.dorririx.common.live.invite.StreamInvite
import com.dorririx.core.live.data.AmaQuestionDataModel
import com.dorririx.platform.gifting.GiftSentEvent
import com.dorririx.platform.gifting.LiveGiftAnimationView
import com.dorririx.platform.live.page.data.dataclass.ReplayVideoQualityModel
import com.dorririx.platform.live.paywall.data.PaywallPitaraConfigModel
import com.dorririx.platform.live.pitara.presentation.model.PitaraInfoModel
import com.dorririx.platform.live.pitara.presentation.model.PitaraRequestModel
import com.dorririx.platform.live.pitara.presentation.model.PitaraResponseData
import com.dorririx.platform.navigation.presentation.callback.NVFragmentCallback
import com.dorririx.platform.navigation.presentation.callback.NavigationItemCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * A stream's page in the live feed, over the stream's live surface: the base of the stream content views
 * (`OBSStreamContentView`, `RecordedLiveContentView`). While in sight it is the live page's [NVFragmentCallback]:
 * the gifts the viewer sends play over it one after another ([showGiftAnimation]); a profile opened over it pauses it.
 * Its stream plays while it is in sight (the feed's [NavigationItemCallback]) and pauses when it leaves.
 */
open class BaseLiveStoryContentView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs), NVFragmentCallback, NavigationItemCallback {

    var liveSurface: HlsLiveSurface? = null
        private set

    /** The view's scope while it is in the window: its gift queue and its subclasses' jobs run in it. */
    var widgetCoroutineScope: CoroutineScope? = null
        private set

    private val gifts = Channel<GiftAnimationData?>(Channel.UNLIMITED)

    fun setLiveSurface(surface: HlsLiveSurface) {
        liveSurface = surface
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        widgetCoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main).also { scope ->
            scope.launch { for (gift in gifts) showGiftAnimation(gift) }
        }
    }

    override fun onDetachedFromWindow() {
        widgetCoroutineScope?.cancel()
        widgetCoroutineScope = null
        super.onDetachedFromWindow()
    }

    open fun pauseStream() {
        liveSurface?.binding?.playerView?.player?.pause()
    }

    /** Plays one gift over the stream and returns when it is done. */
    open suspend fun showGiftAnimation(giftData: GiftAnimationData?) {
        val view = LiveGiftAnimationView(context, null, android.R.attr.textViewStyle).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
        addView(view)
        view.setGiftData(giftData)
        view.playAnimation()
        removeView(view)
    }

    override fun onGiftSent(gift: GiftSentEvent) {
        gifts.trySend(GiftAnimationData(gift.icon, gift.amount))
    }

    override fun onUserFollowed(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun onItemVisible() {
        liveSurface?.binding?.playerView?.player?.play()
    }

    override fun onItemHidden() = pauseStream()

    override fun onProfileShown() = pauseStream()

    override fun onProfileHidden() = onItemVisible()

    /** The base shows no popup of its own. */
    override fun hasOpenPopup() = false

    override fun consumeBackPress() = false

    // What the stream's panels show (the login prompt, the AMA panel, a replay's quality, the paywall, pitara, the
    // stage invite) belongs to the content views over this base.
    override fun onLoginPrompt() {}

    override fun onAmaQuestion(question: AmaQuestionDataModel) {}

    override fun onVideoQualityChanged(quality: ReplayVideoQualityModel) {}

    override fun onPaywallConfig(config: PaywallPitaraConfigModel) {}

    override fun showPitaraInfo(model: PitaraInfoModel) {}

    override fun onPitaraRequest(request: PitaraRequestModel) {}

    override fun onPitaraResponse(response: PitaraResponseData) {}

    override fun onPrePitaraDismiss() {}

    override fun setInviteState(invite: StreamInvite?) {}
}
