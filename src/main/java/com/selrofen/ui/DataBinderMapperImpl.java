/*
 * Fulfils the DataBinderMapper contract for a module that has no layouts of its own and names only
 * BR id 0. It mainly serves as a hub: collectDependencies returns a fresh list of 25 mappers for
 * the caller to consult. The lookup methods read the shared static tables emptyIntMap, BrIdMap and
 * LayoutIdMap. While those hold only what is put here, getDataBinder returns null, getLayoutId
 * returns 0 and convertBrIdToString resolves only id 0.
 */
package com.selrofen.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
  /**
   * Empty at capacity 0, and SparseIntArray.get returns 0 for absent keys, so the positive-id
   * branch below is skipped unless other code fills this public array.
   */
  public static final SparseIntArray emptyIntMap = new SparseIntArray(0);

  @Override
  public final androidx.databinding.ViewDataBinding getDataBinder(final DataBindingComponent bindingComponent, final View view,
      final int layoutId) {
    // For any layoutId, an empty emptyIntMap gives 0, so the method falls through to null without
    // touching the view.
    int localizedLayoutId = emptyIntMap.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        // Thrown only when a positive mapping exists for layoutId and the view has no tag.
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final androidx.databinding.ViewDataBinding getDataBinder(final DataBindingComponent bindingComponent,
      final View[] views, final int layoutId) {
    // A null or empty array returns early, before views[0] could be read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = emptyIntMap.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only the first view's tag is checked.
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag returns 0, the same result as a tag absent from LayoutIdMap.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    // Maps a missing tag to 0 before unboxing, since unboxing a null Integer would throw.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // Returns "_all" for 0 and null for any other id, because SparseArray.get yields null when the
    // key is absent.
    String tmpVal = BrIdMap.brIds.get(localId);
    return tmpVal;
  }

  @Override
  public final List<androidx.databinding.DataBinderMapper> collectDependencies() {
    // Capacity 25 matches the adds below. Every one of the 19 mappers that the
    // com.selrofen.module.injector mapper lists also appears here, so a caller expanding
    // dependencies recursively reaches each of them by two paths.
    ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(25);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Besides the injector mapper, this list adds five mappers the injector list lacks: this one,
    // glance.appinstall.ui, glance.sdk.realme, glance.ui.sdk.onboarding and glance.updatemanager.
    result.add(new com.selrofen.base.ui.DataBinderMapperImpl());
    result.add(new com.selrofen.composable.repository.DataBinderMapperImpl());
    result.add(new com.selrofen.feed.DataBinderMapperImpl());
    // This pulls in the com.selrofen.module.injector mapper, whose own dependency list is built
    // separately when it is asked.
    result.add(new com.selrofen.module.injector.DataBinderMapperImpl());
    result.add(new glance.appinstall.ui.DataBinderMapperImpl());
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
    result.add(new glance.sdk.realme.DataBinderMapperImpl());
    result.add(new glance.ui.sdk.DataBinderMapperImpl());
    result.add(new glance.ui.sdk.onboarding.DataBinderMapperImpl());
    result.add(new glance.updatemanager.DataBinderMapperImpl());
    result.add(new glance.viewability.sdk.DataBinderMapperImpl());
    result.add(new glance.wakeup.DataBinderMapperImpl());
    return result;
  }

  public static final class BrIdMap {
    public static final SparseArray<String> brIds = new SparseArray<String>(1);

    static {
      // Only id 0 has a name; convertBrIdToString returns null for any other id.
      brIds.put(0, "_all");
    }

    private BrIdMap() {}
  }

  public static final class LayoutIdMap {
    /**
     * Created empty and not filled here, so every tag maps to 0 unless other code adds entries.
     */
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);

    /**
     * Private constructors on both holder classes keep them from being instantiated.
     */
    private LayoutIdMap() {}
  }
}
