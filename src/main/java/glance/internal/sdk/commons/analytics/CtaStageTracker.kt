package glance.internal.sdk.commons.analytics

/** The stages a CTA passed through on its way to the screen, one bit each ([CtaStage.bitValue]). */
object CtaStageTracker {
    private var ctaId: String? = null

    @JvmStatic
    fun getCtaId(): String? = ctaId

    /** A new CTA starts its stages afresh. */
    @JvmStatic
    fun start(id: String?) {
        ctaId = id
        stages = 0
    }

    @JvmStatic
    var stages: Int = 0
        private set

    @JvmStatic
    fun logStage(stage: CtaStage) {
        stages = stages or stage.bitValue
    }
}
