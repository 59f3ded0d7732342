/*
 * Holds named int values as public static, non-final fields in a class that cannot be
 * instantiated. They are read at run time rather than inlined, and any code can reassign them.
 */
package com.selrofen.ui;

public final class StyleRes {
    public static int AppBaseTheme = 2132082709;
    /**
     * Underscored names such as AppBaseTheme_NoActionBar_Activate are single fields; nothing here
     * links one field to another by a shared prefix.
     */
    public static int AppBaseTheme_NoActionBar = 2132082710;
    public static int AppBaseTheme_NoActionBar_Activate = 2132082711;
    public static int AppBaseTheme_NoActionBar_Transparent = 2132082712;
    public static int BaseBottomSheetDialog = 2132082997;
    public static int BottomSheetDialogTheme = 2132082999;
    public static int GlanceAppTheme_NoDark = 2132083113;
    public static int GlanceAppTheme_Switch = 2132083114;
    public static int GlanceAppTheme_Switch_Config = 2132083115;
    public static int GlanceAppTheme_TextAppearance_Switch = 2132083117;
    public static int GlanceAppTheme_TextAppearance_Title = 2132083118;
    public static int Theme_GlanceApp = 2132083544;
    public static int WallpaperMixPopupTheme = 2132083729;
    public static int bottom_sheet_text_style = 2132084186;

    /**
     * The private constructor blocks instantiation.
     */
    private StyleRes() {
    }
}
