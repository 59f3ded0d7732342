// Stand-in for the viewability SDK's session and tracker (an Open Measurement ad-verification session over the
// video's view; the measurement SDK is not served). The session keeps its state, its ad view and the views
// declared over it, and counts interactions; the tracker follows the player through its state owner. Nothing
// is measured or sent to a verification vendor.
package glance.viewability.sdk

import android.content.Context
import android.view.View
import glance.sdk.analytics.eventbus.EventBus
import java.lang.ref.WeakReference

enum class ViewabilitySessionState { CREATED, STARTED, FINISHED }

enum class ViewabilityInteractionType { CLICK, INVITATION_ACCEPTED }

/** What the tracker reads from the player it measures. */
interface ViewabilityStateOwner {
    fun getVideoDuration(): Long
    fun getCurrentPosition(): Long
    fun setOnProgressListener(onProgress: ((Float) -> Unit)?)
    fun setOnPlayingListener(onPlaying: ((Boolean) -> Unit)?)
    fun getVolume(): Float
}

interface ViewabilitySession {
    fun getState(): ViewabilitySessionState
    fun onInteraction(type: ViewabilityInteractionType)
    fun addFriendlyObstructions(details: List<FriendlyViewDetails>)
    fun finish()
}

/** The ad view of a session. */
class AdSession {
    var adView: WeakReference<View> = WeakReference(null)
        private set
    fun registerAdView(view: View) { adView = WeakReference(view) }
}

class ViewabilitySessionImpl(
    private val context: WeakReference<Context>,
    val vendorKey: String?,
    val url: String,
    val verificationParams: String?,
    val view: WeakReference<View>,
    private val analytics: EventBus,
    val glanceId: String,
) : ViewabilitySession {
    val adSession = AdSession()
    private var state = ViewabilitySessionState.CREATED
    val obstructions = mutableListOf<FriendlyViewDetails>()
    val interactions = mutableListOf<ViewabilityInteractionType>()

    /** Starts the session over its ad view. */
    fun viewabilitySessionConfig() {
        if (state == ViewabilitySessionState.CREATED && context.get() != null) state = ViewabilitySessionState.STARTED
    }

    override fun getState() = state
    override fun onInteraction(type: ViewabilityInteractionType) { interactions += type }
    override fun addFriendlyObstructions(details: List<FriendlyViewDetails>) { obstructions += details }
    override fun finish() { state = ViewabilitySessionState.FINISHED }
}

/** Follows the player of a session: playing, progress and volume through its owner. */
class ViewabilityTrackerImpl(private val owner: ViewabilityStateOwner) {
    var isTracking = false
    var viewReference: WeakReference<View> = WeakReference(null)
    var isPlaying = false
        private set
    var lastProgress = 0f
        private set
    private var session: ViewabilitySession? = null

    fun setAdSession(session: ViewabilitySession) { this.session = session }

    fun startTracking() {
        isTracking = true
        owner.setOnPlayingListener { isPlaying = it }
        owner.setOnProgressListener { lastProgress = it }
    }

    fun onStartPlaying() { isPlaying = true }
    fun onStopPlaying() { isPlaying = false }

    fun cleanup() {
        isTracking = false
        owner.setOnPlayingListener(null)
        owner.setOnProgressListener(null)
        session = null
    }
}
