package glance.render.sdk

/** The state a follow-up (recursive) screen is shown with: its rule type, the glance and the impression it follows. */
data class RecursiveScreenState(val ruleType: String, val glanceId: String?, val impressionId: String?) : RenderState
