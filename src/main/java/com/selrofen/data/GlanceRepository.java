/*
 * Declares the wallpaper content source: WallpaperInfo items exposed as a LiveData list and a
 * current store, a selectable index and source, cache clearing, and enabled or supported checks.
 */
package com.selrofen.data;

import android.net.Uri;

import androidx.lifecycle.LiveData;

import com.selrofen.data.store.WallpaperInfo;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface GlanceRepository {

    int getCount();

    LiveData<List<WallpaperInfo>> getContentsLiveData();

    WallpaperInfo getStore();

    void setSource(String source);

    void setIndex(int index);

    void clearCache();

    int getCurrentIndex();

    boolean isEnabled();

    boolean isSupported(String category);

    /**
     * Methods that return Object and take a Continuation are Kotlin suspend functions seen from
     * Java; the result is Unit or the coroutine suspension marker.
     */
    Object markAsSeen(int itemId, Continuation<? super Unit> continuation);

    Object downloadImage(Uri uri, String token, Continuation<? super Unit> continuation);

    Object refresh(Continuation<? super Unit> continuation);

    Object saveSetting(String settingId, String settingSource, Continuation<? super Unit> continuation);
}
