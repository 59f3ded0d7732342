package glance.ui.sdk.bubbles.models

import android.os.Parcel
import android.os.Parcelable
import glance.content.sdk.model.Attribution
import glance.content.sdk.model.CtaViewConfig
import glance.content.sdk.model.DislikeProperty
import glance.content.sdk.model.GlanceCreator
import glance.content.sdk.model.Peek
import glance.content.sdk.model.PeekData
import glance.content.sdk.model.bubbles.BubbleGlanceContent
import glance.content.sdk.model.bubbles.GlanceImage
import glance.internal.sdk.config.AppOpenNudgeConfig
import glance.internal.sdk.config.OciNotificationConfig

/**
 * One glance of a bubble in the highlights feed (NavigationHub.openBubble), handed to its page as the
 * "bubble.glance" argument (FragmentFactory): its id, its type (1 an article/image glance, 5 sponsored),
 * the title of its peek and, while the feed holds it, the stored glance it was made from (its peek,
 * images, flags).
 */
class BubbleGlance(
    val glanceId: String,
    val type: Int,
    val title: String?,
    val content: BubbleGlanceContent? = null,
) : Parcelable {

    val peek: Peek get() = content?.peek ?: Peek()
    val peekData: PeekData? get() = content?.peekData
    val peekImage: GlanceImage? get() = content?.peekImage
    val storyImage: GlanceImage? get() = content?.storyImage
    val overlayImage: GlanceImage? get() = content?.overlayImage
    val isSponsored: Boolean get() = content?.isSponsored == true
    val showSummary: Boolean get() = content?.showSummary ?: true
    val backPressDestination: Int? get() = content?.backPressDestination
    val canShowKeyBoard: Boolean get() = content?.canShowKeyboard == true
    /** The creator of the glance, whom the user may follow. */
    val glanceCreator: GlanceCreator? get() = content?.glanceCreator
    /** The bubble the feed shows the glance in, where one is known. */
    var bubbleId: String? = null
    /** How long the page stays up (ms). */
    val duration: Long get() = content?.duration ?: 7000

    // What the glance's more-options sheet offers (MoreOptionsFragment).
    fun isShareable(): Boolean = content?.isShareable == true
    fun isFeedbackEnb(): Boolean? = content?.isFeedbackEnb
    fun isHomeScreenWorthy(): Boolean = content?.isHomeScreenWorthy == true

    // What the page's controls show (ViewStubControllerImpl): its source, counts and whether it can be disliked.
    val attribution: Attribution get() = content?.attribution ?: Attribution(null, null)
    val likeCount: Long get() = content?.likeCount ?: 0
    val shareCount: Long get() = content?.shareCount ?: 0
    val viewCount: Long get() = content?.viewCount ?: 0
    val dislikeProperty: DislikeProperty? get() = content?.dislikeProperty

    // How its call to action opens (SwipeUpControllerImpl): the CTA sheet, the app install and the unlock.
    val ctaViewConfig: CtaViewConfig? get() = content?.ctaViewConfig
    val appOpenNudgeConfig: AppOpenNudgeConfig? get() = content?.appOpenNudgeConfig
    val ociNotificationConfig: OciNotificationConfig? get() = content?.ociNotificationConfig
    val useUnlockNudge: Boolean get() = content?.useUnlockNudge == true
    val isPlaystoreCampaign: Boolean? get() = content?.isPlaystoreCampaign
    val isFallback: Boolean get() = content?.isFallback == true

    // What a video page reads (BaseNativeVideoGlanceFragment): its view milestones and its viewability session's details.
    val videoViewDurations: Set<Int>? get() = content?.videoViewDurations
    val viewabilityDetails: glance.content.sdk.model.ViewabilityDetails? get() = content?.viewabilityDetails

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(glanceId)
        dest.writeInt(type)
        dest.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BubbleGlance> {
            override fun createFromParcel(source: Parcel) = BubbleGlance(source.readString()!!, source.readInt(), source.readString())
            override fun newArray(size: Int) = arrayOfNulls<BubbleGlance>(size)
        }
    }
}
