/*
 * Static int resource ids for keyboard XML layouts, one per layout variant, with portrait and
 * landscape forms and shift forms for hindi and symbols. The fields are non-final, so any code can
 * reassign them at run time.
 */
package glance.ui.sdk;

/**
 * XML resource ids.
 */
public final class KeyboardLayoutIds {

    /**
     * The private constructor blocks instantiation, since the class only carries static fields.
     */
    @SuppressWarnings({"WeakerAccess", "unused"})
    private KeyboardLayoutIds() { }

    public static int hindi = 2132213765;
    public static int hindi_landscape = 2132213766;
    public static int hindi_shift = 2132213767;
    public static int hindi_shift_landscape = 2132213768;
    public static int numeric = 2132213771;
    public static int numeric_landscape = 2132213772;
    public static int paths = 2132213773;
    public static int qwerty = 2132213775;
    public static int qwerty_landscape = 2132213776;
    public static int symbols = 2132213778;
    public static int symbols_landscape = 2132213779;
    public static int symbols_shift = 2132213780;
    public static int symbols_shift_landscape = 2132213781;
}
