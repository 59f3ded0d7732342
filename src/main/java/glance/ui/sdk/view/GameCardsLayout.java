/*
 * Frame that shows a titled list of game cards, with optional back and more arrows. The content
 * view is inflated once per layout. Each bind re-adds it, sets the given layout manager on the
 * RecyclerView and installs a new GameCardAdapter, or hides the whole frame when the game list is
 * empty. bindWithTitle is bind with no arrows, plus a title from a string resource.
 */
package glance.ui.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import glance.internal.sdk.commons.util.CollectionUtils;
import glance.ui.sdk.LayoutIds;
import glance.ui.sdk.ViewIds;
import glance.ui.sdk.adapter.GameCardAdapter;
import glance.ui.sdk.listener.ItemClickListener;
import glance.ui.sdk.listener.NavigationListener;

import java.util.List;

public class GameCardsLayout extends FrameLayout {
    public static final int defaultValue;
    public GameCardAdapter adapter;
    public ImageView backArrow;
    public Context context;
    public ImageView moreArrow;
    public RecyclerView gamesList;
    public TextView titleView;
    /** The more-games panel's content (the online game centre's more games). */
    public View moreGamesView;
    /**
     * Field initializers run after the FrameLayout constructor, so getContext is already set; this
     * line also fills context. Inflating with a null parent means the XML root's layout params are
     * not applied, so bind supplies them.
     */
    public View rootView = LayoutInflater.from(this.context = getContext()).inflate(LayoutIds.view_text_recycler, null);

    static {
        defaultValue = 0;
    }

    public GameCardsLayout(Context context) {
        super(context);
    }

    public GameCardsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void bind(List games, boolean isZCat, LinearLayoutManager lManager, int numColumns, ItemClickListener clickListener, boolean showMoreArrow, NavigationListener listener) {
        // An empty list sets the frame GONE and returns before any view lookup, so titleView stays
        // null if no earlier bind got this far.
        if (CollectionUtils.isEmpty(games)) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        this.gamesList = (RecyclerView) this.rootView.findViewById(ViewIds.rv_games);
        this.titleView = (TextView) this.rootView.findViewById(ViewIds.tv_games_title);
        // The caller's layout manager is set on every bind. A layout manager can belong to only
        // one RecyclerView at a time, so passing one already attached to another list throws.
        this.gamesList.setLayoutManager(lManager);
        // A later bind (new games for the same section) takes out the content the first one added.
        removeView(this.rootView);
        // This frame's own layout params, when it has any, are given to the content as well;
        // otherwise addView uses the FrameLayout defaults.
        if (getLayoutParams() != null) {
            addView(this.rootView, getLayoutParams());
        } else {
            addView(this.rootView);
        }
        // With no listener neither arrow is touched. The back arrow needs only a listener, while
        // the more arrow also needs showMoreArrow. Nothing here hides an arrow that an earlier
        // bind showed.
        if (listener != null) {
            if (showMoreArrow) {
                this.moreArrow = (ImageView) this.rootView.findViewById(ViewIds.iv_more_games_arrow);
                ImageView moreArrow = this.moreArrow;
                if (moreArrow != null) {
                    moreArrow.setVisibility(View.VISIBLE);
                    this.moreArrow.setOnClickListener(view -> listener.onMoreClicked());
                }
            }
            this.backArrow = (ImageView) this.rootView.findViewById(ViewIds.iv_back_press);
            ImageView backArrow = this.backArrow;
            if (backArrow != null) {
                backArrow.setVisibility(View.VISIBLE);
                this.backArrow.setOnClickListener(view -> listener.onBackClicked());
            }
        }
        // Each bind builds a new adapter over the given list, so the previous adapter and its
        // state are dropped.
        this.adapter = new GameCardAdapter(this.context, games, isZCat, numColumns, clickListener);
        this.gamesList.setAdapter(this.adapter);
        this.adapter.notifyDataSetChanged();
    }

    public final void bindWithTitle(List games, boolean isZCat, int titleId, LinearLayoutManager lManager, int numColumns, ItemClickListener clickListener) {
        bind(games, isZCat, lManager, numColumns, clickListener, false, null);
        // Null when bind hid the frame on the first call. After an earlier bind that got past the
        // empty check, it is that bind's title view, and it is updated even though the frame is
        // now hidden.
        TextView titleView = this.titleView;
        if (titleView != null) {
            titleView.setText(titleId);
        }
    }
}
