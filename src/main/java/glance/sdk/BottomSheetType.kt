/*
 * Enumerates bottom sheet kinds; its one value is the wallpaper-choice sheet.
 */
package glance.sdk

internal enum class BottomSheetType {
    GLANCE_WALLPAPER_CHOICE
}
