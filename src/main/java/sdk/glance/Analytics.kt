package sdk.glance

import com.selrofen.data.DataUtils
import glance.content.sdk.ContentRepository
import glance.content.sdk.model.GlanceCategory
import glance.sdk.GlanceControl
import glance.sdk.GlanceSdkRegistry

/**
 * The older app generation's facade over the Glance SDK, which `com.selrofen.internet.service.GlanceApiService`
 * calls; written from those calls, it hands on to the built SDK (`GlanceSdkRegistry`).
 */
object Analytics {
    private val api by lazy { GlanceApi(GlanceSdkRegistry.getGlanceSdk()) }

    @JvmStatic
    fun isApiAvailable(): Boolean = GlanceSdkRegistry.isInitialized()

    @JvmStatic
    fun getGlanceApi(): GlanceApi = api

    @JvmStatic
    fun getGlanceContentApi(): ContentApi = ContentApi(GlanceSdkRegistry.getContentManager())

    /** The SDK session: the content region (the About screen's country), the network choice and the referrer it is started with. */
    class GlanceApi(private val sdk: GlanceControl) {
        private var referrer = ""

        fun getToken(): String? = DataUtils.getStoredRegion()

        fun getCount(): Int = sdk.preferredNetworkType

        fun isStarted(): Boolean = sdk.isGlanceEnabled

        fun start() = sdk.enableGlance(referrer)

        fun appendReferrer(value: String) {
            referrer = if (referrer.isEmpty()) value else "$referrer,$value"
        }

        fun setReferrer(value: String) {
            referrer = value
        }
    }

    /** The content side: when content was last downloaded, and the categories. */
    class ContentApi(private val repository: ContentRepository) {
        fun getContentValue(): Long = repository.lastDownloadedAt

        fun getCategories(): List<GlanceCategory> = repository.categories
    }
}
