package glance.mobile.ads.model

/** Where an ad is shown (the placements the code names), with the placement id the ad unit is configured under (ours). */
enum class AdPlacement(val id: String) {
    HL_HOME_HORZ("hl_home_horz"),
    HL_IN_VIDEO("hl_in_video"),
    HL_OVERLAY("hl_overlay");

    /** Whether a placement config's name names this placement. */
    fun equalsTo(name: String?) = id.equals(name, ignoreCase = true) || this.name.equals(name, ignoreCase = true)
}
