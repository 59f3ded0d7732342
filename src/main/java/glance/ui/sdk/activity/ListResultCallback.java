package glance.ui.sdk.activity;

import glance.ui.sdk.utils.ResultCallback;
import glance.ui.sdk.view.CategoriesView;

import java.util.List;

public final class ListResultCallback implements ResultCallback {

    public final CategoriesView owner;

    public ListResultCallback(CategoriesView owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(Object obj) {
        // Expects a List. Any other result type throws ClassCastException.
        List list = (List) obj;
        owner.categoryListAdapter.updateCategories(list);
    }
}
