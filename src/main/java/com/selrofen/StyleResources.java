/*
 * Holds a second set of named int identifiers as public static, non-final fields in a class that
 * cannot be instantiated. Unlike the string set, the declaration order does not follow the values:
 * AppBaseTheme2 is 2132082713 while the two AppBaseTheme_NoActionBar entries declared after it are
 * 2132082710 and 2132082711.
 */
package com.selrofen;

public final class StyleResources {

  private StyleResources() {
  }

  public static int AppBaseTheme2 = 2132082713;

  public static int AppBaseTheme_NoActionBar = 2132082710;

  public static int AppBaseTheme_NoActionBar_Activate = 2132082711;

  public static int AppBottomSheetDialogTheme = 2132082714;

  public static int AppModalStyle = 2132082715;

  public static int AppTheme_DarkOverlay = 2132082716;

  public static int GlanceAppTheme_Switch = 2132083114;

  public static int GlanceAppTheme_TextAppearance_SubTitle_Realme = 2132083116;

  public static int GlanceAppTheme_TextAppearance_Title_Realme = 2132083119;

  public static int Widget_AppBaseTheme2_ActionBar_Fullscreen = 2132083730;

  public static int Widget_AppBaseTheme2_ButtonBar_Fullscreen = 2132083731;
}
