package glance.internal.sdk.config

/**
 * What a global nudge shows (the `NUDGE_META` JSON of the stored nudge): its texts, the language it is about, the age
 * and gender choices, the two calls to action (`compCta2`: the second one also completes the nudge) and the sheet's
 * height as a share of the screen.
 */
data class NudgeMetaResponse(
    val title: String? = null,
    val subTitle: String? = null,
    val pageTitle2: String? = null,
    val langDesc: String? = null,
    val langId: String? = null,
    val subCat: List<String>? = null,
    val ageList: List<String>? = null,
    val genderList: List<String>? = null,
    val cta1: String? = null,
    val cta2: String? = null,
    val doNotShowAgain: Boolean? = null,
    val height: Float? = null,
    val compCta2: Boolean? = null,
)
