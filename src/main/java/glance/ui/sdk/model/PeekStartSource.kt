/*
 * Lists the places a peek can start from, each constant carrying the string that toApiString
 * returns.
 */
package glance.ui.sdk.model

enum class PeekStartSource(val value: String) {

    LS("ls"),
    CTA_LS("cta_ls"),
    CTA_RIBBON("cta_ribbon"),
    CTA("cta"),
    SWIPE("swipe"),
    LS_ICON("ls_icon"),
    LS_SUBTEXT("ls_subtext"),
    LS_TITLE("ls_title"),
    WINDOW("window"),
    MODE_1("mode_1"),
    MODE_2("mode_2"),
    NOTI_FALSE("noti_false"),
    /**
     * The string here is ls_wallpaper, not the lowercased constant name, so convert through value
     * and not through name.
     */
    WALLPAPER("ls_wallpaper"),
    UNKNOWN("unknown"),
    GLANCE_REACTIVATION("glance_reactivation");

    fun toApiString(): String = value

    companion object
}
