/*
 * Collects dimension resource IDs from R.dimen into static fields so other code can reach them
 * through this class. The fields are public, static and not final, so each holds the ID read when
 * the class initializes and any code may reassign it. The values are resource IDs, not
 * measurements; turn one into pixels through Resources before use. The private constructor keeps
 * the class from being instantiated.
 */
package glance.sdk.commons;

/**
 * A collection of IDs for dimension resources.
 *
 * @exclude
 */
public final class DimenResources {
    private DimenResources() {
    }

    /**
     * Spacing IDs, each copied from R.dimen at class initialization; the real sizes live in the
     * dimen resources, not in the names, so changing a resource changes the size without touching
     * this class.
     */
    public static int control_extra_space = R.dimen.control_extra_space;
    public static int control_space = R.dimen.control_space;
    public static int control_quad_space = R.dimen.control_quad_space;
    public static int control_triple_space = R.dimen.control_triple_space;
    public static int control_double_space = R.dimen.control_double_space;
    public static int control_mini_space = R.dimen.control_mini_space;
    public static int control_micro_space = R.dimen.control_micro_space;
    public static int control_nano_space = R.dimen.control_nano_space;

    /**
     * Extra variants of the spacing steps; each points at its own resource rather than being
     * computed from the plain steps.
     */
    public static int control_mini_extra_space = R.dimen.control_mini_extra_space;
    public static int control_triple_extra_space = R.dimen.control_triple_extra_space;
    public static int control_quad_extra_space = R.dimen.control_quad_extra_space;
    public static int control_double_extra_space = R.dimen.control_double_extra_space;

    /**
     * Further named spacing steps; nothing here orders them, so compare resolved sizes rather than
     * prefixes when choosing one.
     */
    public static int control_penta_space = R.dimen.control_penta_space;
    public static int control_hexa_space = R.dimen.control_hexa_space;
    public static int control_hepta_space = R.dimen.control_hepta_space;
    public static int control_octa_space = R.dimen.control_octa_space;
    public static int control_octa_extra_space = R.dimen.control_octa_extra_space;
    public static int control_nona_space = R.dimen.control_nona_space;
    public static int control_nona_extra_space = R.dimen.control_nona_extra_space;
    public static int control_deca_space = R.dimen.control_deca_space;
    public static int control_deca_extra_space = R.dimen.control_deca_extra_space;
    public static int control_undeca_space = R.dimen.control_undeca_space;
    public static int control_undeca_extra_space = R.dimen.control_undeca_extra_space;
    public static int control_dodeca_space = R.dimen.control_dodeca_space;

    /**
     * Names carrying a number still point at resources; the number in a name is not checked
     * against the resource it refers to.
     */
    public static int dp_3 = R.dimen.dp_3;
    public static int dimen_29 = R.dimen.dimen_29;

    public static int dp_24 = R.dimen.dp_24;
    public static int dp_12 = R.dimen.dp_12;
    public static int dp_16 = R.dimen.dp_16;

    /**
     * Line spacing ID for text, kept apart from the text size IDs below.
     */
    public static int text_line_spacing_small = R.dimen.text_line_spacing_small;

    /**
     * Named text sizes; resolve one through Resources, such as with getDimensionPixelSize, instead
     * of using the int as a size.
     */
    public static int text_size_very_small = R.dimen.text_size_very_small;
    public static int text_size_small = R.dimen.text_size_small;
    public static int text_size_mini = R.dimen.text_size_mini;
    public static int text_size_standard = R.dimen.text_size_standard;
    public static int text_size_big = R.dimen.text_size_big;
    public static int text_size_very_medium = R.dimen.text_size_very_medium;

    /**
     * Margin IDs in no particular order; margin_12sp and margin_10sp carry an sp suffix next to
     * the dp ones.
     */
    public static int margin_4dp = R.dimen.margin_4dp;
    public static int margin_12dp = R.dimen.margin_12dp;
    public static int margin_12sp = R.dimen.margin_12sp;
    public static int margin_10dp = R.dimen.margin_10dp;
    public static int margin_100dp = R.dimen.margin_100dp;
    public static int margin_10sp = R.dimen.margin_10sp;
    public static int margin_18dp = R.dimen.margin_18dp;
    public static int margin_24dp = R.dimen.margin_24dp;
    public static int margin_36dp = R.dimen.margin_36dp;
    public static int margin_40dp = R.dimen.margin_40dp;
    public static int margin_50dp = R.dimen.margin_50dp;
    public static int margin_60dp = R.dimen.margin_60dp;
    public static int margin_70dp = R.dimen.margin_70dp;
    public static int margin_16dp = R.dimen.margin_16dp;
    public static int margin_8dp = R.dimen.margin_8dp;
    public static int margin_30dp = R.dimen.margin_30dp;
    public static int margin_15dp = R.dimen.margin_15dp;
    public static int margin_5dp = R.dimen.margin_5dp;
    public static int margin_35dp = R.dimen.margin_35dp;
    public static int margin_200dp = R.dimen.margin_200dp;
    public static int margin_3dp = R.dimen.margin_3dp;
    public static int margin_6dp = R.dimen.margin_6dp;
    public static int margin_80dp = R.dimen.margin_80dp;
    public static int margin_32dp = R.dimen.margin_32dp;
    public static int margin_25dp = R.dimen.margin_25dp;
    public static int margin_56dp = R.dimen.margin_56dp;
    public static int margin_20dp = R.dimen.margin_20dp;
    public static int margin_22dp = R.dimen.margin_22dp;
    public static int margin_0dp = R.dimen.margin_0dp;

    /**
     * Size IDs for fixed element dimensions, read the same way as the margins.
     */
    public static int size_65dp = R.dimen.size_65dp;
    public static int size_24dp = R.dimen.size_24dp;
    public static int size_5dp = R.dimen.size_5dp;
    public static int size_20dp = R.dimen.size_20dp;
    public static int size_42dp = R.dimen.size_42dp;
    public static int size_12dp = R.dimen.size_12dp;
    public static int size_32dp = R.dimen.size_32dp;
    public static int size_36dp = R.dimen.size_36dp;

    /**
     * Text size IDs with the unit in the name; the resolved value comes from the resource.
     */
    public static int text_size_6sp = R.dimen.text_size_6sp;
    public static int text_size_8sp = R.dimen.text_size_8sp;
    public static int text_size_9sp = R.dimen.text_size_9sp;
    public static int text_size_10sp = R.dimen.text_size_10sp;
    public static int text_size_12sp = R.dimen.text_size_12sp;
    public static int text_size_13sp = R.dimen.text_size_13sp;
    public static int text_size_14sp = R.dimen.text_size_14sp;
    public static int text_size_15sp = R.dimen.text_size_15sp;
    public static int text_size_16sp = R.dimen.text_size_16sp;
    public static int text_size_17sp = R.dimen.text_size_17sp;
    public static int text_size_18sp = R.dimen.text_size_18sp;
    public static int text_size_19sp = R.dimen.text_size_19sp;
    public static int text_size_20sp = R.dimen.text_size_20sp;
    public static int text_size_24sp = R.dimen.text_size_24sp;
    public static int text_size_26sp = R.dimen.text_size_26sp;
    public static int text_size_30sp = R.dimen.text_size_30sp;
    public static int text_size_32sp = R.dimen.text_size_32sp;

    /**
     * A last set of dp and sp IDs that sit beside similarly named fields above, each bound to its
     * own resource.
     */
    public static int dp_10 = R.dimen.dp_10;
    public static int dp_5 = R.dimen.dp_5;
    public static int dp_6 = R.dimen.dp_6;
    public static int dp_8 = R.dimen.dp_8;
    public static int dp_30 = R.dimen.dp_30;
    public static int sp_14 = R.dimen.sp_14;
    public static int sp_12 = R.dimen.sp_12;
}
