/*
 * Supplies the data-binding mapper for this module. Both binder lookups return null, so this
 * mapper hands out no bindings of its own. Binding id 0 is the only id it maps to a name, and it
 * returns a fixed list of mappers from other modules for the framework to consult. The binder,
 * layout and name lookups all read the static tables declared here, which start empty except for
 * that one name.
 */
package glance.sdk.realme;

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
     * Keyed by layout id and read only through a greater-than-zero test. SparseIntArray.get yields
     * 0 for an absent key, so a layout with no entry never triggers the tag checks below.
     */
    public static final SparseIntArray viewIdTags = new SparseIntArray(0);

    @Override
    public final String convertBrIdToString(int id) {
        // SparseArray.get returns null for an id not in the table, so every id other than 0 yields
        // null.
        return BrIdMap.brIds.get(id);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The capacity of 21 matches the 21 mappers added below, and they are returned in
        // insertion order.
        ArrayList arrayList = new ArrayList(21);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.selrofen.composable.repository.DataBinderMapperImpl());
        arrayList.add(new com.selrofen.feed.DataBinderMapperImpl());
        arrayList.add(new com.selrofen.module.injector.DataBinderMapperImpl());
        arrayList.add(new glance.content.sdk.DataBinderMapperImpl());
        arrayList.add(new glance.content.transport.rest.config.DataBinderMapperImpl());
        arrayList.add(new glance.internal.sdk.appinstall.DataBinderMapperImpl());
        arrayList.add(new glance.internal.sdk.config.DataBinderMapperImpl());
        arrayList.add(new glance.internal.sdk.transport.rest.DataBinderMapperImpl());
        arrayList.add(new glance.internal.sdk.transport.rest.analytics.DataBinderMapperImpl());
        arrayList.add(new glance.mobile.ads.DataBinderMapperImpl());
        arrayList.add(new glance.render.sdk.DataBinderMapperImpl());
        arrayList.add(new glance.sdk.DataBinderMapperImpl());
        arrayList.add(new glance.sdk.analytics.eventbus.DataBinderMapperImpl());
        arrayList.add(new glance.sdk.commons.DataBinderMapperImpl());
        arrayList.add(new glance.sdk.feature_registry.DataBinderMapperImpl());
        arrayList.add(new glance.sdk.online.feed.DataBinderMapperImpl());
        arrayList.add(new glance.ui.sdk.DataBinderMapperImpl());
        arrayList.add(new glance.ui.sdk.onboarding.DataBinderMapperImpl());
        arrayList.add(new glance.viewability.sdk.DataBinderMapperImpl());
        arrayList.add(new glance.wakeup.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Throws only when the layout has a positive entry and the view carries no tag. Otherwise
        // the null result tells the caller this mapper has no binding for the layout.
        if (viewIdTags.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array, or a layout without a positive entry, skips the check. Only the
        // first view's tag is inspected.
        if (!(views == null || views.length == 0 || viewIdTags.get(layoutId) <= 0)) {
            if (views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        Integer layoutId;
        // A null tag and a tag missing from the table both give 0. For example, an unknown tag "x"
        // returns 0 instead of failing when a null Integer is unboxed.
        if (tag == null || (layoutId = LayoutIdMap.layoutIds.get(tag)) == null) {
            return 0;
        }
        return layoutId.intValue();
    }

    public static final class LayoutIdMap {
        public static final HashMap<String, Integer> layoutIds = new HashMap<>(0);

        private LayoutIdMap() {
        }
    }

    public static final class BrIdMap {
        /**
         * Holds a single entry, id 0, added by the static block when the class first loads.
         */
        public static final SparseArray<String> brIds = new SparseArray<>(1);

        static {
            brIds.put(0, "_all");
        }

        private BrIdMap() {
        }
    }
}
