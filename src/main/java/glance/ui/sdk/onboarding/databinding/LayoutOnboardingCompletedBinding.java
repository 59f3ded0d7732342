/*
 * Binds layout_onboarding_completed to typed fields along the same path: inflate without
 * attaching, add to the parent when asked, then bind. bind treats the root as a ConstraintLayout
 * and finds the Lottie loader inside it. If the loader is missing, bind throws a
 * NullPointerException naming its resource.
 */
package glance.ui.sdk.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import glance.ui.sdk.onboarding.R;

/** View binding of layout/layout_onboarding_completed.xml. */
public final class LayoutOnboardingCompletedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout mRoot;

  /**
   * This is the same object as mRoot, because bind passes the root view for both.
   */
  @NonNull
  public final ConstraintLayout layoutOnboardingCompleted;

  @NonNull
  public final LottieAnimationView loaderOnboardingCompleted;

  private LayoutOnboardingCompletedBinding(ConstraintLayout mRoot, ConstraintLayout layoutOnboardingCompleted, LottieAnimationView loaderOnboardingCompleted) {
    this.mRoot = mRoot;
    this.layoutOnboardingCompleted = layoutOnboardingCompleted;
    this.loaderOnboardingCompleted = loaderOnboardingCompleted;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return mRoot;
  }

  @NonNull
  public static LayoutOnboardingCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOnboardingCompletedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so when attachToParent is true the parent must be non-null for the
    // addView call that follows.
    View root = inflater.inflate(R.layout.layout_onboarding_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOnboardingCompletedBinding bind(@NonNull View view) {
    int id;
    missingId: {
      // The root itself serves as this field, so the cast runs before any lookup; a root that is
      // not a ConstraintLayout throws ClassCastException even when the loader is present.
      ConstraintLayout layoutOnboardingCompleted = (ConstraintLayout) view;
      id = R.id.loader_onboarding_completed;
      LottieAnimationView loaderOnboardingCompleted = ViewBindings.findChildViewById(view, id);
      if (loaderOnboardingCompleted == null) {
        break missingId;
      }
      return new LayoutOnboardingCompletedBinding((ConstraintLayout) view, layoutOnboardingCompleted, loaderOnboardingCompleted);
    }
    // id still holds the id that was looked up last, so the message names the view that was not
    // found.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
