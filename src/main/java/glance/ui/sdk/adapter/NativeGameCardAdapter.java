/*
 * Shows games as RecyclerView cards with a banner and a name. Games that have a native app also
 * get a call-to-action button whose text and colours come from the install or launch CTA,
 * depending on whether the app is installed. onCreateViewHolder inflates the caller's layout into
 * a GameCardViewHolder, and onBindViewHolder passes the game and its position to bindGameInfo.
 * Banner and button clicks go to the ItemClickListener, while play-icon clicks go to CardActions
 * along with the position. Images are loaded through the loader that ImageLoaderProvider supplies
 * for the context, not through one the adapter owns.
 */
package glance.ui.sdk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.foundation.y;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import coil.RealImageLoader;
import coil.request.ImageRequest;

import com.selrofen.ui.CardActions;
import com.google.android.exoplayer2.ui.PlayerView;

import glance.content.sdk.model.domain.game.Game;
import glance.internal.sdk.commons.Logger;
import glance.internal.sdk.commons.util.CollectionUtils;
import glance.internal.sdk.commons.util.PackageUtils;
import glance.render.sdk.utils.ImageLoaderProvider;
import glance.ui.sdk.ColorRes;
import glance.ui.sdk.CarouselStrings;
import glance.ui.sdk.ResourceIds;
import glance.ui.sdk.StringRes;
import glance.ui.sdk.listener.ItemClickListener;

import java.util.List;

public class NativeGameCardAdapter extends RecyclerView.Adapter<NativeGameCardAdapter.GameCardViewHolder> {

    /**
     * Context
     */
    public final Context context;

    /**
     * List of gameInfo objects to get info from
     */
    public final List<Game> games;

    public int selectedPosition = RecyclerView.NO_POSITION;

    /**
     * Id of layout to be inflated
     */
    public final int layoutId;

    public final CardActions cardActions;

    public final RecyclerView recyclerView;

    /**
     * Listener for banner click
     */
    public final ItemClickListener listener;

    /**
     * Public constructor
     */
    public NativeGameCardAdapter(Context context, List<Game> gameList, int layoutId, ItemClickListener listener, CardActions cardActions, RecyclerView recyclerView) {
        this.context = context;
        this.games = gameList;
        this.layoutId = layoutId;
        this.listener = listener;
        this.cardActions = cardActions;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public GameCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new GameCardViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull GameCardViewHolder holder, int position) {
        Game game = games.get(position);
        bindGameInfo(holder, game, position);
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero cards; otherwise the count is the list size.
        return CollectionUtils.isEmpty(games) ? 0 : games.size();
    }


    /**
     * To bind the holder with the game information object
     */
    private void bindGameInfo(GameCardViewHolder holder, Game game, int position) {
        // A null game returns before any listener is set, so a recycled holder keeps the click
        // handlers, including the play-icon handler, from its previous game.
        if (game == null) return;
        // Banner, name and click listeners are set for every non-null game. Only games with a
        // native app get their CTA text and visibility set below.
        {
            holder.bannerView.setOnClickListener(v -> listener.onClick(game));
            holder.buttonLayout.setOnClickListener(v -> listener.onClick(game));
            // Empty strings become null, so a game with a blank banner URL and one with no banner
            // URL build the same request.
            String url = !TextUtils.isEmpty(game.getBannerUrl()) ? game.getBannerUrl() : null;
            ImageRequest.Builder requestBuilder = new ImageRequest.Builder(context);
            requestBuilder.c_3 = url;
            requestBuilder.target(holder.bannerView);
            requestBuilder.d(CarouselStrings.glance_game_trending_placeholder);
            ImageRequest request = requestBuilder.build();
            ((RealImageLoader) ImageLoaderProvider.getImageLoader(context)).enqueue(request);

            if (holder.nameView != null) holder.nameView.setText(game.getName());
        }
        // Everything in this block runs only for games that report a native app.
        if (game.hasNativeApp()) {


            if (game.hasNativeApp()) {
                if (holder.ctaView != null) {
                    holder.ctaView.setVisibility(View.VISIBLE);
                    // Despite its name, bgColor here is the CTA text colour. It starts as the
                    // glance_game_play_txt resource colour and is replaced only by a parseable
                    // colour from the chosen CTA.
                    int bgColor = ContextCompat.getColor(context, ColorRes.glance_game_play_txt);
                    String ctaText = null;
                    String textColor = null;

                    //choose install or launch creative
                    if (!game.isAppInstalled()) {
                        // Not installed selects the install CTA; when the native meta or that CTA
                        // is missing, ctaText and textColor stay null and the defaults below
                        // apply.
                        if (game.getNativeGameMeta() != null && game.getNativeGameMeta().getInstallCta() != null) {
                            ctaText = game.getNativeGameMeta().getInstallCta().getText();
                            textColor = game.getNativeGameMeta().getInstallCta().getTextColor();
                        }
                    } else {
                        // Installed selects the launch CTA, with the same null fallback.
                        if (game.getNativeGameMeta() != null && game.getNativeGameMeta().getLaunchCta() != null) {
                            ctaText = game.getNativeGameMeta().getLaunchCta().getText();
                            textColor = game.getNativeGameMeta().getLaunchCta().getTextColor();
                        }
                    }
                    // An empty or null CTA text falls back to the glance_game_play_name string.
                    if (!TextUtils.isEmpty(ctaText)) {
                        holder.ctaView.setText(ctaText);
                    } else {
                        holder.ctaView.setText(context.getString(StringRes.glance_game_play_name));
                    }
                    if (!TextUtils.isEmpty(textColor)) {
                        try {
                            // Color.parseColor accepts forms like "#RRGGBB". For "#FF0000" the
                            // text turns red, while an unparseable value such as "red1" throws
                            // IllegalArgumentException, which is logged and leaves the default
                            // colour.
                            bgColor = Color.parseColor(textColor);
                        } catch (IllegalArgumentException e) {
                            Logger.error("Error in parsing cta color of game cta text ", e);
                        }
                    }
                    holder.ctaView.setTextColor(bgColor);
                }

                // The button is shown whether or not ctaView exists. buttonLayout is used without
                // a null check, so the layout must provide it.
                holder.buttonLayout.setVisibility(View.VISIBLE);
                // This variable is separate from the text colour above and tints the button
                // background; it defaults to white.
                int bgColor = ContextCompat.getColor(context, ColorRes.white);
                String ctaBgColor = null;
                //choose install or launch creative background

                if (!game.isAppInstalled()) {
                    if (game.getNativeGameMeta() != null && game.getNativeGameMeta().getInstallCta() != null) {
                        ctaBgColor = game.getNativeGameMeta().getInstallCta().getBgColor();
                    }
                } else {
                    if (game.getNativeGameMeta() != null && game.getNativeGameMeta().getLaunchCta() != null) {
                        ctaBgColor = game.getNativeGameMeta().getLaunchCta().getBgColor();
                    }
                }
                // Uses the same parse-or-keep-default rule as the text colour: a bad string is
                // logged and the button stays white.
                if (!TextUtils.isEmpty(ctaBgColor)) {
                    try {
                        bgColor = Color.parseColor(ctaBgColor);
                    } catch (IllegalArgumentException e) {
                        Logger.error("Error in parsing cta color of game ", e);
                    }
                }

                // SRC_IN keeps the background's shape and alpha but paints it in bgColor, so a
                // rounded white background becomes a rounded one in the CTA colour;
                // getBackground() must not be null.
                holder.buttonLayout.getBackground().setColorFilter(bgColor, PorterDuff.Mode.SRC_IN);

                if (holder.playIconView != null) {
                    // The icon is hidden first and shown only when y.B(context) holds, the native
                    // app meta exists, the preview video URL is non-empty, and the package named
                    // in that meta is not installed.
                    holder.playIconView.setVisibility(View.GONE);
                    if (y.B(context)
                            && game.getNativeGameMeta() != null
                            && game.getNativeGameMeta().getNativeAppMeta() != null
                            && !TextUtils.isEmpty(game.getNativeGameMeta().getPreviewVideoUrl())
                            && !PackageUtils.isPackageInstalled(context, game.getNativeGameMeta().getNativeAppMeta().getPackageName())
                    ) {
                        holder.playIconView.setVisibility(View.VISIBLE);
                    }
                }

                if (holder.descriptionView != null) {
                    // Reset to GONE before the check, so a recycled holder does not keep a
                    // previous game's description.
                    holder.descriptionView.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(game.getDescription())) {
                        holder.descriptionView.setText(game.getDescription());
                        holder.descriptionView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        // This is set for every non-null game, outside the native-app block. The captured position
        // is the one from bind time, so it can go stale if items move without a rebind.
        holder.playIconView.setOnClickListener(v -> cardActions.onPlayIconClick(game, position));
    }

    /**
     * Caches child views by id. Any id missing from the inflated layout leaves its field null,
     * which is why several uses in bindGameInfo are null-checked.
     */
    public static class GameCardViewHolder extends RecyclerView.ViewHolder {

        /**
         * Image view inside the banner view
         */
        public final ImageView bannerView;

        /**
         * Game name text view
         */
        public final TextView nameView;

        /**
         * cta text view
         */
        public final TextView ctaView;

        public final FrameLayout buttonLayout;

        public final ImageView playIconView;

        public final PlayerView playerView;

        public final TextView descriptionView;

        /**
         * Public constructor
         */
        public GameCardViewHolder(@NonNull View itemView) {
            super(itemView);

            bannerView = itemView.findViewById(ResourceIds.iv_game_banner);
            nameView = itemView.findViewById(ResourceIds.game_name);
            ctaView = itemView.findViewById(ResourceIds.cta_native);
            buttonLayout = itemView.findViewById(ResourceIds.button_layout);
            playIconView = itemView.findViewById(ResourceIds.icon_play);
            playerView = itemView.findViewById(ResourceIds.native_player_view);
            descriptionView = itemView.findViewById(ResourceIds.description);
        }
    }
}
