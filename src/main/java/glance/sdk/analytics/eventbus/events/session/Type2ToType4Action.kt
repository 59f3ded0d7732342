/*
 * Defines string codes for the steps of a nudge flow, such as renders, dismissals and clicks on
 * its options. SOURCE retention drops the annotation after compilation, and each const value is
 * inlined at its use, so nothing of this type is left at run time.
 */
package glance.sdk.analytics.eventbus.events.session

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class Type2ToType4Action() {
    companion object {
        const val NUDGE_RENDERED: String = "t2_t4_rend"

        const val GOT_IT_CLICKED: String = "t2_t4_got_it_clk"

        const val NUDGE_DISMISSED: String = "t2_t4_nudge_dism"

        /**
         * Holds the same text as NUDGE_RENDERED, so an event sent with either constant looks
         * identical.
         */
        const val GLANCE_APP_NUDGE_RENDERED: String = "t2_t4_rend"

        const val GLANCE_APP_NUDGE_DISMISSED: String = "t2_t4_nudge_dism"

        const val USE_GLANCE_WALLPAPER_CLICKED: String = "t2_t4_use_gl_wp_clk"

        const val GLANCE_APP_CONTINUE_CLICKED: String = "t2_t4_continue_clk"

        const val GLANCE_APP_NOT_NOW_CLICKED: String = "t2_t4_not_now_clk"

        const val GLANCE_APP_GLANCE_STORIES: String = "t2_t4_gl_stories_op_click"

        const val GLANCE_APP_PW_WITH_TAGLINE: String = "t2_t4_pw_tagline_op_click"
    }
}
