package video.sdk.core.api.config.model

/** The stories backend's domains the host hands the video SDK: content (stories, config) and analytics. */
class Endpoints private constructor(val baseDomain: String?, val analyticsDomain: String?) {

    class Builder {
        private var baseDomain: String? = null
        private var analyticsDomain: String? = null

        fun setBaseDomain(domain: String?) = apply { baseDomain = domain }
        fun setAnalyticsDomain(domain: String?) = apply { analyticsDomain = domain }
        fun build() = Endpoints(baseDomain, analyticsDomain)
    }
}
