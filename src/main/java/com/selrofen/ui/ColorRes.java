/*
 * Holds named int values as public static fields in a class that cannot be instantiated. The
 * fields are not final, so Java does not treat them as compile-time constants. They cannot serve
 * as switch case labels or annotation values, and they are read at run time rather than inlined.
 * Any code can reassign one, and every later reader then sees the new value.
 */
package com.selrofen.ui;

public final class ColorRes {
    public static int bgColor2 = 2131099689;
    public static int bgColorPrimary = 2131099690;
    public static int bgColorSecondary = 2131099691;
    public static int black = 2131099699;
    public static int blue = 2131099707;
    public static int blueHyperLink = 2131099708;
    public static int colorSecondary = 2131099745;
    public static int color_primary_dark = 2131099752;
    public static int couiGreenTintControlNormal = 2131099823;
    public static int couiGreenTintControlPressed = 2131099825;
    public static int couiGreenTintLightNormal = 2131099826;
    public static int couiGreenTintLightPressed = 2131099827;
    public static int disabledColor = 2131100339;
    public static int dividerColor = 2131100341;
    public static int dontShowAgainCtaColor = 2131100342;
    /**
     * gray and gray_2 through gray_5 are five separate fields with distinct values; none is
     * derived from another.
     */
    public static int gray = 2131100408;
    public static int gray_2 = 2131100409;
    public static int gray_3 = 2131100410;
    public static int gray_4 = 2131100411;
    public static int gray_5 = 2131100412;
    public static int green = 2131100413;
    public static int personal_wallpaper_edit_icon_color = 2131100951;
    public static int plus_icon = 2131100952;
    public static int purple_200 = 2131100969;
    public static int purple_500 = 2131100970;
    public static int purple_700 = 2131100971;
    public static int rect_border = 2131100972;
    public static int rect_color = 2131100973;
    public static int red = 2131100974;
    public static int sub_title_text = 2131100990;
    public static int switchCheckedGreenBarDisabledColor = 2131101022;
    public static int teal_200 = 2131101047;
    public static int teal_700 = 2131101048;
    public static int textColorPrimary = 2131101049;
    public static int textColorSecondary = 2131101050;
    public static int white = 2131101060;

    /**
     * The private constructor blocks instantiation, so the class is used only through its static
     * fields.
     */
    private ColorRes() {
    }
}
