/*
 * Supplies the categories as a task result: execute returns the model's getSortedCategories(),
 * read fresh on each call.
 */
package glance.ui.sdk.activity;

import glance.ui.sdk.model.GlanceCategories;
import glance.ui.sdk.utils.ResultTask;

public final class ModelSupplier implements ResultTask {

    public final GlanceCategories model;

    public ModelSupplier(GlanceCategories glanceCategories) {
        this.model = glanceCategories;
    }

    @Override
    public final Object execute() {
        return model.getSortedCategories();
    }
}
