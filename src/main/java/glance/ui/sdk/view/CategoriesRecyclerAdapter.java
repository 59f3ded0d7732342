/*
 * Feeds a RecyclerView of categories from an AsyncListDiffer. Item count and binding both read the
 * differ's current list f, and binding is delegated to the presenter in binder. View holders are
 * inflated from category_view_holder, and all of them share one image loader, the toast helper and
 * the enabled provider given to the adapter. The diff callback decides row identity by category
 * id, and row content by id plus selection.
 */
package glance.ui.sdk.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.compose.animation.core.u;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import coil.ImageLoader;
import coil.RealImageLoader;

import glance.ui.sdk.LayoutIds;
import glance.ui.sdk.model.Category;
import glance.ui.sdk.presenter.CategoryPresenter;
import glance.ui.sdk.utils.AlertView;
import glance.ui.sdk.utils.ToastText;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.p0;

public class CategoriesRecyclerAdapter extends RecyclerView.Adapter {
    public static final DiffCallback DIFF_CALLBACK = new DiffCallback();
    public final CategoryPresenter binder;
    public final AsyncListDiffer<Category> differ;
    public final Context context;
    /**
     * Built once in the constructor and shared by every holder this adapter creates.
     */
    public final RealImageLoader imageLoader;
    public final Function0<Boolean> isEnabledProvider;
    public final ToastText toastText;
    /**
     * Read when each holder is created, so holders created before it is set keep no listener.
     */
    public CategoryViewHolder.Listener viewHolderListener;

    public CategoriesRecyclerAdapter(Context context2, u categoryPresenter, AlertView alertView, ToastText toastText2, Function0 enabledProvider) {
        this.differ = new AsyncListDiffer<>(this, DIFF_CALLBACK);
        this.binder = categoryPresenter;
        this.context = context2;
        this.toastText = toastText2;
        ImageLoader.Builder builder = new ImageLoader.Builder(context2);
        builder.c(p0.d);
        this.imageLoader = builder.a();
        this.isEnabledProvider = enabledProvider;
    }

    @Override
    public final int getItemCount() {
        return this.differ.f.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) viewHolder;
        // The holder and the category at position i go to binder; this adapter sets no views
        // itself.
        this.binder.bind(categoryViewHolder, this.differ.f.get(i));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        CategoryViewHolder categoryViewHolder = new CategoryViewHolder(this.context, LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.category_view_holder, viewGroup, false), this.toastText, this.imageLoader, this.isEnabledProvider);
        CategoryViewHolder.Listener listener = this.viewHolderListener;
        if (listener != null) {
            categoryViewHolder.listener = listener;
        }
        return categoryViewHolder;
    }

    private static final class DiffCallback extends DiffUtil.ItemCallback {
        private DiffCallback() {
        }

        @Override
        public final boolean b(Object oldItem, Object newItem) {
            Category category = (Category) oldItem;
            Category category2 = (Category) newItem;
            // Two items are the same row when their ids match, whatever else changed. The ids are
            // compared with equals, so getId must not return null for the old item.
            return category.getId().equals(category2.getId());
        }

        @Override
        public final boolean a(Object oldItem, Object newItem) {
            Category category = (Category) oldItem;
            Category category2 = (Category) newItem;
            // Example: with the same id, isSelected going from false to true fails this check, so
            // the row is rebound; a new name with the same id and selection passes, and the old
            // binding stays.
            return category.getId().equals(category2.getId()) && category.isSelected() == category2.isSelected();
        }
    }
}
