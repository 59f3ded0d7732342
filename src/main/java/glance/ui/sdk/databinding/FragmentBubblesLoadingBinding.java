/*
 * Inflates the loading and error page and keeps references to its root and twelve children, looked
 * up once in the private constructor. inflate is the only public way to obtain one, since there is
 * no separate bind. The children fall into a loading part, with a title and subtitle, and an error
 * part, with an animation, texts, and retry and offline buttons.
 */
package glance.ui.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.selrofen.internet.R;

/** The highlights feed's loading and error page (layout fragment_bubbles_loading), bound by FeedLoadingFragment. */
public final class FragmentBubblesLoadingBinding implements ViewBinding {
    public final FrameLayout root;
    /**
     * loadingGroup and errorGroup are typed only as View, so callers can change their visibility
     * but cannot reach their children through them.
     */
    public final View loadingGroup;
    public final TextView progressTitle;
    public final TextView progressSubtitle;
    public final View errorGroup;
    public final LottieAnimationView animationView;
    public final TextView errorTitle;
    public final TextView errorSubtitle;
    public final TextView errorSubtitle2;
    public final Button retryButton;
    public final TextView buttonOr;
    public final View buttonOrGradient;
    public final Button offlineButton;

    private FragmentBubblesLoadingBinding(FrameLayout root) {
        this.root = root;
        loadingGroup = root.findViewById(R.id.loading_group);
        progressTitle = root.findViewById(R.id.progress_title);
        progressSubtitle = root.findViewById(R.id.progress_subtitle);
        errorGroup = root.findViewById(R.id.error_group);
        animationView = root.findViewById(R.id.animation_view);
        errorTitle = root.findViewById(R.id.error_title);
        errorSubtitle = root.findViewById(R.id.error_subtitle);
        errorSubtitle2 = root.findViewById(R.id.error_subtitle2);
        retryButton = root.findViewById(R.id.retry_button);
        buttonOr = root.findViewById(R.id.button_or);
        buttonOrGradient = root.findViewById(R.id.button_or_gradient);
        offlineButton = root.findViewById(R.id.offline_button);
    }

    public static FragmentBubblesLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The returned view is cast to FrameLayout, so it must be one; otherwise
        // ClassCastException is thrown before any lookup.
        View root = inflater.inflate(R.layout.fragment_bubbles_loading, parent, attachToParent);
        return new FragmentBubblesLoadingBinding((FrameLayout) root);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
