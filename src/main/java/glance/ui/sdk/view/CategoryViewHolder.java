/*
 * Row view for one category. The constructor looks up the image, name and toggle views in the
 * inflated layout and resolves the follow-state strings from resources once per holder. The image
 * loader, toast helper and enabled provider come from the adapter and are shared by all its rows.
 * Filling the views is left to the adapter's presenter.
 */
package glance.ui.sdk.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import coil.ImageLoader;
import coil.RealImageLoader;

import glance.ui.sdk.ResourceIds;
import glance.ui.sdk.StringRes;
import glance.ui.sdk.utils.ToastText;

import kotlin.jvm.functions.Function0;

public class CategoryViewHolder extends RecyclerView.ViewHolder implements CategoryView {
    /**
     * Plain mutable flag; nothing in this class sets it.
     */
    public boolean checked;
    public final ToggleButton checkBox;
    public final Context context;
    public final ImageLoader imageLoader;
    public final ImageView imageView;
    /**
     * Invoked for the current enabled state each time it is used, rather than read once.
     */
    public final Function0<Boolean> isEnabledProvider;
    /**
     * Null unless the adapter had a listener when it created this holder.
     */
    public Listener listener;
    public final TextView nameView;
    public final ToastText toastText;
    public final String followedText;
    public final String unfollowedText;
    public final String unfollowableText;
    public final String followableText;

    /**
     * Declares no methods; it is the type under which the adapter's listener is stored.
     */
    public interface Listener {
    }

    public CategoryViewHolder(Context context2, View view, ToastText toastText2, RealImageLoader imageLoader2, Function0 enabledProvider) {
        super(view);
        this.context = context2;
        this.imageLoader = imageLoader2;
        this.imageView = (ImageView) view.findViewById(ResourceIds.squareImage);
        this.nameView = (TextView) view.findViewById(ResourceIds.category_name);
        this.checkBox = (ToggleButton) view.findViewById(ResourceIds.category_checkbox);
        this.toastText = toastText2;
        // Each string is resolved through the context passed to the holder, not through the parent
        // view's context.
        this.followedText = this.context.getResources().getString(StringRes.glance_category_followed_text);
        this.unfollowedText = this.context.getResources().getString(StringRes.glance_category_unfollowed_text);
        this.unfollowableText = this.context.getResources().getString(StringRes.glance_category_unfollowable_text);
        this.followableText = this.context.getResources().getString(StringRes.glance_category_followable_text);
        this.context.getResources().getString(StringRes.glance_category_no_glances_text);
        this.context.getResources().getString(StringRes.glance_category_cannotbrowse_text);
        this.context.getResources().getString(StringRes.glance_category_unable_to_follow_text);
        this.isEnabledProvider = enabledProvider;
    }
}
