/*
 * Binds the inflated layout_ob view tree to typed fields. Both inflate overloads inflate the
 * layout unattached, add it to the parent only when asked, then pass the root to bind. bind looks
 * up the confirmation text view by id and builds the binding. If that child is missing, bind
 * throws a NullPointerException naming the resource, so a layout edit that drops or renames the id
 * fails at bind time.
 */
package glance.ui.sdk.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import glance.ui.sdk.onboarding.R;

/** View binding of layout/layout_ob.xml. */
public final class LayoutObBinding implements ViewBinding {
  @NonNull
  private final FrameLayout mRoot;

  @NonNull
  public final TextView layoutObConfirmation;

  private LayoutObBinding(FrameLayout mRoot, TextView layoutObConfirmation) {
    this.mRoot = mRoot;
    this.layoutObConfirmation = layoutObConfirmation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return mRoot;
  }

  @NonNull
  public static LayoutObBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutObBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; attaching is done by addView below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_ob, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutObBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.layout_ob_confirmation;
      TextView layoutObConfirmation = ViewBindings.findChildViewById(view, id);
      if (layoutObConfirmation == null) {
        break missingId;
      }
      // The root is cast to FrameLayout, so bind must receive the layout's own root view; any
      // other view type throws ClassCastException.
      return new LayoutObBinding((FrameLayout) view, layoutObConfirmation);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
