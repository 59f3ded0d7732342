/*
 * Base class for item holders that bind data through fill and give subclasses the item view's
 * context and a shared ResourceProvider.
 */
package com.dorririx.core.ui;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorririx.core.adapters.BaseListAdapter;
import com.dorririx.lib_common.di.ResourceProviderComponentHolder;
import com.dorririx.lib_common.di.ResourceProviderComponent;
import com.dorririx.lib_common.resourceProvider.ResourceProvider;

import java.util.List;

public abstract class RecyclerVH<T> extends RecyclerView.a0 implements AbstractViewHolder<T> {

    public Context mContext;
    public ResourceProvider resourceProvider;

    public RecyclerVH(View itemView) {
        super(itemView);
        // The resource provider comes from the global component holder at construction, so that
        // component must be set up before any holder is created.
        resourceProvider = ((ResourceProviderComponent) ResourceProviderComponentHolder.Companion.getComponent()).getResourceProvider();
        mContext = itemView.getContext();
    }

    public abstract void fill(T data, BaseListAdapter adapter);

    /**
     * Empty by default, so a bind with a payload does nothing unless a subclass overrides it.
     */
    public void fillWithPayload(T data, BaseListAdapter adapter, List payload) {

    }

}
