package com.dorririx.platform.navigation.presentation.callback

import com.dorririx.common.live.invite.StreamInvite
import com.dorririx.platform.live.pitara.presentation.model.PitaraInfoModel
import com.dorririx.platform.live.pitara.presentation.model.PitaraRequestModel
import com.dorririx.platform.live.pitara.presentation.model.PitaraResponseData
import com.dorririx.core.live.data.AmaQuestionDataModel
import com.dorririx.platform.gifting.GiftSentEvent
import com.dorririx.platform.live.page.data.dataclass.ReplayVideoQualityModel
import com.dorririx.platform.live.paywall.data.PaywallPitaraConfigModel

/** A feed page as its container, its loading widget and its back stack listeners drive it. */
interface NavigationCallback {
    /** Loads the failed page of the feed again. */
    fun retryLoading()

    fun onPrimaryVisible()

    fun onPrimaryHidden()

    fun isVisibleToUser(): Boolean

    /** The page gains ([focus]) or loses the focus: it starts its feed, or pauses its items. */
    fun focusNavigation(focus: Boolean)
}

/** An item of the feed that is told when its page comes into sight or leaves it. */
interface NavigationItemCallback {
    fun onItemVisible()

    fun onItemHidden()
}

/**
 * The stream page in sight, as the live page hands it its login prompts, profile changes, back presses and what its
 * sheets sent (an AMA question, a gift, a replay's quality, the paywall's free coins).
 */
interface NVFragmentCallback {
    fun onLoginPrompt()

    fun onUserFollowed(message: String)

    fun onProfileShown()

    fun onProfileHidden()

    fun hasOpenPopup(): Boolean

    /** true when the page handled the back press itself. */
    fun consumeBackPress(): Boolean

    fun onAmaQuestion(question: AmaQuestionDataModel)

    fun onGiftSent(gift: GiftSentEvent)

    fun onVideoQualityChanged(quality: ReplayVideoQualityModel)

    fun onPaywallConfig(config: PaywallPitaraConfigModel)

    fun showPitaraInfo(model: PitaraInfoModel)

    fun onPitaraRequest(request: PitaraRequestModel)

    fun onPitaraResponse(response: PitaraResponseData)

    fun onPrePitaraDismiss()

    /** The stage invite of the viewer that left or was cancelled (null: none). */
    fun setInviteState(invite: StreamInvite?)
}

/** The stream page in sight as the trailer preview hands it a message. */
interface NavigationViewCallback {
    fun setMessage(message: String)
}
