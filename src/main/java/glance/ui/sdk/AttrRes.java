/*
 * Lists integer identifiers for the custom view attributes as public static ints. Names sort in
 * character order, with uppercase before lowercase, and the ids rise in that same order.
 */
package glance.ui.sdk;

public final class AttrRes {
    /**
     * Every field here is mutable rather than constant, so a value copied and kept elsewhere will
     * not follow a later reassignment.
     */
    public static int ael_defaultChildIndex = 0x7f040031;
    public static int ael_defaultPosition = 0x7f040032;
    public static int ael_duration = 0x7f040033;
    public static int ael_expanded = 0x7f040034;
    public static int ael_interpolator = 0x7f040035;
    public static int ael_orientation = 0x7f040036;
    public static int arrowDir = 0x7f040052;
    public static int arrowPos = 0x7f040054;
    public static int aspectRatio = 0x7f040057;
    public static int backTap_region = 0x7f040062;
    public static int backgroundColor = 0x7f040064;
    public static int bottom_colors = 0x7f040098;
    public static int bottom_height = 0x7f040099;
    public static int bubbleTrayPaddingTop = 0x7f0400a6;
    public static int colorOverlay = 0x7f040138;
    public static int divideRegions = 0x7f040308;
    public static int drawGradient = 0x7f040320;
    public static int foregroundColor = 0x7f0403b9;
    public static int glanceBackgroundColor = 0x7f0403c3;
    public static int highlightedColor = 0x7f0403da;
    /**
     * The six lang_ entries take consecutive ids, 0x7f040443 through 0x7f040448.
     */
    public static int lang_image_selected_color = 0x7f040443;
    public static int lang_image_unselected_alpha = 0x7f040444;
    public static int lang_image_unselected_color = 0x7f040445;
    public static int lang_toggle_bg_selected = 0x7f040446;
    public static int lang_toggle_bg_selected_unmodifiable = 0x7f040447;
    public static int lang_toggle_bg_unselected = 0x7f040448;
    public static int left_colors = 0x7f04049f;
    public static int left_width = 0x7f0404a0;
    public static int maxHeight = 0x7f040502;
    public static int primaryColor = 0x7f0405b4;
    public static int right_colors = 0x7f0405d7;
    public static int right_width = 0x7f0405d8;
    public static int roundedCornerRadius = 0x7f0405dd;
    /**
     * The shape_ entries likewise take consecutive ids, 0x7f04060a through 0x7f040610.
     */
    public static int shape_setFont = 0x7f04060a;
    public static int shape_setRadius = 0x7f04060b;
    public static int shape_setRoundedBGColor = 0x7f04060c;
    public static int shape_setRoundedBorderColor = 0x7f04060d;
    public static int shape_setRoundedView = 0x7f04060e;
    public static int shape_setShape = 0x7f04060f;
    public static int shape_setStrokeWidth = 0x7f040610;
    /**
     * The srb_ entries form one unbroken run, 0x7f04064c through 0x7f04065e, one id per setting in
     * name order.
     */
    public static int srb_backgroundColor = 0x7f04064c;
    public static int srb_borderColor = 0x7f04064d;
    public static int srb_drawBorderEnabled = 0x7f04064e;
    public static int srb_fillColor = 0x7f04064f;
    public static int srb_gravity = 0x7f040650;
    public static int srb_isIndicator = 0x7f040651;
    public static int srb_maxStarSize = 0x7f040652;
    public static int srb_numberOfStars = 0x7f040653;
    public static int srb_pressedBackgroundColor = 0x7f040654;
    public static int srb_pressedBorderColor = 0x7f040655;
    public static int srb_pressedFillColor = 0x7f040656;
    public static int srb_pressedStarBackgroundColor = 0x7f040657;
    public static int srb_rating = 0x7f040658;
    public static int srb_starBackgroundColor = 0x7f040659;
    public static int srb_starBorderWidth = 0x7f04065a;
    public static int srb_starCornerRadius = 0x7f04065b;
    public static int srb_starSize = 0x7f04065c;
    public static int srb_starsSeparation = 0x7f04065d;
    public static int srb_stepSize = 0x7f04065e;
    public static int statusNavBarColor = 0x7f040679;
    public static int titleColor = 0x7f04073d;
    public static int top_colors = 0x7f040755;
    public static int top_height = 0x7f040756;
    /**
     * The tray entries run consecutively from 0x7f04076e to 0x7f040773.
     */
    public static int trayLogoBottomConstraint = 0x7f04076e;
    public static int trayLogoEndConstraint = 0x7f04076f;
    public static int trayLogoMarginStart = 0x7f040770;
    public static int trayLogoMarginTop = 0x7f040771;
    public static int trayMarginTop = 0x7f040772;
    public static int trayProgressMarginTop = 0x7f040773;
    public static int visibleIfTray = 0x7f04078a;
    public static int visibleUnlessFullBleed = 0x7f04078b;

    private AttrRes() {
    }
}
