/*
 * String resource IDs held as non-final static ints and passed to Context.getString;
 * DemoContentProvider reads get_started_demo, glance_demo_customize_glance and
 * glance_demo_bubble_title from here. The names img1 to img4 also exist in DrawableIds but hold
 * different values there, so the two classes cannot stand in for each other.
 */
package com.selrofen.data;

/**
 * Stores the String resource IDs resolved by AAPT.
 */
public final class StringIds {

    public static int carousel_text_main = 2132017240;
    public static int dont_show_again = 2132017445;
    public static int featured = 2132017524;
    public static int get_started_demo = 2132017553;
    public static int glance_customize_text = 2132017615;
    public static int glance_demo_begin_text = 2132017623;
    public static int glance_demo_bubble_title = 2132017624;
    public static int glance_demo_customize_glance = 2132017625;
    public static int glance_demo_summary_text = 2132017626;
    public static int glance_welcome_text = 2132017851;
    public static int img1 = 2132017895;
    public static int img2 = 2132017896;
    public static int img3 = 2132017897;
    public static int img4 = 2132017898;
    public static int lockscreendataprovider = 2132017934;
    public static int lockscreendataprovider_disabled = 2132017935;
    public static int ls_nudge_text = 2132017939;
    public static int region_change = 2132018171;
    public static int subtitle_demo_one = 2132018313;
    public static int title_demo_one = 2132018344;
    public static int title_demo_two = 2132018345;

    /**
     * The private constructor keeps this a holder of static fields only.
     */
    private StringIds() {}
}
