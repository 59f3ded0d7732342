/*
 * Creates view holders by asking a fixed list of providers from the core dependency graph, in
 * order, and returning the first non-null holder. The factory is a lazily built singleton with no
 * state of its own beyond that shared static list.
 */
package com.dorririx.core.ui;

import android.view.ViewGroup;

import com.dorririx.core.adapters.BaseListAdapter;
import com.dorririx.core.di.CoreComponentHolder;

import java.util.ArrayList;
import java.util.NoSuchElementException;

public class ViewHolderFactory {
    /**
     * Read once at class initialisation, so the core component must be set up before the factory
     * is first touched.
     */
    private static final ArrayList<ViewHolderProvider> providers = CoreComponentHolder.Companion.getInstance().getDependencies().getProviders();
    private static volatile ViewHolderFactory Instance;

    public static ViewHolderFactory getInstance() {
        ViewHolderFactory local = Instance;
        if (local == null) {
            synchronized (ViewHolderFactory.class) {
                local = Instance;
                if (local == null) {
                    Instance = local = new ViewHolderFactory();
                }
            }
        }
        return local;
    }

    private ViewHolderFactory() {

    }

    public RecyclerVH getViewHolder(ViewGroup parent, int viewType, BaseListAdapter baseListAdapter) {
        // Order matters: when several providers handle the same viewType, the earliest in the list
        // wins.
        for (ViewHolderProvider provider : providers) {
            RecyclerVH vh = provider.getViewHolder(parent, viewType, baseListAdapter);
            if (vh != null)
                return vh;
        }
        // No provider matched: the failure is logged instead of thrown, and the caller receives
        // null.
        CoreComponentHolder.Companion.getInstance().getDependencies().getLogger().log(new NoSuchElementException("No VH found for type: " + viewType));
        return null;
    }
}
