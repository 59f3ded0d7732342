/*
 * Binds the game centre's page and loader. bind passes the root to the private constructor, which
 * resolves web_view and progress_bar by id. Neither field is marked non-null, and each one is null
 * when the root holds no view with its id.
 */
package glance.ui.sdk.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import glance.render.sdk.GameView;
import glance.ui.sdk.R;

/** The web game centre (layout fragment_web_game_center): its page and its loader. */
public final class WebGameBinding implements ViewBinding {
    @NonNull
    public final View root;
    public final GameView webView;
    public final ProgressBar progressBar;

    private WebGameBinding(@NonNull View root) {
        this.root = root;
        webView = root.findViewById(R.id.web_view);
        progressBar = root.findViewById(R.id.progress_bar);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static WebGameBinding bind(@NonNull View root) {
        return new WebGameBinding(root);
    }
}
