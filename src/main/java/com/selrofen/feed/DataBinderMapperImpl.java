/*
 * Data binding mapper for this module, whose own lookup tables start empty. With empty tables,
 * getDataBinder returns null and getLayoutId returns 0 for any tag. Its substantive output is
 * collectDependencies, which lists one mapper for each library package it depends on, for the data
 * binding runtime to consult as well. convertBrIdToString knows only id 0.
 */
package com.selrofen.feed;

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
   * Created empty. While it stays empty, get returns the default 0 for every layout id, so the tag
   * checks in getDataBinder do not throw.
   */
  public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  public static final class LayoutIdMap {
    /**
     * Maps a layout tag to its layout id. It is created empty, so lookups miss and getLayoutId
     * falls back to 0.
     */
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);

    private LayoutIdMap() {
    }
  }

  public static final class BrIdStrings {
    public static final SparseArray<String> brStrings;
    static  {
      brStrings = new SparseArray<>(1);
      // Id 0 maps to "_all". Every other id yields null from convertBrIdToString.
      brStrings.put(0, "_all");
    }

    private BrIdStrings() {
    }
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent mapper,
      View view, int layoutId) {
    // A view without a tag is rejected only for layouts registered as needing one. In every other
    // case null is returned, meaning no binding is made here.
    if(tagRequiredIds.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent mapper,
      View[] views, int layoutId) {
    // Only the first view's tag is checked. A null or empty array skips the check and returns
    // null.
    if(views != null && views.length != 0 && tagRequiredIds.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    Integer tmpVal;
    // A null tag returns 0 before any lookup, the same result as a tag missing from layoutIds.
    if (tag == null) {
      return 0;
    }
    if ((tmpVal = LayoutIdMap.layoutIds.get(tag)) != null) {
      return tmpVal;
    }
    return 0;
  }

  @Override
  public final String convertBrIdToString(int brId) {
    return BrIdStrings.brStrings.get(brId);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 18 matches the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(18);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.selrofen.composable.repository.DataBinderMapperImpl());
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
}
