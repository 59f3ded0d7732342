package glance.ui.sdk.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import glance.ui.sdk.bubbles.keyboard.LatinKeyboardView;
import glance.ui.sdk.bubbles.views.NestedWebView;
import glance.ui.sdk.producttiles.presentation.views.ProductTilesView;
import glance.ui.sdk.utils.ToastText;
import glance.ui.sdk.view.HighlightsCtaView;

/**
 * Holds direct references to the views of one inflated layout; getRoot returns rootView.
 */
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

    public ProductTilesView productTilesView;

    /**
     * Arguments bind by position only. Three RelativeLayouts and two TextViews share types, so
     * swapping them still compiles but wires the wrong views. Keep this order in step with the
     * call site.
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
        return this.rootView;
    }
}
