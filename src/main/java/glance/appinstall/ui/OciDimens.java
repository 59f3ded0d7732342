/*
 * Mirrors dimension resource IDs from R.dimen as public static int fields, grouped by name prefix
 * into the screen, call-to-action, toast, app title, app info, image carousel and tag groups. Each
 * value is a resource ID, not a size, and must be resolved through Resources before use. The
 * fields are not final, so reassigning one changes what every later reader resolves.
 */
package glance.appinstall.ui;

public final class OciDimens {

    private OciDimens() {}

    /**
     * Screen group: corner radius, horizontal element padding, and top and bottom padding.
     */
    public static int oci_screen_corner_radius = R.dimen.oci_screen_corner_radius;

    public static int oci_screen_element_padding_horz = R.dimen.oci_screen_element_padding_horz;

    public static int oci_screen_padding_top = R.dimen.oci_screen_padding_top;

    public static int oci_screen_padding_bottom = R.dimen.oci_screen_padding_bottom;

    /**
     * Call-to-action group: corner radius, content padding, elevation and spacing.
     */
    public static int oci_cta_corner_radius = R.dimen.oci_cta_corner_radius;

    public static int oci_cta_content_padding = R.dimen.oci_cta_content_padding;

    public static int oci_cta_elevation = R.dimen.oci_cta_elevation;

    public static int oci_cta_spacing = R.dimen.oci_cta_spacing;

    /**
     * Toast group: corner radius, padding and text size.
     */
    public static int oci_toast_corner_rad = R.dimen.oci_toast_corner_rad;

    public static int oci_toast_padding = R.dimen.oci_toast_padding;

    public static int oci_toast_text_size = R.dimen.oci_toast_text_size;

    /**
     * App title group: icon radius and size, top and bottom padding, icon spacing and cancel size.
     */
    public static int oci_app_title_icon_corner_radius = R.dimen.oci_app_title_icon_corner_radius;

    public static int oci_app_title_icon_size = R.dimen.oci_app_title_icon_size;

    public static int oci_app_title_padding_top = R.dimen.oci_app_title_padding_top;

    public static int oci_app_title_padding_bottom = R.dimen.oci_app_title_padding_bottom;

    public static int oci_app_title_icon_spacing = R.dimen.oci_app_title_icon_spacing;

    public static int oci_app_title_cancel_size = R.dimen.oci_app_title_cancel_size;

    /**
     * App info group: padding, divider height and width, and item icon size, padding and spacing.
     */
    public static int oci_app_info_padding = R.dimen.oci_app_info_padding;

    public static int oci_app_info_item_divider_height = R.dimen.oci_app_info_item_divider_height;

    public static int oci_app_info_item_divider_width = R.dimen.oci_app_info_item_divider_width;

    public static int oci_app_info_item_icon_size = R.dimen.oci_app_info_item_icon_size;

    public static int oci_app_info_item_icon_padding = R.dimen.oci_app_info_item_icon_padding;

    public static int oci_app_info_item_spacing = R.dimen.oci_app_info_item_spacing;

    /**
     * Image carousel group: corner radius, height, vertical padding, nav button size and icon
     * padding, and indicator width and padding.
     */
    public static int oci_image_carousel_corner_radius = R.dimen.oci_image_carousel_corner_radius;

    public static int oci_image_carousel_height = R.dimen.oci_image_carousel_height;

    public static int oci_image_carousel_padding_vert = R.dimen.oci_image_carousel_padding_vert;

    public static int oci_image_carousel_nav_button_size = R.dimen.oci_image_carousel_nav_button_size;

    public static int oci_image_carousel_nav_button_icon_padding = R.dimen.oci_image_carousel_nav_button_icon_padding;

    public static int oci_image_carousel_indicator_width = R.dimen.oci_image_carousel_indicator_width;

    public static int oci_image_carousel_indicator_padding = R.dimen.oci_image_carousel_indicator_padding;

    /**
     * Tag group: outer padding, horizontal and vertical padding, and icon size and outer padding.
     */
    public static int oci_tag_outer_padding = R.dimen.oci_tag_outer_padding;

    public static int oci_tag_padding_horz = R.dimen.oci_tag_padding_horz;

    public static int oci_tag_padding_vert = R.dimen.oci_tag_padding_vert;

    public static int oci_tag_icon_size = R.dimen.oci_tag_icon_size;

    public static int oci_tag_icon_outer_padding = R.dimen.oci_tag_icon_outer_padding;
}
