/*
 * Fulfils the DataBinderMapper contract for a module that maps no layouts of its own. Both
 * getDataBinder overloads end in null, or in an exception, and getLayoutId answers 0 unless
 * LayoutIdMap holds the tag. convertBrIdToString resolves only id 0. The part with effect is
 * collectDependencies, which returns a fresh list of 19 other mappers for the caller to search.
 * All instances share the static tables emptyIntMap, BrIdMap and LayoutIdMap.
 */
package com.selrofen.module.injector;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Created with capacity 0 and never filled here. SparseIntArray.get returns 0 for an absent key,
   * so every lookup below yields 0 while the array stays empty.
   */
  public static final SparseIntArray emptyIntMap = new SparseIntArray(0);

  @Override
  public final ViewDataBinding getDataBinder(final DataBindingComponent bindingComponent, final View view,
      final int layoutId) {
    // With emptyIntMap empty, any layoutId (for example 5) gives 0, the tag check is skipped and
    // the method returns null.
    int localizedLayoutId = emptyIntMap.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        // Reached only if some code has put a positive value for this layoutId into the public
        // emptyIntMap and the view carries no tag.
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(final DataBindingComponent bindingComponent, final View[] views,
      final int layoutId) {
    // A null or empty array returns before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = emptyIntMap.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only the first view's tag is checked; later views in the array are not inspected.
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag short-circuits to 0, the same answer an unknown tag gets.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    // A missing tag gives a null Integer, and unboxing that would throw, so it becomes 0 first.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an absent key, so only 0 yields a name ("_all"). For
    // example, 1 gives null, which is passed straight back.
    String tmpVal = BrIdMap.brIds.get(localId);
    return tmpVal;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 19 matches the 19 adds below. Each call builds new mapper instances, so no two
    // callers share them.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(19);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.selrofen.composable.repository.DataBinderMapperImpl());
    result.add(new com.selrofen.feed.DataBinderMapperImpl());
    result.add(new glance.content.sdk.DataBinderMapperImpl());
    result.add(new glance.content.transport.rest.config.DataBinderMapperImpl());
    result.add(new glance.internal.sdk.appinstall.DataBinderMapperImpl());
    result.add(new glance.internal.sdk.config.DataBinderMapperImpl());
    result.add(new glance.internal.sdk.transport.rest.DataBinderMapperImpl());
    result.add(new glance.internal.sdk.transport.rest.analytics.DataBinderMapperImpl());
    result.add(new glance.mobile.ads.DataBinderMapperImpl());
    result.add(new glance.render.sdk.DataBinderMapperImpl());
    result.add(new glance.sdk.DataBinderMapperImpl());
    result.add(new glance.sdk.analytics.eventbus.DataBinderMapperImpl());
    result.add(new glance.sdk.commons.DataBinderMapperImpl());
    result.add(new glance.sdk.feature_registry.DataBinderMapperImpl());
    result.add(new glance.sdk.online.feed.DataBinderMapperImpl());
    result.add(new glance.ui.sdk.DataBinderMapperImpl());
    result.add(new glance.viewability.sdk.DataBinderMapperImpl());
    result.add(new glance.wakeup.DataBinderMapperImpl());
    return result;
  }

  public static final class BrIdMap {
    public static final SparseArray<String> brIds = new SparseArray<String>(1);

    static {
      // Id 0 is the only mapping, and it is the only id that convertBrIdToString can resolve.
      brIds.put(0, "_all");
    }

    private BrIdMap() {}
  }

  public static final class LayoutIdMap {
    /**
     * Created empty and not filled here, so getLayoutId returns 0 for every tag unless other code
     * adds entries to this public map.
     */
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);

    private LayoutIdMap() {}
  }
}
