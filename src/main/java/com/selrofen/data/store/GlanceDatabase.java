/*
 * Abstract Room database with one DAO accessor; GlanceDatabase_Impl supplies the schema handling
 * and the DAO instance.
 */
package com.selrofen.data.store;

import androidx.room.RoomDatabase;

public abstract class GlanceDatabase extends RoomDatabase {

    public abstract WallpaperDao wallpaperDao();
}
