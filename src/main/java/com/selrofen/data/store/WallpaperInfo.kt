package com.selrofen.data.store

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * One personal wallpaper (table "wallpapers", schema in GlanceDatabase_Impl). The id is derived
 * from the image uri, so the same image is stored once.
 */
@Entity(tableName = "wallpapers")
class WallpaperInfo(@ColumnInfo(name = "image_uri") var url: String) {
    @PrimaryKey
    var id: Int = url.hashCode()

    @ColumnInfo(name = "local_image_uri")
    var assetUri: String? = null

    @ColumnInfo(name = "created_at")
    var timestamp: Long = 0L

    var renderedAt: Long = 0L

    var source: String? = null

    @Ignore
    var tagId: String? = null

    /** -1 marks the "add" tile the wallpaper list ends with; not stored. */
    @Ignore
    var type: Int = 0
}
