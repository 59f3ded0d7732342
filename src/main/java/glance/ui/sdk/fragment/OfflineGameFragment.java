/*
 * Runs the offline games page. onCreateView inflates the page and builds three hidden card
 * sections in code: available, all and native games. onViewCreated adds them to the sections
 * container in the order the config gives and attaches a view-model observer to each, all tied to
 * the view lifecycle. Selecting a game starts play from the game's cached URI and records the
 * launch in a background task, or shows the no-internet message when the id or the cached URI is
 * empty. A fresh network-change receiver is registered on every resume, and updates are paused on
 * pause.
 */
package glance.ui.sdk.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import glance.content.sdk.model.domain.game.Game;
import glance.ima.sdk.ImaVideoAdError;
import glance.ima.sdk.ImaVideoAdEvent;
import glance.internal.sdk.commons.job.NetworkChangeReceiver;
import glance.ui.sdk.IntentLauncher;
import glance.ui.sdk.LayoutIds;
import glance.ui.sdk.StringResources;
import glance.ui.sdk.ViewIds;
import glance.ui.sdk.activity.GameLaunchTask;
import glance.ui.sdk.bubbles.views.BubblesActivity;
import glance.ui.sdk.utils.CoroutineHelper;
import glance.ui.sdk.utils.ToastText;
import glance.ui.sdk.view.GameCardsLayout;
import glance.ui.sdk.view.NativeGameCardLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import javax.inject.Inject;

/**
 * A fragment for the offline games view
 */
public class OfflineGameFragment extends GameFragment {
    public static final int FRAGMENT_TYPE = 0;
    public GameCardsLayout allGamesLayout;
    public GameCardsLayout availableGamesLayout;
    public ImageView batterySaverIcon;
    public ImageView dataSaverIcon;
    public ImageView backButton;
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @SuppressWarnings("FieldCanBeLocal")
    public ImageView childLockIcon;
    public View offlineParentView;
    public OfflineGameFragment()
    {
        super(0);
    }

    @Override
    public void onScreenHidden()
    {
        super.onScreenHidden();
    }

    @Override
    public void onScreenShown() {
        super.onScreenShown();
        // onScreenShown can run when the view has not been created yet, and offlineParentView is
        // still null then. The message (-1, null) has no action, so each showing of this page
        // repeats the no-internet notice.
        if(offlineParentView!=null)
        showMessage(offlineParentView, StringResources.glance_offline_games_no_internet, -1, null);
    }

    /**
     * Launches from the cached URI, not a play URL, so only a game stored on the phone can start.
     * An empty id or cached URI stops here with the no-internet message, and gameLaunched stays
     * unchanged. Otherwise gameLaunched is set before the launch intent, and a GameLaunchTask with
     * 1 runs on the global coroutine scope. The online page passes 0 at this point.
     */
    public void onGameSelected(Game game, String source, String advId) {
        String gameId = game.getId();
        String gameUrl = game.getCachedUri();
        boolean isLandscape = game.isLandscape();
        if (TextUtils.isEmpty(gameId) || TextUtils.isEmpty(gameUrl)) {
            showNoInternetMessage();
            return;
        }
        gameLaunched = true;
        IntentLauncher.launchGamePlay(getContext(), gameId, gameUrl, source, isLandscape, advId, false);
        CoroutineHelper.launchWithGlobalScope(new GameLaunchTask(gameId, 1));
    }

    /**
     * Has no effect on this page. The online page's version shows the download coach mark when its
     * conditions hold.
     */
    public void showDownloadCoachMark() {
        // do nothing
    }

    /**
     * This page ignores IMA ad errors, and onAdEvent below ignores ad events as well.
     */
    @Override
    public void onAdError(ImaVideoAdError imaAdError) {

    }

    @Override
    public void onAdEvent(ImaVideoAdEvent imaAdEvent) {

    }

    /**
     * Always shown without an action, whatever games are stored. The online page can add a
     * play-offline action to the same message.
     */
    public void showNoInternetMessage() {
        showMessage(offlineParentView, StringResources.glance_offline_games_no_internet, -1, null);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root to the
        // container itself.
        View offlineGameRootView = inflater.inflate(LayoutIds.fragment_offline_games, container, false);
        offlineParentView = offlineGameRootView.findViewById(ViewIds.offline_parent_view);
        sectionsLayout = offlineGameRootView.findViewById(ViewIds.section_ordering);
        backButton = offlineGameRootView.findViewById(ViewIds.back_button);
        progressBarLayout = offlineGameRootView.findViewById(ViewIds.layout_progress_bar);
        progressText = offlineGameRootView.findViewById(ViewIds.text_view_progress_bar);
        ToastText toastText = offlineGameRootView.findViewById(ViewIds.toast_text_main);
        progressBar = offlineGameRootView.findViewById(ViewIds.game_layout_progress_bar);
        // Each section is created here, sized to the full width and its content's height, and
        // starts GONE. It joins the visible hierarchy only if its key appears in the section order
        // read in onViewCreated.
        availableGamesLayout = new GameCardsLayout(getContext());
        availableGamesLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        availableGamesLayout.setVisibility(View.GONE);
        allGamesLayout = new GameCardsLayout(getContext());
        allGamesLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        allGamesLayout.setVisibility(View.GONE);
        nativeGamesLayout = new NativeGameCardLayout(getContext());
        nativeGamesLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        nativeGamesLayout.setVisibility(View.GONE);
        return offlineGameRootView;
    }

    @Override
    public void onPause() {
        // Updates are paused before the base class handles the pause.
        pauseUpdates();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Each resume builds a new receiver with this page's listener and overwrites the
        // networkReceiver reference. The receiver is registered before the base class handles the
        // resume.
        networkReceiver = new NetworkChangeReceiver(getContext(), new OfflineNetworkListener(this));
        networkReceiver.register();
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The same card layout is used for the available, all and native sections.
        int layoutId = LayoutIds.view_game_card;
        sectionOrder = config.getOfflineGameSectionOrder();

        // The back button is shown only on tablets, and its click listener is set only there too.
        backButton.setVisibility(isTablet ? View.VISIBLE : View.GONE);
        if(isTablet) backButton.setOnClickListener(view1 -> getActivity().onBackPressed());
        showContent(true);
        // With no view model none of the three sections gets data. Each observe call is guarded
        // separately.
        if (bubblesViewModel != null) {
            bubblesViewModel.observeAvailableGamesList().observe(this.getViewLifecycleOwner(), new AvailableGamesObserver(this, layoutId));
        }
        if (bubblesViewModel != null) {
            // A native game's card opens its app, or its install where the app is missing.
            bubblesViewModel.observeSortedNativeGames().observe(this.getViewLifecycleOwner(), games -> nativeGamesLayout.bindWithTitle(games, false,
                    StringResources.glance_offline_games_native, new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false), layoutId,
                    game -> launchNativeGame(game)));
        }
        if (bubblesViewModel != null) {
            bubblesViewModel.observeAllGamesList().observe(this.getViewLifecycleOwner(), new AllGamesObserver(this, layoutId));
        }
        // Sections are added in config order. For example, an order of ["native", "available"]
        // puts native games first, then available games. "all" is then never added, and unknown
        // keys fall through with nothing added. Listing a key twice would add a view that already
        // has a parent, which Android rejects with an IllegalStateException. Each added section is
        // tagged with its key.
        for (int i = 0; i < sectionOrder.size(); i++) {
            switch(sectionOrder.get(i)) {
                case "available":
                    sectionsLayout.addView(availableGamesLayout);
                    availableGamesLayout.setTag("available");
                    break;
                case "all":
                    sectionsLayout.addView(allGamesLayout);
                    allGamesLayout.setTag("all");
                    break;
                case "native":
                    sectionsLayout.addView(nativeGamesLayout);
                    nativeGamesLayout.setTag("native");
                    break;
            }
        }
        // The three status icons are only looked up here. Nothing else in this page uses them.
        childLockIcon = view.findViewById(ViewIds.child_lock_icon);
        batterySaverIcon = view.findViewById(ViewIds.icon_battery_saver);
        dataSaverIcon = view.findViewById(ViewIds.icon_data_saver);
        // The connection observer is set up only when the host is a BubblesActivity (whose
        // component injected this page in onCreate). Under any other host it does not run.
        if(requireActivity() instanceof BubblesActivity && bubblesViewModel != null){
            // A lost connection tells the user the page plays the games stored on the phone.
            bubblesViewModel.getConnectivityState().observe(this.getViewLifecycleOwner(), connected -> {
                // Boolean.FALSE.equals treats both a null and a true value as "no change", so only
                // an explicit false shows the message.
                if (Boolean.FALSE.equals(connected)) showNoInternetMessage();
            });
        }
    }

}
