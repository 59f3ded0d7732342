package com.selrofen.data

/** Where a personal wallpaper comes from: the `source` GlanceRepository.downloadImage is given. */
object SourceTypes {
    object SourceConstants {
        /** System UI's own lock-screen wallpaper (content://com.android.systemui/sign_of_wallpaper), kept by its URI. */
        const val SOURCE_DIRECT_URI = TabKeys.TabValues.HIGHLIGHTS
        const val PERSONAL_WALLPAPER = TabKeys.TabValues.HIGHLIGHTS

        /** The wallpaper System UI hands over for the gallery tab, kept by its URI. */
        const val SOURCE_DIRECT_URI_ALT = TabKeys.TabValues.GALLERY

        /** A photo the user picks in the settings: copied into the app's blob store. */
        const val SOURCE_BLOB_COPY = TabKeys.TabValues.SETTINGS
    }
}
