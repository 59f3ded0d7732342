/*
 * Runs the online games page. A trending carousel and sections for recent, native and per-category
 * games are added in the order the config gives, and view-model observers tied to the view
 * lifecycle keep them filled. Selecting a game starts play from its play URL when a network is
 * connected. Otherwise a no-internet message is shown, with a play-offline action if the
 * available-games list was non-empty. A single ExoPlayer drives the mini and fullscreen player
 * views, and releasePlayer resets the player, both views, the timer and the carousel's auto-scroll
 * together. When IMA ads are enabled, a listener registered in onCreate and removed in onDetach
 * reports loads and load failures as ad events. A scroll listener added in onViewCreated is
 * removed again in onDestroyView.
 */
package glance.ui.sdk.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;

import com.selrofen.ui.VideoAdsListener;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import glance.content.sdk.model.domain.game.Game;
import glance.ima.sdk.ImaVideoAd;
import glance.ima.sdk.ImaVideoAdError;
import glance.ima.sdk.ImaVideoAdEvent;
import app.common.core.utils.AppUtils;
import glance.internal.sdk.commons.job.NetworkChangeReceiver;
import glance.internal.sdk.commons.util.NetworkUtil;
import glance.sdk.GlanceSdk;
import glance.ui.sdk.ColorIds;
import glance.ui.sdk.IntentLauncher;
import glance.ui.sdk.LayoutIds;
import glance.ui.sdk.StringResources;
import glance.ui.sdk.ViewIds;
import glance.ui.sdk.activity.GameLaunchTask;
import glance.ui.sdk.bubbles.views.BubblesActivity;
import glance.ui.sdk.carousel.CarouselLayout;
import glance.ui.sdk.utils.CoachMark;
import glance.ui.sdk.utils.FadeInAnimationListener;
import glance.ui.sdk.utils.PlaybackStateHelper;
import glance.ui.sdk.utils.CoroutineHelper;
import glance.ui.sdk.utils.ToastText;
import glance.ui.sdk.view.GameCardsLayout;
import glance.ui.sdk.view.NativeGameCardLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.lang.ref.Reference;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * A fragment for the online games view.
 */
public class OnlineGameFragment extends GameFragment {
    public final static int FRAGMENT_TYPE = 0;
    public GameCardsLayout recentLayout;
    public GameCardsLayout moreGamesLayout;
    public ImageView backButton;
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @SuppressWarnings("FieldCanBeLocal")
    public ImageView childLockIcon;
    /**
     * Nulled by releasePlayer after being hidden.
     */
    public PlayerView miniPlayerView;
    public PlayerView fullscreenPlayerView;
    public CarouselLayout carouselLayout;
    /**
     * A null player means nothing is playing, and releasePlayer does nothing in that state.
     * showFullscreenPlayer needs it to be non-null.
     */
    public ExoPlayer player;
    public LinearLayout categorizedLayout;
    public boolean isFullscreen = false;
    /**
     * Assigned in onViewCreated, so it is still null before that. onResume, onGameSelected and the
     * coach mark rely on it.
     */
    public Context context;
    public TextView timerText;
    /**
     * timerRunnable is posted on handler when the fullscreen player opens, and releasePlayer
     * removes it from there.
     */
    public PlayerTimerRunnable timerRunnable;
    public Handler handler;
    public NestedScrollView scrollView;
    public ViewTreeObserver scrollObserver;
    /**
     * Added in onViewCreated. onDestroyView removes it and nulls both this field and
     * scrollObserver.
     */
    public SectionScrollListener scrollListener;
    public View rootView;
    public CoachMark coachMark;
    public ImageView batterySaverIcon;
    public ImageView dataSaverIcon;
    public ConstraintLayout logoContainer;
    public String currentAdTag;
    public final boolean adsEnabled = true;
    /**
     * While true, the next READY state fades the timer in and sets its text. STATE_ENDED and
     * releasePlayer set it back to true.
     */
    public boolean showTimerAnimation = true;
    /**
     * When true, releasePlayer resumes the carousel's auto-scroll and clears this flag.
     */
    public boolean carouselPlaying = false;

    public OnlineGameFragment() {
        super(0);
    }

    @Override
    public void onScreenHidden() {
        super.onScreenHidden();
        // Any playback stops once this page is hidden.
        releasePlayer();
    }

    @Override
    public void onScreenShown() {
        super.onScreenShown();
        // Each showing attaches one more RecentGamesObserver to the recent list, as onResume also
        // does.
        if (recentLayout != null && bubblesViewModel != null) {
            bubblesViewModel.observeRecentlyPlayedGamesList().observe(this.getViewLifecycleOwner(), new RecentGamesObserver(this));
        }
    }

    @Override
    public boolean shouldInterceptBack() {
        if (moreGamesLayout != null && moreGamesLayout.getVisibility() == View.VISIBLE) {
            moreGamesLayout.setVisibility(View.GONE);
            moreGamesLayout.removeAllViews();
            return false;
        } else if (fullscreenPlayerView != null && fullscreenPlayerView.getVisibility() == View.VISIBLE) {
            releasePlayer();
            return false;
        } else {
            return true;
        }
    }

    public void onGameSelected(Game game, String source, String adTag) {
        // The playback state is marked stopped before any checks, even for a null game or no
        // connection.
        PlaybackStateHelper.onPlaybackStopped();
        if (game == null) return;
        String gameId = game.getId();
        // Unlike the offline page, a launch needs a live connection rather than a cached file. An
        // empty id also falls back to the message.
        if (TextUtils.isEmpty(gameId) || !NetworkUtil.isConnected()) {
            showNoInternetMessage();
            return;
        }
        IntentLauncher.launchGamePlay(context, gameId, game.getPlayUrl(), source, game.isLandscape(), adTag, false);
        CoroutineHelper.launchWithGlobalScope(new GameLaunchTask(gameId, 0));
    }

    public void showDownloadCoachMark() {
        // Every condition must hold. For example, with the feature enabled, a shown count of 2, a
        // max of 3 and stored games present, the mark shows and the count becomes 3. The next call
        // then fails 3 < 3 and returns.
        boolean shouldShow = nativeGamesLayout != null && nativeGamesLayout.isShown() &&
                isThresoldReachForDownloadCoachMark();
        if (!shouldShow) return;
        // create or recreate coach mark
        coachMark = new CoachMark(context, nativeGamesLayout, ColorIds.white, ColorIds.black);
        coachMark.setVisibility(View.VISIBLE);
        coachMark.setText(StringResources.glance_game_require_download);
        // The position offsets are given in dp (20 and 5) and converted to pixels for this
        // context.
        coachMark.setPosition(AppUtils.dpToPx(20, context), AppUtils.dpToPx(5, context));
        // Finally show the coach mark
        coachMark.showAnimator.start();
        // The shown count is raised only after the animation starts, so every call that gets this
        // far counts toward the max.
        config.incrementDownloadCoachMarkShownCount();
    }

    private boolean isThresoldReachForDownloadCoachMark() {
        // A null isOfflineAvailable (nothing observed yet) counts as false.
        return config.isDownloadCoachMarkEnabled()
                && config.getDownloadCoachMarkShownCount() < config.getDownloadCoachMarkMaxCount()
                && Boolean.TRUE.equals(isOfflineAvailable);
    }

    public void showNoInternetMessage() {
        // Whether games are stored to play offline (the available games' observer). A null answer
        // counts as unavailable, so the message has no play-offline action.
        if (!Boolean.TRUE.equals(isOfflineAvailable)) {
            showMessage(scrollView, StringResources.glance_offline_games_no_internet, -1, null);
        } else {
            // The action starts the offline-games loading state through startLoading.
            showMessage(scrollView, StringResources.glance_offline_games_no_internet, StringResources.glance_game_play_offline,
                    view -> startLoading(StringResources.glance_game_loading_offline_games, 2000));
        }
    }

    public void releasePlayer() {
        // The views are nulled along with the player, so showFullscreenPlayer has to look the
        // fullscreen view up again. The timer is reset only if the fullscreen view was in use.
        if (player != null) {
            player.release();
            player = null;
            if (miniPlayerView != null) {
                miniPlayerView.setVisibility(View.GONE);
                miniPlayerView = null;
            }
            if (fullscreenPlayerView != null) {
                fullscreenPlayerView.setVisibility(View.GONE);
                fullscreenPlayerView = null;
                showTimerAnimation = true;
                if (timerText != null) {
                    timerText.setVisibility(View.GONE);
                }
                if (handler != null) {
                    // Removes any pending run of timerRunnable so the timer stops being updated
                    // after release.
                    handler.removeCallbacks(timerRunnable);
                    timerRunnable = null;
                }
            }
            if (carouselPlaying && carouselLayout != null) {
                carouselLayout.resumeAutoScroll();
                carouselPlaying = false;
            }
            // The playback state is marked stopped only when a player existed.
            PlaybackStateHelper.onPlaybackStopped();
        }
    }

    public void showFullscreenPlayer() {
        // The view is looked up again when releasePlayer has nulled it. rootView must already be
        // inflated.
        if (fullscreenPlayerView == null) {
            fullscreenPlayerView = rootView.findViewById(ViewIds.fullscreen_player_view);
        }
        fullscreenPlayerView.setPlayer(player);
        timerText = fullscreenPlayerView.findViewById(ViewIds.timer);
        // A Handler made with no looper argument binds to the calling thread's looper, so this
        // must run on a thread that has one, such as the main thread.
        handler = new Handler();
        timerRunnable = new PlayerTimerRunnable(player, timerText, handler);
        // A delay of 0 queues the first timer run right away.
        handler.postDelayed(timerRunnable, 0);
        // Each call adds another listener to the same player. On STATE_ENDED the view is hidden
        // but the player is not released.
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                switch (state) {
                    case Player.STATE_BUFFERING:
                        fullscreenPlayerView.setShowBuffering(PlayerView.SHOW_BUFFERING_WHEN_PLAYING);
                        break;
                    case Player.STATE_READY:
                        // Only the first READY after an open or an end fades the timer in and sets
                        // its text. Later READY states just keep it visible.
                        if (showTimerAnimation) {
                            // fade the timer in
                            Animation animation = new AlphaAnimation(0.0F, 1.0F);
                            animation.setInterpolator(new AccelerateInterpolator());
                            animation.setDuration(1000);
                            animation.setAnimationListener(new FadeInAnimationListener(timerText));
                            // The fade is skipped when the timer is already visible, so the
                            // animation does not restart.
                            if (timerText.getVisibility() != View.VISIBLE) {
                                timerText.startAnimation(animation);
                            }
                            // getDuration is in milliseconds and the long division truncates
                            // before rounding. For example, 15600 ms shows "15".
                            timerText.setText(String.valueOf(Math.round(player.getDuration() / 1000)));
                            showTimerAnimation = false;
                        }
                        timerText.setVisibility(View.VISIBLE);
                        PlaybackStateHelper.onPlaybackStarted();
                        fullscreenPlayerView.setKeepScreenOn(true);
                        break;
                    case Player.STATE_ENDED:
                        fullscreenPlayerView.setVisibility(View.GONE);
                        showTimerAnimation = true;
                        PlaybackStateHelper.onPlaybackStopped();
                        break;
                    default:
                        break;
                }
            }
        });
        ImageView closeButton = fullscreenPlayerView.findViewById(ViewIds.icon_cross);
        closeButton.setVisibility(View.VISIBLE);
        // Closing the fullscreen view releases the whole player, not just the view.
        closeButton.setOnClickListener(v -> releasePlayer());
        fullscreenPlayerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdError(ImaVideoAdError imaAdError) {
        // Only LOAD errors are reported, as "adNoFill". Other error types are ignored.
        switch (imaAdError.getAdErrorType()) {
            case LOAD:
                sendAdEvent("adNoFill");
                break;
            default:
                break;
        }
    }

    @Override
    public void onAdEvent(ImaVideoAdEvent imaAdEvent) {
        // Only LOADED events are reported, as "adReceived". Other event types are ignored.
        switch (imaAdEvent.getAdEventType()) {
            case LOADED:
                sendAdEvent("adReceived");
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With IMA ads disabled, no ad instance is fetched and no listener is added. An existing
        // imaVideoAd is reused, and otherwise the GAME_CENTER instance is taken.
        if (!GlanceSdk.api().isImaAdsEnabled()) return;
        if (imaVideoAd == null) {
            imaVideoAd = ImaVideoAd.getInstance("GAME_CENTER");
        }
        imaVideoAd.addListener(adListenerRef);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.fragment_online_games, container, false);
        sectionsLayout = rootView.findViewById(ViewIds.layout_sections);
        logoContainer = rootView.findViewById(ViewIds.fl_game_logo);
        backButton = logoContainer.findViewById(ViewIds.back_button);
        scrollView = rootView.findViewById(ViewIds.online_parent_view);
        progressBarLayout = rootView.findViewById(ViewIds.layout_progress_bar);
        progressText = rootView.findViewById(ViewIds.text_view_progress_bar);
        moreGamesLayout = rootView.findViewById(ViewIds.layout_more_games);
        // The more-games content is inflated with no parent, so it is not attached to anything
        // yet. It uses the context held by moreGamesLayout.
        moreGamesLayout.moreGamesView = LayoutInflater.from(moreGamesLayout.context).inflate(LayoutIds.layout_more_games, null);
        fullscreenPlayerView = rootView.findViewById(ViewIds.fullscreen_player_view);
        ToastText toastText = rootView.findViewById(ViewIds.toast_text_main);
        progressBar = rootView.findViewById(ViewIds.game_layout_progress_bar);
        // The carousel receives isTablet so it can lay itself out for tablets.
        carouselLayout = new CarouselLayout(this.getContext(), isTablet);
        carouselLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        carouselLayout.setVisibility(View.GONE);
        recentLayout = new GameCardsLayout(getContext());
        recentLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recentLayout.setVisibility(View.GONE);
        nativeGamesLayout = new NativeGameCardLayout(getContext());
        nativeGamesLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        nativeGamesLayout.setVisibility(View.GONE);
        categorizedLayout = new LinearLayout(getContext());
        categorizedLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        categorizedLayout.setOrientation(LinearLayout.VERTICAL);
        // On tablets the more-games panel's bottom padding is removed, and the other sides keep
        // theirs.
        if (isTablet) {
            moreGamesLayout.setPadding(moreGamesLayout.getPaddingLeft(), moreGamesLayout.getPaddingTop(),
                    moreGamesLayout.getPaddingRight(), 0);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // A dead ViewTreeObserver throws IllegalStateException on remove, so isAlive is checked
        // first. Once attached, the listener sits on the window's observer, and the view is
        // already detached here, so that observer is read from the activity's window.
        if (scrollView != null && scrollListener != null) {
            scrollObserver = requireActivity().getWindow().getDecorView().getViewTreeObserver();
        }
        if (scrollObserver != null && scrollObserver.isAlive() && scrollListener != null) {
            scrollObserver.removeOnScrollChangedListener(scrollListener);
            scrollObserver = null;
            scrollListener = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Mirrors onCreate: the listener is removed only if ads are enabled, the weak listener
        // reference is still live and an ad instance exists.
        if (!GlanceSdk.api().isImaAdsEnabled()) return;
        Reference reference = adListenerRef;
        if (reference != null && reference.get() != null && imaVideoAd != null) {
            imaVideoAd.removeListener(adListenerRef);
        }
    }

    @Override
    public void onPause() {
        pauseUpdates();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Here the base class resumes first, then a new network receiver is registered. context
        // was set in onViewCreated, which runs before the first resume.
        super.onResume();
        networkReceiver = new NetworkChangeReceiver(context, new OnlineNetworkListener(this));
        networkReceiver.register();
        // Every resume attaches another recent-games observer and then calls refreshGames.
        if(recentLayout != null && bubblesViewModel != null){
            bubblesViewModel.observeRecentlyPlayedGamesList().observe(this.getViewLifecycleOwner(), new RecentGamesObserver(this));
        }
        refreshGames();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Playback is released before updates are paused, so nothing keeps playing while the page
        // is stopped.
        releasePlayer();
        pauseUpdates();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getContext();
        sectionOrder = config.getOnlineGameSectionOrder();
        // One listener is shared by the trending carousel's observer and the native cards' clicks,
        // which it receives with the source "native".
        VideoAdsListener videoAdsListener = new VideoAdsListener(this);
        showContent(true);
        if (bubblesViewModel != null) {
            bubblesViewModel.observeTrendingGamesList().observe(this.getViewLifecycleOwner(), new TrendingGamesObserver(this, videoAdsListener));
        }
        if (bubblesViewModel != null) {
            bubblesViewModel.observeRecentlyPlayedGamesList().observe(this.getViewLifecycleOwner(), new RecentGamesObserver(this));
        }
        if (bubblesViewModel != null) {
            // A native game's card opens its app, or its install where the app is missing.
            bubblesViewModel.observeSortedNativeGames().observe(this.getViewLifecycleOwner(), games -> nativeGamesLayout.bindWithTitle(games, false,
                    StringResources.glance_offline_games_native, new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false),
                    LayoutIds.view_game_card, game -> videoAdsListener.onGameClicked(game, "native")));
            // Games stored to play offline: the no-internet message then offers to play them.
            bubblesViewModel.observeAvailableGamesList().observe(this.getViewLifecycleOwner(), games -> isOfflineAvailable = games != null && !games.isEmpty());
        }
        if ((categorizedLayout != null) && (bubblesViewModel != null)) {
            // A section per category, titled with its name.
            bubblesViewModel.observeCategorizedGamesMap().observe(this.getViewLifecycleOwner(), categories -> {
                // Each new map replaces all category sections, so they do not pile up. For
                // example, {"Puzzle": [...], "Racing": [...]} gives two sections in the map's
                // iteration order. A click in either passes its category name as the launch
                // source.
                categorizedLayout.removeAllViews();
                for (Map.Entry<String, List<Game>> category : categories.entrySet()) {
                    GameCardsLayout section = new GameCardsLayout(context);
                    categorizedLayout.addView(section);
                    section.bind(category.getValue(), false, new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false),
                            LayoutIds.view_game_card, game -> onGameSelected(game, category.getKey(), null), false, null);
                    // The title is set only when the section has a title view.
                    if (section.titleView != null) section.titleView.setText(category.getKey());
                }
            });
        }
        backButton.setVisibility(isTablet ? View.VISIBLE : View.GONE);
        // The listener is set on phones too, where the button stays hidden.
        backButton.setOnClickListener(view1 -> getActivity().onBackPressed());
        // Same config-driven ordering as the offline page. Unknown or missing keys add nothing,
        // and a repeated key would try to add a view that already has a parent.
        for (int i = 0; i < sectionOrder.size(); i++) {
            switch(sectionOrder.get(i)) {
                case "recent":
                    sectionsLayout.addView(recentLayout);
                    recentLayout.setTag("recent");
                    break;
                case "trending":
                    sectionsLayout.addView(carouselLayout);
                    carouselLayout.setTag("trending");
                    break;
                case "native":
                    sectionsLayout.addView(nativeGamesLayout);
                    nativeGamesLayout.setTag("native");
                    break;
                case "categorized":
                    sectionsLayout.addView(categorizedLayout);
                    categorizedLayout.setTag("categorized");
                    break;
            }
        }
        // The section scroll listener gets the scroll view's hit rectangle, captured once here, as
        // its bounds.
        scrollObserver = scrollView.getViewTreeObserver();
        if (scrollObserver != null) {
            Rect scrollBounds = new Rect();
            scrollView.getHitRect(scrollBounds);
            scrollListener = new SectionScrollListener(this, scrollBounds);
            scrollObserver.addOnScrollChangedListener(scrollListener);
        }
        // The three status icons are only looked up here. Nothing else in this page uses them.
        childLockIcon = view.findViewById(ViewIds.child_lock_icon);
        batterySaverIcon = view.findViewById(ViewIds.icon_battery_saver);
        dataSaverIcon = view.findViewById(ViewIds.icon_data_saver);
        // The connection observer is set up only when the host is a BubblesActivity (whose
        // component injected this page in onCreate).
        if(requireActivity() instanceof BubblesActivity && bubblesViewModel != null){
            // A lost connection tells the user, offering the stored games where there are some.
            bubblesViewModel.getConnectivityState().observe(this.getViewLifecycleOwner(), connected -> {
                // Only an explicit false triggers the message; null and true are ignored.
                if (Boolean.FALSE.equals(connected)) showNoInternetMessage();
            });
        }
    }
}
