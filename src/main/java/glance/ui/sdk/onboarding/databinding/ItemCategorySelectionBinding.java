/*
 * Binds the category tile layout to typed fields: a content container, the category image, an
 * overlay container, a check mark and the name text. inflate creates the views and hands the root
 * to bind, which requires all five children by id and throws naming the first one missing. Unlike
 * the screen bindings, the root is a FrameLayout, which getRoot returns.
 */
package glance.ui.sdk.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import glance.ui.sdk.onboarding.R;

/** View binding of layout/item_category_selection.xml. */
public final class ItemCategorySelectionBinding implements ViewBinding {
  /**
   * A FrameLayout root, so bind's final cast fails with ClassCastException if the layout's top
   * view is of another type.
   */
  @NonNull
  private final FrameLayout mRoot;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView imageCategory;

  @NonNull
  public final ConstraintLayout clMainOverlay;

  @NonNull
  public final ImageView imageCheckMark;

  @NonNull
  public final TextView textViewName;

  private ItemCategorySelectionBinding(FrameLayout mRoot, ConstraintLayout clContent, ImageView imageCategory, ConstraintLayout clMainOverlay, ImageView imageCheckMark, TextView textViewName) {
    this.mRoot = mRoot;
    this.clContent = clContent;
    this.imageCategory = imageCategory;
    this.clMainOverlay = clMainOverlay;
    this.imageCheckMark = imageCheckMark;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return mRoot;
  }

  @NonNull
  public static ItemCategorySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategorySelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached at inflate time so that bind gets the tile's own root; a list item's parent is
    // given only for layout params.
    View root = inflater.inflate(R.layout.item_category_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategorySelectionBinding bind(@NonNull View view) {
    int id;
    // A break from any failed lookup skips the constructor and reaches the throw, with id still
    // holding that lookup's id.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(view, id);
      if (clContent == null) {
        break missingId;
      }
      id = R.id.image_category;
      ImageView imageCategory = ViewBindings.findChildViewById(view, id);
      if (imageCategory == null) {
        break missingId;
      }
      id = R.id.cl_main_overlay;
      ConstraintLayout clMainOverlay = ViewBindings.findChildViewById(view, id);
      if (clMainOverlay == null) {
        break missingId;
      }
      id = R.id.image_check_mark;
      ImageView imageCheckMark = ViewBindings.findChildViewById(view, id);
      if (imageCheckMark == null) {
        break missingId;
      }
      id = R.id.text_view_name;
      TextView textViewName = ViewBindings.findChildViewById(view, id);
      if (textViewName == null) {
        break missingId;
      }
      // Runs only when all five lookups found their view; the root cast happens here, after them.
      return new ItemCategorySelectionBinding((FrameLayout) view, clContent, imageCategory, clMainOverlay, imageCheckMark, textViewName);
    }
    // The message names the missing view by its resource name, e.g. ending in
    // ":id/image_check_mark" when the check mark is absent.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
