/*
 * Task run against an EditCategoryActivity: it reads the sorted categories from the activity's
 * list model, stores the names collected as selected from that same list, and returns the list.
 */
package com.selrofen.app.ui.deactivation;

import glance.ui.sdk.utils.ResultTask;

import java.util.List;

public final class CategoryListLoader implements ResultTask {

    public final EditCategoryActivity activity;

    public CategoryListLoader(EditCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object execute() {

        List categories =
                activity.getCategoryListModel().getSortedCategories();

        // The selection is derived from the list being returned, so the activity's selected names
        // match what the caller receives.
        activity.setSelectedCategories(EditCategoryActivity.Companion.collectSelectedNames(categories));
        return categories;
    }
}
