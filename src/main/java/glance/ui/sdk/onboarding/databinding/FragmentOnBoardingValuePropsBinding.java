/*
 * Binds the value-props fragment's layout to typed fields: a logo, a pager, a Compose host view
 * and a continue button. inflate builds the views and calls bind, which requires each of the four
 * children by id, in order, and throws naming the first one not found. The root is cast to
 * ConstraintLayout and kept for getRoot.
 */
package glance.ui.sdk.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import glance.ui.sdk.onboarding.R;

/** View binding of layout/fragment_on_boarding_value_props.xml. */
public final class FragmentOnBoardingValuePropsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout mRoot;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final ViewPager2 viewPagerValueProps;

  /**
   * A view that hosts Compose content inside this view layout; bind requires it like any other
   * child.
   */
  @NonNull
  public final ComposeView composeViewValueProp;

  @NonNull
  public final TextView textViewValuePropsContinue;

  private FragmentOnBoardingValuePropsBinding(ConstraintLayout mRoot, ImageView imageLogo, ViewPager2 viewPagerValueProps, ComposeView composeViewValueProp, TextView textViewValuePropsContinue) {
    this.mRoot = mRoot;
    this.imageLogo = imageLogo;
    this.viewPagerValueProps = viewPagerValueProps;
    this.composeViewValueProp = composeViewValueProp;
    this.textViewValuePropsContinue = textViewValuePropsContinue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return mRoot;
  }

  @NonNull
  public static FragmentOnBoardingValuePropsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnBoardingValuePropsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind always gets the layout's own root; the optional
    // attach follows.
    View root = inflater.inflate(R.layout.fragment_on_boarding_value_props, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnBoardingValuePropsBinding bind(@NonNull View view) {
    int id;
    // Leaving this block by break reaches the throw; falling through to the return is the only way
    // a binding is made.
    missingId: {
      id = R.id.image_logo;
      ImageView imageLogo = ViewBindings.findChildViewById(view, id);
      if (imageLogo == null) {
        break missingId;
      }
      id = R.id.view_pager_value_props;
      ViewPager2 viewPagerValueProps = ViewBindings.findChildViewById(view, id);
      if (viewPagerValueProps == null) {
        break missingId;
      }
      id = R.id.compose_view_value_prop;
      ComposeView composeViewValueProp = ViewBindings.findChildViewById(view, id);
      if (composeViewValueProp == null) {
        break missingId;
      }
      id = R.id.text_view_value_props_continue;
      TextView textViewValuePropsContinue = ViewBindings.findChildViewById(view, id);
      if (textViewValuePropsContinue == null) {
        break missingId;
      }
      // The root cast comes last, after all four children were found.
      return new FragmentOnBoardingValuePropsBinding((ConstraintLayout) view, imageLogo, viewPagerValueProps, composeViewValueProp, textViewValuePropsContinue);
    }
    // The message carries the resource name of the id from the last lookup, which is the one that
    // returned null.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
