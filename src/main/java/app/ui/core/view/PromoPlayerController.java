package app.ui.core.view;

import android.content.Context;
import android.view.ViewGroup;

import app.ui.kit.presenter.GlancePresenter;
import app.ui.kit.view.PeekRenderer;
import app.ui.kit.view.PeekView;
import glance.ui.sdk.fragment.GameSplashViewPagerFragment;

/**
 * A game promo card's player: a peek player in the card's layout, for the splash pager that shows the card.
 */
public class PromoPlayerController extends PeekView {
    public final GameSplashViewPagerFragment.TabListener splashCallback;

    public PromoPlayerController(Context context, PeekRenderer renderer, ViewGroup container, GlancePresenter presenter,
                                 GameSplashViewPagerFragment.TabListener splashCallback) {
        super(context, renderer, container, presenter);
        this.splashCallback = splashCallback;
    }
}
