/*
 * Binds the category selection fragment's layout to typed fields for its background, logo, title,
 * subtitle, category list and continue button. inflate creates the views and passes the root to
 * bind, which looks each child up by id in turn and throws on the first one missing, naming it by
 * resource name. The root itself needs no lookup; it is cast to ConstraintLayout once all children
 * are found.
 */
package glance.ui.sdk.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import glance.ui.sdk.onboarding.R;

/** View binding of layout/fragment_on_boarding_category_selection.xml. */
public final class FragmentCategorySelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout mRoot;

  @NonNull
  public final ImageView imageBg;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewSubTitle;

  @NonNull
  public final RecyclerView recyclerViewCategory;

  @NonNull
  public final TextView textViewCategoryContinue;

  private FragmentCategorySelectionBinding(ConstraintLayout mRoot, ImageView imageBg, ImageView imageLogo, TextView textViewTitle, TextView textViewSubTitle, RecyclerView recyclerViewCategory, TextView textViewCategoryContinue) {
    this.mRoot = mRoot;
    this.imageBg = imageBg;
    this.imageLogo = imageLogo;
    this.textViewTitle = textViewTitle;
    this.textViewSubTitle = textViewSubTitle;
    this.recyclerViewCategory = recyclerViewCategory;
    this.textViewCategoryContinue = textViewCategoryContinue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return mRoot;
  }

  @NonNull
  public static FragmentCategorySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategorySelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; adding to it happens below and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_on_boarding_category_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategorySelectionBinding bind(@NonNull View view) {
    int id;
    // Each null result breaks to the throw below with id still set to the failed lookup, so the
    // constructor runs only when all six views exist.
    missingId: {
      id = R.id.image_bg;
      ImageView imageBg = ViewBindings.findChildViewById(view, id);
      if (imageBg == null) {
        break missingId;
      }
      id = R.id.image_logo;
      ImageView imageLogo = ViewBindings.findChildViewById(view, id);
      if (imageLogo == null) {
        break missingId;
      }
      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(view, id);
      if (textViewTitle == null) {
        break missingId;
      }
      id = R.id.text_view_sub_title;
      TextView textViewSubTitle = ViewBindings.findChildViewById(view, id);
      if (textViewSubTitle == null) {
        break missingId;
      }
      id = R.id.recycler_view_category;
      RecyclerView recyclerViewCategory = ViewBindings.findChildViewById(view, id);
      if (recyclerViewCategory == null) {
        break missingId;
      }
      id = R.id.text_view_category_continue;
      TextView textViewCategoryContinue = ViewBindings.findChildViewById(view, id);
      if (textViewCategoryContinue == null) {
        break missingId;
      }
      // The root is cast only here, after every lookup succeeded, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new FragmentCategorySelectionBinding((ConstraintLayout) view, imageBg, imageLogo, textViewTitle, textViewSubTitle, recyclerViewCategory, textViewCategoryContinue);
    }
    // Resolves the failed id to its resource name for the message, e.g. one ending in
    // ":id/text_view_category_continue" when the continue button is absent.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
