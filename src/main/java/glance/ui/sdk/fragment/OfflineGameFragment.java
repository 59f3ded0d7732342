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

import com.selrofen.ui.personalPhoto.viewModel.GameStateEventObserver;
import com.dorririx.platform.live.page.presentation.fragment.OfflineConnectionObserver;

import glance.content.sdk.model.domain.game.Game;
import glance.ima.sdk.ImaVideoAdError;
import glance.ima.sdk.ImaVideoAdEvent;
import glance.internal.sdk.commons.job.NetworkChangeReceiver;
import glance.render.sdk.InterimScreenHelperImpl;
import glance.render.sdk.RecursiveScreenHelperImpl;
import glance.render.sdk.config.RenderConfig;
import glance.ui.sdk.GameLauncher;
import glance.ui.sdk.GlanceUiComponent;
import glance.ui.sdk.LayoutIds;
import glance.ui.sdk.ResourceIds;
import glance.ui.sdk.StringRes;
import glance.ui.sdk.activity.GameLaunchTask;
import glance.ui.sdk.bubbles.di.BubblesComponents;
import glance.ui.sdk.bubbles.views.BubblesActivity;
import glance.ui.sdk.bubbles.views.GameLaunchEventObserver;
import glance.ui.sdk.bubbles.views.glance.fragments.NativeGamesObserver;
import glance.ui.sdk.utils.TaskRunner;
import glance.ui.sdk.utils.ToastText;
import glance.ui.sdk.view.GameCardsLayout;
import glance.ui.sdk.view.NativeGameCardLayout;

import javax.inject.Inject;

/**
 * A fragment for the offline games view
 */
public class OfflineGameFragment extends GameFragment {
    /**
     * Both game fragments pass 0 to the superclass and expose 0 here.
     */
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
    /**
     * Passes 0 to the superclass, the same value as FRAGMENT_TYPE.
     */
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
        // The parent view exists only after onCreateView, so no message is shown if the screen is
        // shown before the view is built.
        if(offlineParentView!=null)
        showMessage(offlineParentView, StringRes.glance_offline_games_no_internet, -1, null);
    }

    @Override
    public void onGameSelected(Game game, String source, String advId) {
        String gameId = game.getId();
        String gameUrl = game.getCachedGameUri();
        boolean isLandscape = game.isLandscape();
        if (TextUtils.isEmpty(gameId) || TextUtils.isEmpty(gameUrl)) {
            showNoInternetMessage();
            return;
        }
        // Set only after validation, so a rejected game never marks a launch.
        gameLaunched = true;
        GameLauncher.launchGame(getContext(), gameId, gameUrl, source, isLandscape, advId, false);
        TaskRunner.execute(new GameLaunchTask(gameId, 1));
    }

    @Override
    public void showDownloadCoachMark() {
        // do nothing
    }

    @Override
    public void onAdError(ImaVideoAdError imaAdError) {

    }

    @Override
    public void onAdEvent(ImaVideoAdEvent imaAdEvent) {

    }

    public void showNoInternetMessage() {
        // Passes -1 and null, so this message carries no action. The online fragment adds a
        // play-offline action here.
        showMessage(offlineParentView, StringRes.glance_offline_games_no_internet, -1, null);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The three section layouts are built in code and start as GONE. They are attached to
        // sectionsLayout only in onViewCreated, in the configured order.
        View offlineGameRootView = inflater.inflate(LayoutIds.fragment_offline_games, container, false);
        offlineParentView = offlineGameRootView.findViewById(ResourceIds.offline_parent_view);
        sectionsLayout = offlineGameRootView.findViewById(ResourceIds.section_ordering);
        backButton = offlineGameRootView.findViewById(ResourceIds.back_button);
        progressBarLayout = offlineGameRootView.findViewById(ResourceIds.layout_progress_bar);
        progressText = offlineGameRootView.findViewById(ResourceIds.text_view_progress_bar);
        ToastText toastText = offlineGameRootView.findViewById(ResourceIds.toast_text_main);
        progressBar = offlineGameRootView.findViewById(ResourceIds.game_layout_progress_bar);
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
        // Updates are paused before the superclass pause runs.
        pauseUpdates();
        super.onPause();
    }

    @Override
    public void onResume() {
        // A new receiver is created and registered on every resume, before the superclass resume
        // runs.
        networkReceiver = new NetworkChangeReceiver(getContext(), new OfflineNetworkListener(this));
        networkReceiver.register();
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int layoutId = LayoutIds.view_game_card;
        // Only "available", "all" and "native" are placed. Other entries are skipped. A name
        // listed twice makes addView throw IllegalStateException, because that view already has a
        // parent.
        sectionOrder = renderConfig.getOfflineSectionOrder();

        androidx.compose.animation.core.j.p0(backButton, isTablet, false);
        // The back button gets a click handler only on tablets.
        if(isTablet) backButton.setOnClickListener(view1 -> getActivity().onBackPressed());
        showContent(true);
        if (gamesViewModel != null) {
            // Observers are bound to the view lifecycle, so they stop with the view rather than
            // with the fragment.
            gamesViewModel.getAvailableGames().observe(this.getViewLifecycleOwner(), new AvailableGamesObserver(this, layoutId));
        }
        if (gamesViewModel != null) {
            gamesViewModel.getNativeGames().observe(this.getViewLifecycleOwner(), new NativeGamesObserver(this, null, 1));
        }
        if (gamesViewModel != null) {
            gamesViewModel.getAllGames().observe(this.getViewLifecycleOwner(), new AllGamesObserver(this, layoutId));
        }
        for (int i = 0; i < sectionOrder.size(); i++) {
            switch(sectionOrder.get(i)) {
                case "available":
                    sectionsLayout.addView(availableGamesLayout);
                    // The tag repeats the section name, so the section can be found by its config
                    // key.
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
        childLockIcon = view.findViewById(ResourceIds.child_lock_icon);
        batterySaverIcon = view.findViewById(ResourceIds.icon_battery_saver);
        dataSaverIcon = view.findViewById(ResourceIds.icon_data_saver);
        // Dependencies and the connection, launch and game-state observers are set up only when
        // the host is a BubblesActivity. Under any other host none of this runs.
        if(requireActivity() instanceof BubblesActivity){
            BubblesComponents.BubblesActivityComponent component = (BubblesComponents.BubblesActivityComponent) ((BubblesActivity) requireActivity()).component;
            GlanceUiComponent appComponent = component.appComponent;
            RenderConfig config = appComponent.getRenderConfig();
            dagger.internal.e.c(config);
            this.renderConfig = config;
            RecursiveScreenHelperImpl recursiveHelper = appComponent.getRecursiveScreenHelper();
            dagger.internal.e.c(recursiveHelper);
            this.recursiveScreenHelper = recursiveHelper;
            InterimScreenHelperImpl interimHelper = appComponent.getInterimScreenHelper();
            dagger.internal.e.c(interimHelper);
            this.interimScreenHelper = interimHelper;
            this.bubblesViewModelFactory = component.viewModelFactoryProvider.get();
            this.viewModelFactory = component.viewModelFactoryProvider.get();

            activityViewModel.connectionState.observe(this.getViewLifecycleOwner(), new OfflineConnectionObserver(this, 3));
            sharedViewModel.gameLaunchEvent.observe(getViewLifecycleOwner(), new GameLaunchEventObserver(this, 2));
            sharedViewModel.gameStateEvent.observe(getViewLifecycleOwner(), new GameStateEventObserver(this, 5));
        }
    }

}
