/*
 * Holds named integer identifiers for the animation resources, one public static field each, in a
 * class that cannot be instantiated.
 */
package glance.ui.sdk;

public final class AnimRes {
    /**
     * Like all fields here, this is static but not final. Any code may reassign it, and it is not
     * a compile-time constant, so it cannot serve as a switch case label.
     */
    public static int bubble_hide_indicator = 0x7f01003d;
    public static int bubble_show_indicator = 0x7f01003e;
    public static int enter_anim_from_bottom = 0x7f010071;
    public static int enter_from_right = 0x7f010072;
    public static int exit_anim_from_bottom = 0x7f010073;
    public static int exit_to_right = 0x7f010074;
    public static int fab_close = 0x7f010075;
    public static int fab_menu_close = 0x7f010076;
    public static int fab_menu_open = 0x7f010077;
    public static int fab_open = 0x7f010078;
    public static int push_down_up = 0x7f010086;
    public static int scale_down = 0x7f010087;
    public static int scale_up = 0x7f010088;
    public static int slide_down_to_bottom = 0x7f010089;
    public static int slide_in = 0x7f01008a;
    public static int slide_in_fade_in_rtl = 0x7f01008b;
    public static int slide_in_from_bottom = 0x7f01008c;
    public static int slide_in_from_top = 0x7f01008d;
    public static int slide_in_ltr = 0x7f01008e;
    public static int slide_in_rtl = 0x7f01008f;
    public static int slide_out = 0x7f010090;
    public static int slide_out_fade_out_rtl = 0x7f010091;
    public static int slide_out_ltr = 0x7f010092;
    public static int slide_out_rtl = 0x7f010093;
    public static int slide_out_to_bottom = 0x7f010094;
    public static int slide_out_to_top = 0x7f010095;
    public static int slide_up_from_bottom = 0x7f010096;
    public static int stable = 0x7f010097;

    private AnimRes() {
    }
}
