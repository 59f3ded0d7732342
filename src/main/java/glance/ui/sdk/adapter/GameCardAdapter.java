/*
 * Renders a list of games as RecyclerView cards. The constructor builds one Coil image loader for
 * the adapter. onCreateViewHolder inflates the caller-supplied layout and caches its child views
 * in a GameCardViewHolder. onBindViewHolder looks up the game at the given position and passes it
 * to bindGameInfo, which loads the icon, wires the click, and toggles the offline badge, name and
 * crown. The game list is held by reference and is public and mutable, so a caller that changes it
 * must notify the adapter itself.
 */
package glance.ui.sdk.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import coil.ImageLoader;
import coil.request.ImageRequest;

import glance.content.sdk.model.domain.game.Game;
import glance.internal.sdk.commons.util.CollectionUtils;
import glance.ui.sdk.DrawableRes;
import glance.ui.sdk.ViewIds;
import glance.ui.sdk.listener.ItemClickListener;

import java.util.List;

import kotlinx.coroutines.Dispatchers;

public class GameCardAdapter extends RecyclerView.Adapter<GameCardAdapter.GameCardViewHolder> {

    /**
     * Context
     */
    public final Context context;

    /**
     * List of gameInfo objects to get info from
     */
    public List<Game> gameList;

    /**
     * Show offline status of game image
     */
    public final boolean showOfflineStatus;

    /**
     * Id of layout to be inflated
     */
    public final int layoutId;

    /**
     * Listener for banner click
     */
    public final ItemClickListener clickListener;

    /**
     * Coil image loader used for the game icons
     */
    public final ImageLoader imageLoader;


    /**
     * Public constructor
     */
    public GameCardAdapter(Context context, List<Game> gameList, boolean showOfflineStatus, int layoutId, ItemClickListener clickListener) {
        this.context = context;
        this.gameList = gameList;
        this.showOfflineStatus = showOfflineStatus;
        this.layoutId = layoutId;
        this.clickListener = clickListener;
        // Every bind in this adapter shares this one loader, so all icon requests go through the
        // same instance, and its work is dispatched on Dispatchers.getIO().
        ImageLoader.Builder builder = new ImageLoader.Builder(context);
        builder.dispatcher(Dispatchers.getIO());
        imageLoader = builder.build();
    }

    @NonNull
    @Override
    public GameCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new GameCardViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull GameCardViewHolder holder, int position) {
        // RecyclerView passes a position below getItemCount, which is the list size whenever the
        // list is not empty.
        Game game = gameList.get(position);
        bindGameInfo(holder, game);
    }

    @Override
    public int getItemCount() {
        // A list that CollectionUtils.isEmpty reports as empty gives zero cards; otherwise the
        // count is the list size, so a list of 3 games gives 3 cards.
        return CollectionUtils.isEmpty(gameList) ? 0 : gameList.size();
    }


    /**
     * To bind the holder with the game information object
     */
    private void bindGameInfo(GameCardViewHolder holder, Game game) {
        // A null entry leaves the holder untouched, so a recycled holder keeps whatever it showed
        // for its previous game.
        if(game == null) return;

        // The lambda captures this game, so each rebind replaces the listener and a recycled view
        // reports the game it now shows.
        holder.bannerView.setOnClickListener(view -> clickListener.onClick(game));

        ImageRequest.Builder requestBuilder = new ImageRequest.Builder(context);
        requestBuilder.data(game.getIconUrl());
        requestBuilder.placeholder(DrawableRes.glance_game_thumbnail_placeholder);
        requestBuilder.target(holder.bannerView);
        ImageRequest request = requestBuilder.build();
        // enqueue runs asynchronously; the placeholder shows in bannerView until the icon arrives.
        imageLoader.enqueue(request);

        // The badge shows only when offline status was requested and getCachedUri() is null or
        // empty. Both branches set visibility, so a recycled view never keeps a stale badge.
        if(showOfflineStatus && TextUtils.isEmpty(game.getCachedUri())) holder.offlineStatusView.setVisibility(View.VISIBLE);
        else holder.offlineStatusView.setVisibility(View.GONE);

        // nameView and crownView are optional in the layout and are null-checked. bannerView and
        // offlineStatusView are used without a check, so the inflated layout must contain them.
        if(holder.nameView != null) holder.nameView.setText(game.getName());
        if(holder.crownView != null) {
            if(game.hasNativeApp()) {
                holder.crownView.setVisibility(View.VISIBLE);
            } else {
                holder.crownView.setVisibility(View.GONE);
            }
        }
    }


    public static class GameCardViewHolder extends RecyclerView.ViewHolder {

        /**
         * Image view inside the banner view
         */
        public final ImageView bannerView;

        /**
         * Image view for local offline status
         */
        public final ImageView offlineStatusView;

        /**
         * Game name text view
         */
        public final TextView nameView;

        /**
         * Icon for native apps
         * If not available in layout, this would be null
         */
        public final ImageView crownView;

        /**
         * Public constructor
         */
        public GameCardViewHolder(@NonNull View itemView) {
            super(itemView);

            // findViewById returns null for an id absent from the layout, which is why some of
            // these fields can be null.
            bannerView = itemView.findViewById(ViewIds.iv_game_banner);
            offlineStatusView = itemView.findViewById(ViewIds.iv_offline_status);
            nameView = itemView.findViewById(ViewIds.game_name);
            crownView = itemView.findViewById(ViewIds.icon_crown);
        }
    }
}
