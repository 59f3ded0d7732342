/*
 * Passes an asynchronous result to the categories adapter. onResult casts the result to a List and
 * hands it to updateCategories; a result that is not a List throws ClassCastException.
 */
package glance.ui.sdk.activity;

import glance.ui.sdk.utils.ResultCallback;
import glance.ui.sdk.view.CategoriesAdapter;

import java.util.List;

public final class ListResultCallback implements ResultCallback {

    public final CategoriesAdapter owner;

    public ListResultCallback(CategoriesAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(Object result) {
        List categories = (List) result;
        owner.updateCategories(categories);
    }
}
