/*
 * Binds the onboarding activity's layout to typed fields. inflate builds the view tree from the
 * layout and hands its root to bind, which looks up each required child by id in a fixed order and
 * throws on the first one absent. The two included layouts are bound through their own binding
 * classes during this bind, so their children are checked too. Callers keep the returned object,
 * reach views through its final fields and use getRoot as the content view.
 */
package glance.ui.sdk.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import glance.ui.sdk.onboarding.R;

/** View binding of layout/activity_on_boarding.xml. */
public final class ActivityOnBoardingBinding implements ViewBinding {
  /**
   * The same view object as rootView, since bind passes the cast view for both; this one is what
   * getRoot returns.
   */
  @NonNull
  private final ConstraintLayout mRoot;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Binding of an included layout, built by its own bind inside this one's, so it fails the whole
   * bind if any of that layout's required views is missing.
   */
  @NonNull
  public final LayoutObBinding layoutOb;

  @NonNull
  public final LayoutOnboardingCompletedBinding layoutOnboardingCompleted;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ViewPager2 viewPagerOnBoarding;

  @NonNull
  public final FrameLayout tabLayoutContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ImageView imageLeftArrow;

  private ActivityOnBoardingBinding(ConstraintLayout mRoot, ConstraintLayout rootView, LayoutObBinding layoutOb, LayoutOnboardingCompletedBinding layoutOnboardingCompleted, ProgressBar progressBar, ViewPager2 viewPagerOnBoarding, FrameLayout tabLayoutContainer, TabLayout tabLayout, ImageView imageLeftArrow) {
    this.mRoot = mRoot;
    this.rootView = rootView;
    this.layoutOb = layoutOb;
    this.layoutOnboardingCompleted = layoutOnboardingCompleted;
    this.progressBar = progressBar;
    this.viewPagerOnBoarding = viewPagerOnBoarding;
    this.tabLayoutContainer = tabLayoutContainer;
    this.tabLayout = tabLayout;
    this.imageLeftArrow = imageLeftArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return mRoot;
  }

  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root's layout attributes have no parent to build layout params
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that fit it; attaching is done
    // separately below, so bind always receives the inflated root and never the parent.
    View root = inflater.inflate(R.layout.activity_on_boarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnBoardingBinding bind(@NonNull View view) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // missing.
    int id;
    // A break out of this labeled block skips the return and lands on the throw; only a run where
    // every lookup succeeds returns a binding.
    missingId: {
      // The root is cast before any child lookup, so a root of another type fails with
      // ClassCastException before any missing child is reported.
      ConstraintLayout rootView = (ConstraintLayout) view;
      id = R.id.layout_ob;
      View layoutObView = ViewBindings.findChildViewById(view, id);
      if (layoutObView == null) {
        break missingId;
      }
      LayoutObBinding layoutOb = LayoutObBinding.bind(layoutObView);
      id = R.id.layout_onboarding_completed;
      View layoutOnboardingCompletedView = ViewBindings.findChildViewById(view, id);
      if (layoutOnboardingCompletedView == null) {
        break missingId;
      }
      LayoutOnboardingCompletedBinding layoutOnboardingCompleted = LayoutOnboardingCompletedBinding.bind(layoutOnboardingCompletedView);
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.view_pager_on_boarding;
      ViewPager2 viewPagerOnBoarding = ViewBindings.findChildViewById(view, id);
      if (viewPagerOnBoarding == null) {
        break missingId;
      }
      id = R.id.tab_layout_container;
      FrameLayout tabLayoutContainer = ViewBindings.findChildViewById(view, id);
      if (tabLayoutContainer == null) {
        break missingId;
      }
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(view, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.image_left_arrow;
      ImageView imageLeftArrow = ViewBindings.findChildViewById(view, id);
      if (imageLeftArrow == null) {
        break missingId;
      }
      return new ActivityOnBoardingBinding((ConstraintLayout) view, rootView, layoutOb, layoutOnboardingCompleted, progressBar, viewPagerOnBoarding, tabLayoutContainer, tabLayout, imageLeftArrow);
    }
    // getResourceName gives the full name, so a missing tab layout yields a message ending in its
    // package name followed by ":id/tab_layout".
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
