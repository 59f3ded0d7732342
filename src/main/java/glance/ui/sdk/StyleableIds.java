/*
 * Attribute id arrays for each styleable declaration, paired with int index constants. Each
 * constant named Declaration_attribute is the position of that attribute in the array named
 * Declaration. For example, CustomGradientView_left_width is 4, the fifth entry of
 * CustomGradientView. Every array's length is one more than the largest index declared for it, so
 * each index stays in range.
 */
package glance.ui.sdk;

/**
 * Attribute ids and attribute indexes of the styleable declarations.
 */
@SuppressWarnings("unused")
public final class StyleableIds {
    private StyleableIds() {
    }

    /**
     * A field with no initializer defaults to 0, which makes it the first slot of its array.
     */
    public static int BubbleGestureView_backTap_region;
    public static int BubbleGestureView_divideRegions = 1;
    public static int CategoryView_backgroundColor;
    public static int CategoryView_highlightedColor = 1;
    public static int CoachMark_arrowDir;
    public static int CoachMark_arrowPos = 1;
    public static int CustomGradientView_bottom_colors;
    public static int CustomGradientView_bottom_height = 1;
    public static int CustomGradientView_drawGradient = 2;
    public static int CustomGradientView_left_colors = 3;
    public static int CustomGradientView_left_width = 4;
    public static int CustomGradientView_right_colors = 5;
    public static int CustomGradientView_right_width = 6;
    public static int CustomGradientView_top_colors = 7;
    public static int CustomGradientView_top_height = 8;
    public static int CustomImageView_aspectRatio;
    public static int CustomImageView_colorOverlay = 1;
    public static int CustomImageView_roundedCornerRadius = 2;
    /**
     * The only index for MaxHeightRecyclerView, left at 0, matching that array's single entry.
     */
    public static int MaxHeightRecyclerView_maxHeight;
    public static int ShapeTextView_shape_setFont;
    public static int ShapeTextView_shape_setRadius = 1;
    public static int ShapeTextView_shape_setRoundedBGColor = 2;
    public static int ShapeTextView_shape_setRoundedBorderColor = 3;
    public static int ShapeTextView_shape_setRoundedView = 4;
    public static int ShapeTextView_shape_setShape = 5;
    public static int ShapeTextView_shape_setStrokeWidth = 6;
    /**
     * The SimpleRatingBar indexes run from 0 here to 18 at srb_stepSize, covering all 19 entries
     * of the SimpleRatingBar array.
     */
    public static int SimpleRatingBar_srb_backgroundColor;
    public static int SimpleRatingBar_srb_borderColor = 1;
    public static int SimpleRatingBar_srb_drawBorderEnabled = 2;
    public static int SimpleRatingBar_srb_fillColor = 3;
    public static int SimpleRatingBar_srb_gravity = 4;
    public static int SimpleRatingBar_srb_isIndicator = 5;
    public static int SimpleRatingBar_srb_maxStarSize = 6;
    public static int SimpleRatingBar_srb_numberOfStars = 7;
    public static int SimpleRatingBar_srb_pressedBackgroundColor = 8;
    public static int SimpleRatingBar_srb_pressedBorderColor = 9;
    public static int SimpleRatingBar_srb_pressedFillColor = 10;
    public static int SimpleRatingBar_srb_pressedStarBackgroundColor = 11;
    public static int SimpleRatingBar_srb_rating = 12;
    public static int SimpleRatingBar_srb_starBackgroundColor = 13;
    public static int SimpleRatingBar_srb_starBorderWidth = 14;
    public static int SimpleRatingBar_srb_starCornerRadius = 15;
    public static int SimpleRatingBar_srb_starSize = 16;
    public static int SimpleRatingBar_srb_starsSeparation = 17;
    public static int SimpleRatingBar_srb_stepSize = 18;
    /**
     * The expandableLayout indexes run from 0 here to 5 at ael_orientation, matching the six-entry
     * expandableLayout array.
     */
    public static int expandableLayout_ael_defaultChildIndex;
    public static int expandableLayout_ael_defaultPosition = 1;
    public static int expandableLayout_ael_duration = 2;
    public static int expandableLayout_ael_expanded = 3;
    public static int expandableLayout_ael_interpolator = 4;
    public static int expandableLayout_ael_orientation = 5;

    /**
     * The arrays are non-final and mutable, so replacing or reordering one breaks its pairing with
     * the index constants above.
     */
    public static int[] BubbleGestureView = {2130968674, 2130969352};
    public static int[] CategoryView = {2130968676, 2130969562};
    public static int[] CoachMark = {2130968658, 2130968660};

    // This order matches the CustomGradientView_* index fields above
    public static int[] CustomGradientView = {
            2130968728,
            2130968729,
            2130969376,
            2130969759,
            2130969760,
            2130970071,
            2130970072,
            2130970453,
            2130970454};

    /**
     * Three entries, addressed by indexes 0 to 2 through CustomImageView_aspectRatio,
     * CustomImageView_colorOverlay and CustomImageView_roundedCornerRadius.
     */
    public static int[] CustomImageView = {2130968663, 2130968888,
            2130970077};

    public static int[] MaxHeightRecyclerView = {2130969858};

    /**
     * Seven entries, reached through ShapeTextView_shape_setFont at 0 up to
     * ShapeTextView_shape_setStrokeWidth at 6.
     */
    public static int[] ShapeTextView = {2130970122, 2130970123,
            2130970124, 2130970125,
            2130970126, 2130970127, 2130970128};
    /**
     * Nineteen entries, so the largest valid index is 18.
     */
    public static int[] SimpleRatingBar = {2130970188, 2130970189,
            2130970190, 2130970191, 2130970192,
            2130970193, 2130970194, 2130970195,
            2130970196, 2130970197,
            2130970198, 2130970199, 2130970200,
            2130970201, 2130970202, 2130970203,
            2130970204, 2130970205, 2130970206};
    /**
     * Six entries for the expandableLayout_ael_* indexes 0 to 5.
     */
    public static int[] expandableLayout = {2130968625,
            2130968626, 2130968627, 2130968628,
            2130968629, 2130968630};
}
