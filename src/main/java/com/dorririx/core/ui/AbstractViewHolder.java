/*
 * Contract for binding one item of type T, together with its owning adapter, to a view.
 */
package com.dorririx.core.ui;

import com.dorririx.core.adapters.BaseListAdapter;

interface AbstractViewHolder<T> {
    void fill(T t, BaseListAdapter adapter);
}
