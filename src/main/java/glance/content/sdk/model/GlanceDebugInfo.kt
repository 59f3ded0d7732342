package glance.content.sdk.model

/** Counts of stored glances by state, as `PersistentGlanceDataStore.getGlanceDebugInfo` fills them. */
class GlanceDebugInfo {
    val scheduled = GlanceDebugData()
    val now = GlanceDebugData()
    val expired = GlanceDebugData()
    var rawTotal = 0
    var fallBackTotal = 0
    var ineligible: IneligibleGlanceData? = IneligibleGlanceData()
}

class GlanceDebugData {
    var total = 0
    var ls = 0
    var lsSponsored = 0
    var totalSponsored = 0
}

/** Glances left out, by reason: expired, and per filter (asset download, category, language, frequency cap, network). */
class IneligibleGlanceData {
    var expired = 0
    var notExpired = 0
    var filters: IneligibleFilters? = IneligibleFilters()
}

class IneligibleFilters {
    var assetD = 0
    var cat = 0
    var lang = 0
    var fcap = 0
    var net = 0
}
