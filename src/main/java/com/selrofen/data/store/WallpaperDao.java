/*
 * Declares wallpaper table access in Kotlin suspend form: each method that takes a Continuation
 * returns Object so the call can suspend. observeAll returns LiveData, while updateRenderedAt and
 * getCurrent run synchronously.
 */
package com.selrofen.data.store;

import androidx.lifecycle.LiveData;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface WallpaperDao {

    Object findById(int id, Continuation<? super WallpaperInfo> continuation);

    Object insert(WallpaperInfo wallpaper, Continuation<? super Unit> continuation);

    LiveData<List<WallpaperInfo>> observeAll();

    void updateRenderedAt(int id, long renderedAt);

    WallpaperInfo getCurrent();

    Object deleteById(int id, Continuation<? super Unit> continuation);

    Object deleteAll(Continuation<? super Unit> continuation);

    Object countAll(Continuation<? super Integer> continuation);
}
