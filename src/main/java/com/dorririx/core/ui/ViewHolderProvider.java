/*
 * Builds a holder for the given viewType, or returns null so the factory moves on to the next
 * provider.
 */
package com.dorririx.core.ui;

import android.view.ViewGroup;

import com.dorririx.core.adapters.BaseListAdapter;

public interface ViewHolderProvider {
    public RecyclerVH getViewHolder(ViewGroup parent, int viewType, BaseListAdapter baseListAdapter);
}
