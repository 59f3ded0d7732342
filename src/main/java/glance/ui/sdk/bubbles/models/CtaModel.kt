package glance.ui.sdk.bubbles.models

/** What a CTA page did while it was open: how it was left and how its resources loaded. */
data class CtaModel(
    val glanceId: String,
    val ctaScale: Float,
    val exitSource: String,
    val requestCount: Int,
    val cacheHitCount: Int,
    val cacheMissCount: Int,
    val cachedResourceCount: Int,
    val failedResourceCount: Int,
    val errorCount: Int,
    val loadedUrls: List<String>,
)
