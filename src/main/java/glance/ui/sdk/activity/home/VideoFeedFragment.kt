/*
 * Hosts a Behold video feed as a tab and reports how long each visit lasted. onCreate reads the
 * VideoFeedMeta argument that newInstance stores. It builds a BeholdConfig from it, then sets up
 * VideoSdk with UI padding and languages before calling super.onCreate. The child BeholdFragment
 * is created once and swapped into video_frame each time the tab is activated, which also stamps
 * openedAt. onStop and onDeactivated send the elapsed time as an analytics event. replaceMacros
 * fills URL placeholders from the same argument and the Glance user id.
 */
package glance.ui.sdk.activity.home

import android.graphics.Color
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import glance.internal.sdk.commons.Logger as AppLogger
import glance.sdk.GlanceSdk
import app.core.util.net.url.encode
import app.ui.main.R
import app.ui.main.video.callbacks.InteractionCallback
import com.dorririx.behold.sdk.features.channel.container.BeholdFragment
import com.dorririx.behold.sdk.libraries.common.BeholdLanguage
import video.sdk.core.api.config.model.BeholdConfig
import video.sdk.core.api.config.model.CtaButtonUIConfig
import video.sdk.core.api.config.model.Endpoints
import video.sdk.core.api.config.model.UiConfig
import video.sdk.core.api.config.model.VideoSdk
import video.sdk.core.api.ui.ContainerAdapter
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.UUID

class VideoFeedFragment @JvmOverloads constructor (@LayoutRes layoutId: Int = R.layout.fragment_video_container) : TabFragment(layoutId) {

    private lateinit var beholdFragment: Fragment
    private lateinit var beholdConfig: BeholdConfig
    /**
     * Codes missing from this map are dropped by mapNotNull in onCreate, so ["en", "fr"] gives
     * only ENGLISH.
     */
    private val languageMap by lazy { mapOf("en" to BeholdLanguage.ENGLISH, "hi" to BeholdLanguage.HINDI, "te" to BeholdLanguage.TELUGU, "ta" to BeholdLanguage.TAMIL) }
    private val baseOCIUrl by lazy { "${resources.getString(R.string.glance_scheme_https)}://${resources.getString(R.string.glance_oci_host)}${resources.getString(R.string.glance_oci_path)}" }

    private val interactionCallback by lazy { InteractionCallback(this) }

    /**
     * A value of -1 means no visit is in progress; onActivated sets it and reportWatchDuration
     * clears it.
     */
    private var openedAt: Long = -1

    private val uiConfig by lazy {
        val builder = UiConfig.Builder()
        builder.ctaEnabled = true
        builder.ctaButtonUIConfig(CtaButtonUIConfig(0, 0, Color.WHITE, 1, -1, 0.0f, false))
        // The top padding equals the tab bar height, taken as a pixel offset.
        builder.topPadding = resources.getDimensionPixelOffset(R.dimen.tab_bar_height)
        builder.bottomPadding = resources.getDimensionPixelOffset(R.dimen.video_feed_bottom_margin)
        builder.paddingEnabled = true
        builder.build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Throws when the fragment was created without the bundle that newInstance supplies.
        val config = arguments?.getParcelable<VideoFeedMeta>("glance.video.config") ?: throw IllegalArgumentException("Video feed meta can't be null")
        val apiKey = getString(R.string.video_feed_key_1)
        val partnerId = getString(R.string.video_feed_key_2)
        val userId = config.userId
        val gpid = config.gpid
        val endpoint = Endpoints.Builder().setAnalyticsDomain(config.analyticsEndpoint).setBaseDomain(config.contentEndpoint).build()
        beholdConfig = BeholdConfig(apiKey, partnerId, userId, gpid, endpoint)
        // With no context attached, the SDK and language setup are skipped, but beholdConfig is
        // still assigned.
        context?.let {
            val sdk = VideoSdk.initialize(it, beholdConfig)
            sdk.uiConfig = uiConfig

            // Setting language bits
            VideoSdk.setLanguageConfig(config.subscribedLanguages.mapNotNull { languageMap[it] })
        }
        super.onCreate(savedInstanceState)
        ContainerAdapter(childFragmentManager).callback = interactionCallback
        // Built once per fragment instance and reused by every onActivated replace.
        beholdFragment = BeholdFragment().apply {
            arguments = Bundle().apply {
                putString("externalUri", null)
                putString("channelId", null)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        reportWatchDuration()
    }

    override fun onDestroyViewCleanup() {}

    override fun onDeactivated() {
        reportWatchDuration()
    }

    override fun onActivated() {
        childFragmentManager.beginTransaction().apply {
            replace(R.id.video_frame, beholdFragment)
            commit()
            // commit only schedules the transaction, so the timer starts when the switch is
            // requested, not when the feed is shown.
            openedAt = System.currentTimeMillis()
        }
    }

    private fun reportWatchDuration() {
        // Both onStop and onDeactivated may fire for one visit; resetting to -1 after the first
        // report stops the second one from sending an event.
        if (openedAt != -1L) {
            val bundle = Bundle().apply {
                // For example, opened at 1000 and reported at 4500 gives a duration of 3500 ms.
                putLong("duration", (System.currentTimeMillis() - openedAt))
            }
            GlanceSdk.api().analytics.trackEvent(System.currentTimeMillis(), bundle, "video_feed_opened")
            openedAt = -1
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun replaceMacros(url: String) : String {
        // Falls back to an empty gpid when the argument is missing.
        val gpid = arguments?.getParcelable<VideoFeedMeta>("glance.video.config")?.gpid ?: ""
        val ts = System.currentTimeMillis()
        val userId = GlanceSdk.api().userId
        val imgId = UUID.randomUUID().toString()
        AppLogger.debug("replaceMacrosWithoutGlanceId(%s, %d, %s, %s)", url, ts, userId, gpid)
        var ctaUrlWithMacros: String? = null
        try {
            // The \$ escapes the regex end anchor so each literal placeholder matches. For
            // example, "x?t=$TS" becomes "x?t=" plus the encoded timestamp. The substituted values
            // are encoded and then URL-decoded together with the rest of the string.
            val cleaned = url.replace(Regex("\\\$TS"), ts.encode()).replace(Regex("\\\$IMP_ID"), imgId).replace(Regex("\\\$USER_ID"), userId.encode()).replace(Regex("\\\$GPID"), gpid.encode())
            ctaUrlWithMacros = URLDecoder.decode(cleaned, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
        }
        AppLogger.info("Url replaces with macros %s", ctaUrlWithMacros)
        return ctaUrlWithMacros!!
    }

    companion object Factory {

        /**
         * Packs the meta under the key that onCreate and replaceMacros read.
         */
        fun newInstance(meta: VideoFeedMeta) = VideoFeedFragment().apply {
            arguments = Bundle().apply { putParcelable("glance.video.config", meta) }
        }
    }
}
