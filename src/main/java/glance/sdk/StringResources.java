/*
 * Collects Android string resource ids as static int fields, grouped by the feature that shows
 * them: activation nudges, local notifications, install button texts, demo content and
 * call-to-action labels. The fields are not final, so any code can reassign an id at run time, and
 * every later reader then sees the new id.
 */
package glance.sdk;

public final class StringResources
{
    /**
     * Activation nudge and ribbon texts; the ribbon has separate title, body and action strings.
     */
    public static int activation_nudge_title = 2132017183;
    public static int activation_ribbon_action_text = 2132017184;
    public static int activation_ribbon_body = 2132017185;
    public static int activation_ribbon_title = 2132017186;
    public static int demo_glance_nostra_url = 2132017416;
    public static int enable_notification_permission = 2132017451;
    public static int glance_hardcoded_title = 2132017660;
    public static int glance_hardcoded_welcome_title = 2132017661;
    public static int glance_sdk_provider = 2132017757;
    /**
     * Title, body and action text of a local notification.
     */
    public static int local_notification_action_text = 2132017924;
    public static int local_notification_body = 2132017925;
    public static int local_notification_title = 2132017926;
    /**
     * One install-button text for each state: install, installed and installing.
     */
    public static int oci_ls_cta_text_install = 2132018078;
    public static int oci_ls_cta_text_installed = 2132018079;
    public static int oci_ls_cta_text_installing = 2132018080;
    /**
     * Demo link ids run from 1 to 5, while the dash and plain video ids run from 6 to 9, so no
     * index has both a link and a video.
     */
    public static int demo_glance_cta_url_1 = 2132017407;
    public static int demo_glance_cta_url_2 = 2132017408;
    public static int demo_glance_cta_url_3 = 2132017409;
    public static int demo_glance_cta_url_4 = 2132017410;
    public static int demo_glance_cta_url_5 = 2132017411;
    public static int demo_glance_dash_video_6 = 2132017412;
    public static int demo_glance_dash_video_7 = 2132017413;
    public static int demo_glance_dash_video_8 = 2132017414;
    public static int demo_glance_dash_video_9 = 2132017415;
    /**
     * Subtitles exist only for demo items 1 to 5, while titles go up to 9.
     */
    public static int demo_glance_subtitle1 = 2132017417;
    public static int demo_glance_subtitle2 = 2132017418;
    public static int demo_glance_subtitle3 = 2132017419;
    public static int demo_glance_subtitle4 = 2132017420;
    public static int demo_glance_subtitle5 = 2132017421;
    public static int demo_glance_title1 = 2132017422;
    public static int demo_glance_title2 = 2132017423;
    public static int demo_glance_title3 = 2132017424;
    public static int demo_glance_title4 = 2132017425;
    public static int demo_glance_title5 = 2132017426;
    public static int demo_glance_title6 = 2132017427;
    public static int demo_glance_title7 = 2132017428;
    public static int demo_glance_title8 = 2132017429;
    public static int demo_glance_title9 = 2132017430;
    public static int demo_glance_video_6 = 2132017431;
    public static int demo_glance_video_7 = 2132017432;
    public static int demo_glance_video_8 = 2132017433;
    public static int demo_glance_video_9 = 2132017434;
    public static int get_started = 2132017552;
    public static int watch_now = 2132018388;
    /**
     * Labels and demo walkthrough texts whose names start with glance_.
     */
    public static int glance_check_out = 2132017591;
    public static int glance_customize_text = 2132017615;
    public static int glance_demo_begin_text = 2132017623;
    public static int glance_demo_bubble_title = 2132017624;
    public static int glance_demo_customize_glance = 2132017625;
    public static int glance_demo_summary_text = 2132017626;
    public static int glance_find_out = 2132017629;
    public static int glance_hardcoded_summary = 2132017659;
    public static int glance_play_game = 2132017742;
    public static int glance_read_more = 2132017750;
    public static int glance_read_now = 2132017751;

    /**
     * Private, so the class only holds ids and is never instantiated.
     */
    private StringResources()
    {
    }
}
