/*
 * Holds typed references to the views of a bubble layout, plus mutable fields for a feed page's
 * controls and call to action that only the static bind methods fill. The constructor takes
 * fourteen views by position. bind(View) calls it with the controls root and thirteen nulls, then
 * looks up the control views by id; bind(View, View) then adds the call-to-action views from a
 * separate page view. findViewById returns null for an absent id, so a layout that lacks a view
 * leaves that field null instead of failing.
 */
package glance.ui.sdk.databinding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import glance.ui.sdk.R;
import glance.ui.sdk.bubbles.keyboard.LatinKeyboardView;
import glance.ui.sdk.bubbles.views.NestedWebView;
import glance.ui.sdk.producttiles.presentation.views.ProductTilesView;
import glance.ui.sdk.utils.ToastText;
import glance.ui.sdk.view.HighlightsCtaView;

public final class BubbleLayoutBinding implements ViewBinding {

    public final RelativeLayout rootView;

    public final LottieAnimationView loadingAnimation;

    public final FrameLayout contentContainer;

    public final ImageButton closeButton;

    public final TextView titleText;

    public final RelativeLayout headerLayout;

    public final ConstraintLayout bodyLayout;

    public final LatinKeyboardView keyboardView;

    public final TextView subtitleText;

    public final LinearProgressIndicator progressIndicator;

    public final RelativeLayout footerLayout;

    public final ToastText toastText;

    public final NestedWebView webView;

    public final LinearLayout buttonRow;

    /** The page's call to action (SwipeUpControllerImpl): its group, the container above it, the button, the product tiles. */
    public View ctaGroup;

    public View ctaContainer;

    public HighlightsCtaView ctaView;

    /**
     * Neither bind method assigns this field, so it stays null until a caller sets it.
     */
    public ProductTilesView productTilesView;

    /**
     * Arguments are passed by position and several share a type (three RelativeLayouts, two
     * TextViews), so swapping two of them compiles but binds the wrong views. None is checked for
     * null.
     */
    public BubbleLayoutBinding(RelativeLayout relativeLayout, LottieAnimationView lottieAnimationView,
            FrameLayout frameLayout, ImageButton imageButton, TextView textView,
            RelativeLayout relativeLayout2, ConstraintLayout constraintLayout,
            LatinKeyboardView latinKeyboardView, TextView textView2,
            LinearProgressIndicator linearProgressIndicator, RelativeLayout relativeLayout3,
            ToastText toastText, NestedWebView nestedWebView, LinearLayout linearLayout) {
        this.rootView = relativeLayout;
        this.loadingAnimation = lottieAnimationView;
        this.contentContainer = frameLayout;
        this.closeButton = imageButton;
        this.titleText = textView;
        this.headerLayout = relativeLayout2;
        this.bodyLayout = constraintLayout;
        this.keyboardView = latinKeyboardView;
        this.subtitleText = textView2;
        this.progressIndicator = linearProgressIndicator;
        this.footerLayout = relativeLayout3;
        this.toastText = toastText;
        this.webView = nestedWebView;
        this.buttonRow = linearLayout;
    }

    @Override
    public final View getRoot() {
        // In a binding made by bind, this is the controls root, not a full bubble layout.
        return this.rootView;
    }

    // A feed page's controls (ViewStubControllerImpl), bound over the page's bubble_controls layout
    public TextView attributionText;
    public TextView viewCountText;
    public View likeContainer;
    public CompoundButton likeToggle;
    public TextView likeCountText;
    public View dislikeContainer;
    public CompoundButton dislikeToggle;
    public View shareContainer;
    public ImageView shareIcon;
    public TextView shareCountText;
    public View touchOverlay;

    /** Binds a feed page's controls layout (its root); the views of the bubble's layout that it lacks stay null. */
    public static BubbleLayoutBinding bind(View root) {
        // The cast requires the controls root to be a RelativeLayout; any other view type throws
        // ClassCastException here.
        BubbleLayoutBinding binding = new BubbleLayoutBinding((RelativeLayout) root, null, null, null, null, null, null,
                null, null, null, null, null, null, null);
        // findViewById infers its type from the target field, so a view whose id matches but whose
        // class does not, such as a like_toggle that is not a CompoundButton, throws
        // ClassCastException at assignment.
        binding.attributionText = root.findViewById(R.id.attribution_text);
        binding.viewCountText = root.findViewById(R.id.view_count_text);
        binding.likeContainer = root.findViewById(R.id.like_container);
        binding.likeToggle = root.findViewById(R.id.like_toggle);
        binding.likeCountText = root.findViewById(R.id.like_count_text);
        binding.dislikeContainer = root.findViewById(R.id.dislike_container);
        binding.dislikeToggle = root.findViewById(R.id.dislike_toggle);
        binding.shareContainer = root.findViewById(R.id.share_container);
        binding.shareIcon = root.findViewById(R.id.share_icon);
        binding.shareCountText = root.findViewById(R.id.share_count_text);
        binding.touchOverlay = root.findViewById(R.id.touch_overlay);
        return binding;
    }

    /** Binds a feed page's call to action (its group, container and button) in [page], as well as the controls of [controls]. */
    public static BubbleLayoutBinding bind(View controls, View page) {
        // Controls are bound first from their own root. The three call-to-action views are then
        // searched only under page, so they must be in the page's hierarchy, not in the controls'.
        BubbleLayoutBinding binding = bind(controls);
        binding.ctaGroup = page.findViewById(R.id.cta_group);
        binding.ctaContainer = page.findViewById(R.id.cta_container);
        binding.ctaView = page.findViewById(R.id.cta_view);
        return binding;
    }
}
