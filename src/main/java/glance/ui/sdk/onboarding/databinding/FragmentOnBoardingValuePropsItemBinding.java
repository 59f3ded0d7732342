/*
 * Binds one value-prop page's layout to typed fields: the main image with its loader, logos,
 * publisher name, category, content text, content background and a CTA text. inflate builds the
 * views and calls bind, which looks up each child by id in order and throws on the first required
 * one missing. One child, the placeholder, is optional: bind accepts a layout without it and
 * leaves its field null. Every other field is non-null once bind returns.
 */
package glance.ui.sdk.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import glance.ui.sdk.onboarding.R;

/** View binding of layout/fragment_on_boarding_value_props_item.xml. */
public final class FragmentOnBoardingValuePropsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout mRoot;

  @NonNull
  public final ImageView imageValueProp;

  @NonNull
  public final ProgressBar loader;

  /**
   * Nullable because bind never requires it; a layout without this id still binds, so callers must
   * check before use.
   */
  @Nullable
  public final ImageView placeholder;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final ImageView imagePublisherLogo;

  @NonNull
  public final TextView textViewPublisherName;

  @NonNull
  public final TextView textViewValuePropCategory;

  @NonNull
  public final TextView textViewContent;

  @NonNull
  public final ImageView imageContentBg;

  @NonNull
  public final TextView textViewValuePropsCta;

  private FragmentOnBoardingValuePropsItemBinding(ConstraintLayout mRoot, ImageView imageValueProp, ProgressBar loader, ImageView placeholder, ImageView imageLogo, ImageView imagePublisherLogo, TextView textViewPublisherName, TextView textViewValuePropCategory, TextView textViewContent, ImageView imageContentBg, TextView textViewValuePropsCta) {
    this.mRoot = mRoot;
    this.imageValueProp = imageValueProp;
    this.loader = loader;
    this.placeholder = placeholder;
    this.imageLogo = imageLogo;
    this.imagePublisherLogo = imagePublisherLogo;
    this.textViewPublisherName = textViewPublisherName;
    this.textViewValuePropCategory = textViewValuePropCategory;
    this.textViewContent = textViewContent;
    this.imageContentBg = imageContentBg;
    this.textViewValuePropsCta = textViewValuePropsCta;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return mRoot;
  }

  @NonNull
  public static FragmentOnBoardingValuePropsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnBoardingValuePropsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; attaching happens below when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_on_boarding_value_props_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnBoardingValuePropsItemBinding bind(@NonNull View view) {
    int id;
    // Each required lookup that returns null breaks out to the throw, with id naming that lookup.
    missingId: {
      id = R.id.image_value_prop;
      ImageView imageValueProp = ViewBindings.findChildViewById(view, id);
      if (imageValueProp == null) {
        break missingId;
      }
      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(view, id);
      if (loader == null) {
        break missingId;
      }
      // Unlike every other lookup, this result is not checked, so its absence leaves the field
      // null instead of failing the bind.
      id = R.id.placeholder;
      ImageView placeholder = ViewBindings.findChildViewById(view, id);
      // id is overwritten right away, so the exception message can never name the placeholder,
      // which is never a cause of failure.
      id = R.id.image_logo;
      ImageView imageLogo = ViewBindings.findChildViewById(view, id);
      if (imageLogo == null) {
        break missingId;
      }
      id = R.id.image_publisher_logo;
      ImageView imagePublisherLogo = ViewBindings.findChildViewById(view, id);
      if (imagePublisherLogo == null) {
        break missingId;
      }
      id = R.id.text_view_publisher_name;
      TextView textViewPublisherName = ViewBindings.findChildViewById(view, id);
      if (textViewPublisherName == null) {
        break missingId;
      }
      id = R.id.text_view_value_prop_category;
      TextView textViewValuePropCategory = ViewBindings.findChildViewById(view, id);
      if (textViewValuePropCategory == null) {
        break missingId;
      }
      id = R.id.text_view_content;
      TextView textViewContent = ViewBindings.findChildViewById(view, id);
      if (textViewContent == null) {
        break missingId;
      }
      id = R.id.image_content_bg;
      ImageView imageContentBg = ViewBindings.findChildViewById(view, id);
      if (imageContentBg == null) {
        break missingId;
      }
      id = R.id.text_view_value_props_cta;
      TextView textViewValuePropsCta = ViewBindings.findChildViewById(view, id);
      if (textViewValuePropsCta == null) {
        break missingId;
      }
      // The root is cast to ConstraintLayout only now, after all required children were found; the
      // placeholder goes in as found, possibly null.
      return new FragmentOnBoardingValuePropsItemBinding((ConstraintLayout) view, imageValueProp, loader, placeholder, imageLogo, imagePublisherLogo, textViewPublisherName, textViewValuePropCategory, textViewContent, imageContentBg, textViewValuePropsCta);
    }
    // Turns the failed id into its resource name, e.g. one ending in ":id/loader" when the
    // progress bar is absent.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
