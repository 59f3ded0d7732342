/*
 * Runs a vertically paged feed of items and the sheets and nudges around it. initView turns the
 * FeedSource stored by bindData into a BingePagerPresenter over the de-duplicated items, attaches
 * it to the ContentFeedViewPager through a GlancePagerAdapter, and sets up a language bottom
 * sheet, a more-options bottom sheet and a tap-to-dismiss overlay. The flags nudgeShowing,
 * languageSheetOpen, moreOptionSheetOpen, livePopupShown and prevNudgeShown are shared state that
 * the eligibility checks, onBackPressed and the overlay click handler read. The static helpers
 * take the fragment as an argument, so tasks off the main thread can restore a saved list or queue
 * video peeks. onDestroy undoes the wiring by clearing listeners and nulling references.
 */
package glance.ui.sdk.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.core.utils.AppUtils;
import app.core.common.util.AppLogger;
import app.common.web.feedback.params.FeedbackParams;
import app.common.web.feedback.params.FeedbackUrlBuilder;
import app.feature.settings.store.ConfigStore;
import app.sdk.Analytics;
import app.ui.core.AppAnims;
import app.ui.core.AppComponent;
import app.ui.core.AppIds;
import app.ui.core.AppLayouts;
import app.ui.core.AppStrings;
import app.ui.core.DeepLinkHandler;
import app.ui.core.FeedConstants;
import app.ui.core.analytics.HomeAnalytics;
import app.ui.core.data.FeedItem;
import app.ui.core.data.FeedSource;
import app.ui.core.data.LanguageDataSource;
import app.ui.core.data.LanguageSource;
import app.ui.core.fragment.BingeCallback;
import app.ui.core.fragment.BingeLoadCallback;
import app.ui.core.fragment.CloseNudgeListener;
import app.ui.core.fragment.CrossButtonListener;
import app.ui.core.fragment.EnableListener;
import app.ui.core.fragment.FirstRenderCallback;
import app.ui.core.fragment.InitTask;
import app.ui.core.fragment.ListTypeToken;
import app.ui.core.fragment.PreloadRunnable;
import app.ui.core.fragment.SheetStateCallback;
import app.ui.core.fragment.TryAgainListener;
import app.ui.core.presenter.BingePagerPresenter;
import app.ui.core.presenter.BingePresenter;
import app.ui.core.presenter.LanguagePresenter;
import app.ui.core.view.FeedBottomSheet;
import app.ui.core.view.GlancePagerAdapter;
import app.ui.core.view.LanguageAdapter;
import app.ui.core.view.PagingCallback;
import app.ui.kit.presenter.GlancePresenter;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;

import ext.media.video.cache.peek.preload.VideoPeek;
import ext.media.video.cache.peek.preload.VideoPeekHandler;

import glance.internal.sdk.commons.util.CollectionUtils;
import glance.ui.sdk.utils.AlertView;
import glance.ui.sdk.utils.ToastText;
import glance.ui.sdk.utils.VerticalViewPager;
import glance.ui.sdk.view.ContentFeedViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * A pager fragment whose setup depends on bindData running first, because initView does nothing
 * while bingeDataSource is null.
 */
public class BingeViewPagerFragment extends VerticalViewPagerFragment {

  public static final int DEFAULT_INDEX = 0;
  /**
   * Set to true by showLiveWidgetPopup and showPreviousGlancesNudge; the auto-advance,
   * language-prompt and auto-play checks all refuse while it is true.
   */
  public boolean nudgeShowing = false;
  public View prevNudgeView;
  public PagingCallback pagingCallback;
  public ConfigStore bingeSettings;
  public ToastText activityToast;
  public Switch autoPlaySwitch;
  /**
   * When null, initView starts at bingeDataSource.getStartPosition() instead.
   */
  public Integer initialPosition = null;
  public LanguageSource languageSource;
  public BottomSheetBehavior languageSheetBehavior;
  public boolean languageSheetOpen = false;
  public boolean moreOptionSheetOpen = false;
  public BottomSheetBehavior moreOptionSheetBehavior;
  /**
   * Base time for the debug timings that onCreateView and initView log.
   */
  public long startTimeMillis;
  public boolean livePopupShown = false;
  public View livePopupView;
  public View translucentOverlay;
  public View rootView;
  public boolean prevNudgeShown = false;
  public LinearLayout shareLayout;
  public LinearLayout feedbackLayout;
  public LinearLayout autoPlayLayout;
  public LinearLayout wallpaperLayout;
  public VideoPeekHandler videoPeekHandler;
  public Context context;
  public ContentFeedViewPager viewPager;
  public BingePresenter presenter;
  public GlancePagerAdapter pagerAdapter;
  /**
   * Baseline that saveLanguageChanges compares with the current subscriptions to decide whether
   * they changed.
   */
  public Set<String> initialSubscriptions;
  public FeedSource bingeDataSource;
  public boolean bingeAfterFirst;
  public String sourceId;
  public String sourceTag;
  /**
   * Mirrors the last value passed to setUserVisibleHint and is returned by isUserVisible.
   */
  public boolean userVisible = false;

  /**
   * Stores the feed inputs. If the view already exists, it rebuilds the pager at once and queues
   * an InitTask. Otherwise onViewCreated later calls initView with these stored values.
   */
  public void bindData(boolean bingeAfterFirst, FeedSource bingeDataSource, String sourceId, String sourceTag, PagingCallback callback, ConfigStore bingeSettings, Integer initialPosition) {
    this.bingeDataSource = bingeDataSource;
    this.sourceId = sourceId;
    this.sourceTag = sourceTag;
    this.bingeAfterFirst = bingeAfterFirst;
    this.pagingCallback = callback;
    this.bingeSettings = bingeSettings;
    this.initialPosition = initialPosition;

    if (getView() != null) {
      initView();
      synchronized (this) {
        // Queued on AsyncTask's executor while holding this fragment's monitor, the same way
        // onActivityCreated does it.
        AsyncTask.execute(new InitTask(this));
      }
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    synchronized (this) {
      // Queues the InitTask again once the activity exists, so an InitTask can run both from here
      // and from bindData.
      AsyncTask.execute(new InitTask(this));
    }
    // bingeSettings is still null here if bindData has not run, so the first-load flag is only
    // consumed when settings are present.
    if (bingeSettings != null && bingeSettings.isFirstLoad()) {
      bingeSettings.markFirstLoadHandled();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Captured before anything else so the later timing logs measure from the start of view
    // creation.
    startTimeMillis = System.currentTimeMillis();
    AppLogger.log.debug("<<T>> Fragment onCreateView Start:%d", startTimeMillis);
    super.onCreateView(inflater, container, savedInstanceState);
    // Dependencies are injected before inflation so they are available to the code that follows.
    AppComponent.get().inject(this);
    View view = inflater.inflate(AppLayouts.fragment_binge_viewpager, container, false);
    viewPager = view.findViewById(AppIds.viewpager);
    translucentOverlay = view.findViewById(AppIds.translucent_overlay);
    activityToast = view.findViewById(AppIds.toast_text_activity);
    // Kept because initView, setupMoreOptionsSheet and the nudge methods look up sheets and view
    // stubs from this root.
    rootView = view;
    AppLogger.log.debug("<<T>> Fragment onCreateView End:%d", System.currentTimeMillis() - startTimeMillis);
    // Cached for dp conversion, the adapters, animation loading and string formatting later on.
    context = getContext();
    return view;
  }

  @Override
  public void onDestroy() {
    // Hides the more-options sheet while its behaviour and the views its callback uses still
    // exist.
    collapseMoreOptions();
    // Analytics teardown is skipped entirely when the SDK is not initialised. If the language
    // sheet is open, its changes are recorded before the sheet goes away.
    if (Analytics.isInitialized()) {
      if (languageSheetOpen) {
        saveLanguageChanges();
      }
      if (viewPager != null && viewPager.getCurrentGlanceFragment() != null && viewPager.getCurrentGlanceFragment().presenter != null) {
        viewPager.getCurrentGlanceFragment().presenter.stopAnalytics();
        // The session is ended under the id of the first item in the presenter's list, the same
        // key that stopAnalytics uses.
        if (!CollectionUtils.isEmpty(((BingePagerPresenter) presenter).items)) {
          viewPager.getCurrentGlanceFragment().presenter.endSession(((BingePagerPresenter) presenter).items.get(0).id);
        }
      }
      // Removes the BingeLoadCallback that initView may have registered, so the feed API does not
      // call back into this fragment.
      Analytics.getFeedApi().setLoadCallback(null);
    }
    if (pagerAdapter != null) {
      // Clear the adapter's fragment cache.
      pagerAdapter.fragments.clear();
      pagerAdapter = null;
    }

    if (viewPager != null) {
      AppLogger.log.info("destroy");
      // Every listener, callback and presenter the pager holds is detached, so the pager keeps no
      // path back to this fragment or its presenter.
      viewPager.removeAllViews();
      viewPager.stopBounce();
      viewPager.setOnPageChangeListener(null);
      viewPager.setPagingCallback(null);
      viewPager.setBottomSheetCallback(null);
      viewPager.setBingeCallback(null);
      viewPager.presenter = null;
      viewPager.bounceController = null;
      viewPager = null;
    }

    if (presenter != null) {
      ((BingePagerPresenter) presenter).pager = null;
      ((BingePagerPresenter) presenter).callback = null;
      presenter = null;
    }

    if (videoPeekHandler != null) {
      // Posts a message with code 3 to the peek handler's queue, then releases the handler and
      // drops the reference. preloadVideoPeeks creates a new one if needed.
      Message message = videoPeekHandler.handler.obtainMessage();
      message.what = 3;
      videoPeekHandler.handler.sendMessage(message);
      videoPeekHandler.release();
      videoPeekHandler = null;
    }
    // The superclass runs last, after all of this fragment's own references are cleared.
    super.onDestroy();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    try {
      // Any exception from initView is logged and swallowed. With no data bound yet, initView
      // simply returns.
      initView();
    } catch (Exception e) {
      AppLogger.log.exception(e, "Exception in onViewCreated");
    }
  }

  /**
   * Restores the saved feed list into the presenter of the current glance.
   */
  public static void restoreAdapterList(BingeViewPagerFragment fragment) {
    // Restores only when the saved JSON is non-empty and isCurrentGlanceReady holds. ListTypeToken
    // supplies the generic list type that Gson needs to deserialize into the page presenter's
    // items.
    final String fullResList = fragment.bingeSettings.getSavedFeedJson();
    if (fragment.isCurrentGlanceReady() && !fullResList.isEmpty()) {
      List previousList = (List) new Gson().fromJson(fullResList, new ListTypeToken(fragment).getType());
      fragment.viewPager.getCurrentGlanceFragment().presenter.restoreItems(previousList);
    }
  }

  public final void initView() {
    if (bingeDataSource != null) {
      // For example, if initialPosition is 5 the pager opens on item 5. If it is null, it opens on
      // the data source's own start position.
      final int adapterPosition = initialPosition == null ? bingeDataSource.getStartPosition() : initialPosition;
      AppLogger.log.debug("<<T>> Fragment initView Start:%d", System.currentTimeMillis() - startTimeMillis);
      // filterValidGlances drops null items, items without a glance and repeats before the
      // presenter sees the list.
      presenter = new BingePagerPresenter(filterValidGlances(bingeDataSource.getItems()), viewPager, adapterPosition);
      String tabName = bingeDataSource.getType();
      // The tab-opened event is tracked only when bingeAfterFirst is false.
      if (!bingeAfterFirst) {
        HomeAnalytics.trackTabOpened(bingeSettings, tabName, sourceId);
      }
      viewPager.setBingeAfterFirst(bingeAfterFirst, tabName, sourceId, sourceTag);
      viewPager.setPageTransformer(false, new VerticalViewPager.FadeSlidePageTransformer());
      viewPager.setPagingEnabled(true);
      viewPager.setPagingCallback(pagingCallback);
      viewPager.setPresenter(presenter);
      // The child fragment manager makes the page fragments children of this fragment.
      pagerAdapter = new GlancePagerAdapter(getChildFragmentManager());
      pagerAdapter.presenter = presenter;
      viewPager.setAdapter(pagerAdapter);
      // The current item is set only after the adapter is attached, so the position refers to the
      // adapter just built.
      viewPager.setCurrentItem(adapterPosition);
      viewPager.setBottomSheetCallback(new FeedBottomSheet.Callback() {});
      AppLogger.log.debug("<<T>> Fragment 1st rendered:%d", System.currentTimeMillis() - startTimeMillis);
      // Registers a first-render callback with the settings' delay only while a first render is
      // still pending.
      if (bingeSettings.isFirstRenderPending()) {
        Analytics.getContentApi().addRenderCallback(new FirstRenderCallback(this), bingeSettings.getFirstRenderDelay());
      }
      // The load callback and the background preload are installed only if binge loading or
      // next-item preloading is enabled.
      if (bingeSettings.isBingeLoadEnabled() || bingeSettings.isNextGlancePreloadEnabled()) {
        Analytics.getFeedApi().setLoadCallback(new BingeLoadCallback(this));
        AsyncTask.execute(new PreloadRunnable(this));
      }
      viewPager.setBingeCallback(new BingeCallback(this));

      View bottomSheetView = rootView.findViewById(AppIds.language_bottom_sheet);
      View divider = rootView.findViewById(AppIds.statusbar_height_view);
      View pullHandle = rootView.findViewById(AppIds.pull_handle);
      // The language sheet is hideable, peeks at 460dp converted to pixels for this context, and
      // starts hidden.
      languageSheetBehavior = BottomSheetBehavior.from(bottomSheetView);
      languageSheetBehavior.setHideable(true);
      languageSheetBehavior.setPeekHeight(AppUtils.dpToPx(460, context));
      languageSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
      languageSheetBehavior.setBottomSheetCallback(new SheetStateCallback(this, divider, pullHandle));

      // The cross button is forced visible and routed to CrossButtonListener for this fragment.
      View bottomSheetCrossButton = rootView.findViewById(AppIds.cross_button);
      bottomSheetCrossButton.setVisibility(View.VISIBLE);
      bottomSheetCrossButton.setOnClickListener(new CrossButtonListener(this));

      TextView viewHeader = rootView.findViewById(AppIds.view_title);
      viewHeader.setText(AppStrings.glance_menu_title_languages);
      viewHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
      rootView.findViewById(AppIds.divider_line).setVisibility(View.GONE);

      LanguageDataSource languageDataSource = new LanguageDataSource();
      languageSource = languageDataSource;
      Set<String> availableLanguages = languageDataSource.getAvailableLanguages();
      // When the set of available languages differs from the saved set, the language state is
      // reset and the subscriptions-changed flag is cleared. The saved set is then overwritten so
      // the next comparison uses today's languages.
      if (!availableLanguages.equals(bingeSettings.getSavedLanguages())) {
        bingeSettings.resetLanguageState();
        bingeSettings.setSubscriptionsChanged(false);
      }
      bingeSettings.setSavedLanguages(availableLanguages);
      LanguagePresenter languagePresenter = new LanguagePresenter(context, languageSource, "Binge");
      AlertView alertView = bottomSheetView.findViewById(AppIds.alert_view);
      ToastText toastView = bottomSheetView.findViewById(AppIds.toast_text);
      LanguageAdapter languageAdapter = new LanguageAdapter(context, languagePresenter, alertView, toastView);
      // The language choices are laid out three per row.
      GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
      RecyclerView languageRecyclerView = rootView.findViewById(AppIds.recyclerview);
      languageRecyclerView.setLayoutManager(gridLayoutManager);
      languageRecyclerView.setAdapter(languageAdapter);

      // The more-options sheet is set up only on this path, so its behaviour stays null whenever
      // no data source is bound.
      setupMoreOptionsSheet();

      // One tap on the overlay closes every layer currently open, not just the top one.
      translucentOverlay.setOnClickListener(v -> {
        if (languageSheetOpen) {
          collapseLanguageSheet();
        }
        if (moreOptionSheetOpen) {
          collapseMoreOptions();
        }
        if (livePopupShown) {
          hideLivePopup();
        }
      });
    }
  }

  /**
   * Relies on rootView and bingeSettings, so it must run after onCreateView and bindData.
   */
  public final void setupMoreOptionsSheet() {
    View bottomSheetView = rootView.findViewById(AppIds.bottom_sheet_more_option);
    moreOptionSheetBehavior = BottomSheetBehavior.from(bottomSheetView);
    moreOptionSheetBehavior.setHideable(true);
    moreOptionSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    moreOptionSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
      @Override
      public void onStateChanged(View bottomSheet, int newState) {
        try {
          // A hidden sheet clears the open flag, notifies the paging callback and hides the
          // overlay. If any of these throws, for example because the callback is null, the
          // exception is logged.
          if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            moreOptionSheetOpen = false;
            pagingCallback.onSheetHidden();
            translucentOverlay.setVisibility(View.GONE);
          }
          if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            // A drag is snapped to the collapsed state, so the user cannot move the sheet freely.
            moreOptionSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
          }
        } catch (Exception e) {
          AppLogger.log.warning(e, "Exception in moreOptionBottomSheetBehavior onStateChanged");
        }
      }

      @Override
      public void onSlide(View bottomSheet, float slideOffset) {
        // NA.
      }
    });

    autoPlayLayout = bottomSheetView.findViewById(AppIds.view_group_auto_play_setting);
    // The switch is wired only when the setting is visible. Otherwise the row keeps the visibility
    // its layout gives it.
    if (bingeSettings.isAutoPlaySettingVisible()) {
      autoPlayLayout.setVisibility(View.VISIBLE);
      autoPlaySwitch = bottomSheetView.findViewById(AppIds.switch_auto_play);
      autoPlaySwitch.setChecked(bingeSettings.isAutoPlayOn());
      autoPlaySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
        bingeSettings.setAutoPlayOn(isChecked);
        bingeSettings.applyAutoPlaySetting();
      });
    }
    // The stored auto-play setting is applied once whether or not the switch is shown.
    bingeSettings.applyAutoPlaySetting();

    shareLayout = bottomSheetView.findViewById(AppIds.view_group_share);
    shareLayout.setOnClickListener(view -> shareClickBehaviour());

    feedbackLayout = bottomSheetView.findViewById(AppIds.view_group_send_feedback);
    feedbackLayout.setOnClickListener(view -> sendFeedbackClickBehaviour());

    wallpaperLayout = bottomSheetView.findViewById(AppIds.view_group_set_wallpaper);
    // Sets the current page as wallpaper when its fragment and presenter exist. The sheet closes
    // only if the pager still exists.
    wallpaperLayout.setOnClickListener(view -> {
      if(viewPager != null) {
        GlanceFragment currentFragment = viewPager.getCurrentGlanceFragment();
        if(currentFragment != null && currentFragment.presenter != null) {
          currentFragment.presenter.setWallpaper();
        }
        collapseMoreOptions();
      }
    });
  }

  private void shareClickBehaviour(){
    try {
      if(viewPager != null) {
        GlanceFragment currentFragment = viewPager.getCurrentGlanceFragment();
        if(currentFragment != null && currentFragment.presenter != null) {
          // Shares the current page with the label "peek". Nothing happens if there is no page
          // fragment or presenter.
          currentFragment.presenter.share("peek");
        }
      }
    } catch (Exception e) {
      AppLogger.log.error("Exception in shareClickBehaviour");
    }
  }

  private void sendFeedbackClickBehaviour() {
    try {
      if (viewPager != null) {
        GlanceFragment currentFragment = viewPager.getCurrentGlanceFragment();
        Intent intent;
        // If the feed API supplies a feedback URL, it is opened with the request time, user id and
        // app version added by FeedbackUrlBuilder. Otherwise an email intent is built whose
        // subject includes the current page's session key.
        String feedbackURL = Analytics.getFeedApi().getFeedbackUrl();
        if (currentFragment != null) {
          if (!TextUtils.isEmpty(feedbackURL)) {
            FeedbackParams.Builder builder = new FeedbackParams.Builder();
            builder.params.requestTime = System.currentTimeMillis();
            builder.params.userId = Analytics.getContentApi().getUserId();
            builder.params.appVersion = Analytics.getContentApi().getAppVersion();

            intent = new Intent(Intent.ACTION_VIEW)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .setData(Uri.parse(FeedbackUrlBuilder.build(feedbackURL, builder.params)));
          } else {
            String mailId = "feedback@support.example";
            String subjectText =
                context.getString(AppStrings.glance_send_feedback_glance_title, currentFragment.getSessionKey());
            intent = DeepLinkHandler.createEmailIntent(mailId, subjectText);
          }
          // The intent is launched only through the page presenter, so nothing opens while that
          // presenter is null. Any failure is logged.
          if (currentFragment.presenter != null) {
            currentFragment.presenter.launchIntent(intent, "send_feedback");
          }
        }
      }
    } catch (Exception e) {
      AppLogger.log.error("Exception in sendFeedbackClickBehaviour");
    }
  }

  public void collapseLanguageSheet() {
    // Needed because the behaviour exists only after initView has run, and onDestroy and the
    // overlay can call this earlier.
    if (languageSheetBehavior == null) {
      return;
    }
    languageSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
  }

  public void collapseMoreOptions() {
    // Returns early when setupMoreOptionsSheet never ran, which happens if initView returned
    // before reaching it.
    if (moreOptionSheetBehavior == null) {
      return;
    }
    moreOptionSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
  }

  public final boolean isCurrentGlanceReady() {
    // True only when the pager sits on the presenter's restorePosition and the current page
    // fragment and its presenter both exist. viewPager and presenter must be non-null before
    // calling.
    return viewPager.getCurrentItem() == ((BingePagerPresenter) presenter).restorePosition && viewPager.getCurrentGlanceFragment() != null
        && viewPager.getCurrentGlanceFragment().presenter != null;
  }

  /**
   * Requires the language data to be loaded, no earlier auto-advance, no nudge on screen, index
   * equal to the configured position, viewed count strictly above the minimum and the auto-advance
   * count strictly below the maximum. For example, with position 4, minimum 3 and maximum 2: index
   * 4, 4 viewed and count 1 gives true, while 3 viewed gives false.
   */
  public static boolean isAutoAdvanceEligible(BingeViewPagerFragment fragment, int index) {
    boolean eligible = false;
    if (fragment.languageSource.isLoaded()) {
      int minViews = fragment.bingeSettings.getAutoAdvanceMinViews();
      int position = fragment.bingeSettings.getAutoAdvancePosition();
      int maxCount = fragment.bingeSettings.getAutoAdvanceMaxCount();
      if (!fragment.bingeSettings.isAutoAdvanceShown() && !fragment.nudgeShowing && index == position
          && fragment.bingeSettings.getViewedGlanceCount() > minViews
          && fragment.bingeSettings.getAutoAdvanceCount() < maxCount) {
        eligible = true;
      }
    }
    return eligible;
  }

  /**
   * Checks whether the language prompt is to be shown at the given position.
   *
   * @return true if language sheet to be presented, false otherwise.
   */
  public boolean shouldShowLanguagePrompt(int index) {
    boolean is_first_load = bingeSettings.isFirstLoad();
    boolean isTabHome = bingeSettings.isHomeTab();
    int home_tab_langselect_nudgecounter = bingeSettings.getLanguageNudgeCount();
    int swipe_count = bingeSettings.getLanguageSwipeCount();
    int position = bingeSettings.getLanguageNudgeMinSwipes();
    int home_tab_lang_nudge_swipe_position = bingeSettings.getLanguageNudgeMaxCount();

    // For example, with a nudge count of 0 against a maximum of 1, a swipe count of 6 against a
    // minimum of 5, index at languagePromptPosition and one session, the result is true. This
    // holds only on first load, outside the home tab and with no nudge showing.
    return !nudgeShowing && !isTabHome &&
        is_first_load &&
        home_tab_langselect_nudgecounter < home_tab_lang_nudge_swipe_position &&
        swipe_count > position && index == FeedConstants.languagePromptPosition.intValue()
        && (GlancePresenter.getSessionCount()) > 0;
  }

  public final void saveLanguageChanges() {
    // The sheet's subscriptions are compared with the baseline captured in initialSubscriptions.
    boolean subscriptionsChanged = !languageSource.getSubscribedLanguages().equals(initialSubscriptions);
    // Only a change is written to settings, so an earlier true flag is never cleared here.
    if(subscriptionsChanged) {
      bingeSettings.setSubscriptionsChanged(subscriptionsChanged);
    }

    Bundle bundle = new Bundle();
    bundle.putBoolean("subscriptionsChanged", subscriptionsChanged);
    // The event always fires, carrying whether the subscriptions changed.
    Analytics.getContentApi().getEventTracker().trackEvent("languageSheetHidden", System.currentTimeMillis(), bundle);
  }

  public boolean isAutoPlayPosition(int index) {
    // Every comparison is strict. For example, with autoPlayMinCount 2 the viewed count must be at
    // least 3, and the nudge count must stay below autoPlayMaxCount.
    return bingeSettings.isAutoPlayNudgeEnabled() &&
            !bingeSettings.isFirstRenderPending() &&
            bingeSettings.isAutoPlayAllowed() &&
            !bingeSettings.isAutoPlayNudgeShown() && !nudgeShowing &&
            index == FeedConstants.autoPlayPosition.intValue() &&
            bingeSettings.getViewedGlanceCount() > FeedConstants.autoPlayMinCount.intValue() &&
            bingeSettings.getAutoPlayNudgeCount() < FeedConstants.autoPlayMaxCount.intValue();
  }

  public void showLiveWidgetPopup() {
    AppLogger.log.info("showLiveWidgetPopUp");
    // The stub is inflated and its buttons wired only on the first call. Later calls reuse the
    // same view.
    if (livePopupView == null) {
      ViewStub liveWidgetPopup = rootView.findViewById(AppIds.live_widget_popup);
      livePopupView = liveWidgetPopup.inflate();
      View askAgainButton = livePopupView.findViewById(AppIds.try_again_button);
      View enableButton = livePopupView.findViewById(AppIds.enable_button);
      askAgainButton.setOnClickListener(new TryAgainListener(this));
      enableButton.setOnClickListener(new EnableListener(this));
    }
    bingeSettings.markLivePopupShown();
    nudgeShowing = true;
    livePopupShown = true;
    livePopupView.setVisibility(View.VISIBLE);
    // Unlike the previous-items nudge, this popup also shows the overlay, so tapping outside it
    // hides it.
    translucentOverlay.setVisibility(View.VISIBLE);

    Bundle bundle = new Bundle();
    Analytics.getContentApi().getEventTracker().trackEvent("widgetPopUpShown", System.currentTimeMillis(), bundle);
  }

  public void showPreviousGlancesNudge() {
    AppLogger.log.info("showPreviousNudge");

    // Inflated once. Each later call only re-shows the view and replays the slide-in animation.
    if (prevNudgeView == null) {
      ViewStub prevNudgeStub = rootView.findViewById(AppIds.prev_glances_nudge);
      prevNudgeView = prevNudgeStub.inflate();
      View closeNudgeButton = prevNudgeView.findViewById(AppIds.close_nudge_button);
      closeNudgeButton.setOnClickListener(new CloseNudgeListener(this));
    }
    bingeSettings.markPreviousNudgeShown();
    nudgeShowing = true;
    prevNudgeShown = true;
    prevNudgeView.setVisibility(View.VISIBLE);
    Animation bottomUpShow = AnimationUtils.loadAnimation(context, AppAnims.slide_in_from_top);
    prevNudgeView.startAnimation(bottomUpShow);

    Bundle bundle = new Bundle();
    Analytics.getContentApi().getEventTracker().trackEvent("previousNudgeShown", System.currentTimeMillis(), bundle);
  }

  public void hideLivePopup() {
    if (livePopupView == null) {
      return;
    }

    // Hides the popup and the overlay but leaves nudgeShowing as it is.
    livePopupShown = false;
    livePopupView.setVisibility(View.GONE);
    translucentOverlay.setVisibility(View.GONE);
  }

  public void hidePrevNudge() {
    if (prevNudgeView == null) {
      return;
    }

    prevNudgeShown = false;
    Animation bottomUpShow = AnimationUtils.loadAnimation(context, AppAnims.slide_out_to_top);
    // The slide-out animation runs only if the nudge was visible, and the view is set to GONE
    // right after it starts.
    if (prevNudgeView.getVisibility() == View.VISIBLE) {
      prevNudgeView.startAnimation(bottomUpShow);
    }

    prevNudgeView.setVisibility(View.GONE);
  }

  @Override
  public String getGlanceId() {
    // Returns the current page's session key, or null while the pager or its page is absent.
    if (viewPager != null && viewPager.getCurrentGlanceFragment() != null) {
      return viewPager.getCurrentGlanceFragment().getSessionKey();
    }
    return null;
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    this.userVisible = isVisibleToUser;
  }

  @Override
  public boolean onBackPressed() {
    // Closes one layer per press, in this order: language sheet, live popup, previous-items nudge,
    // more-options sheet. Returning false means the press was handled here.
    if (languageSheetOpen) {
      collapseLanguageSheet();
      return false;
    }
    if (livePopupShown) {
      hideLivePopup();
      return false;
    }
    if (prevNudgeShown) {
      hidePrevNudge();
      return false;
    }
    if (moreOptionSheetOpen) {
      collapseMoreOptions();
      return false;
    }
    // Returns true when no presenter is left or the current page does not consume the press.
    // Exceptions are logged and also give true.
    if (presenter == null) {
      return true;
    }
    try {
      GlanceFragment glanceFragment = viewPager.getCurrentGlanceFragment();
      if (glanceFragment != null && glanceFragment.presenter != null && glanceFragment.presenter.onBackPressed()) {
        return false;
      }
    } catch (Exception e) {
      AppLogger.log.warning(e, "Exception in onBackPressed");
    }
    return true;
  }

  @Override
  public Integer getInitialPosition() {
    return this.initialPosition;
  }

  @Override
  public boolean isPresenterReleased() {
    return presenter == null;
  }

  @Override
  public boolean isUserVisible() {
    return userVisible;
  }

  @Override
  public void startAnalytics() {
    if (viewPager != null) {
      GlanceFragment currentFragment = viewPager.getCurrentGlanceFragment();
      if (currentFragment != null) {
        // Tracking starts for the current page's session key and placement, along with whether the
        // page reports itself ready.
        HomeAnalytics.startTracking(currentFragment.getSessionKey(), currentFragment.getPlacement(), currentFragment.isReady());
        AppLogger.log.debug("GlanceEventDebug : startAnalyticsIfRequired %s", currentFragment.getSessionKey());
      }
    }
  }

  @Override
  public void stopAnalytics() {
    if (viewPager != null) {
      if (viewPager.getCurrentGlanceFragment() != null && viewPager.getCurrentGlanceFragment().presenter != null) {
        AppLogger.log.debug("GlanceEventDebug stopAnalyticsIfTabUnselected");
        viewPager.getCurrentGlanceFragment().presenter.stopAnalytics();
      }
    }
    try {
      // Ends the session under the first item's id, as onDestroy does.
      viewPager.getCurrentGlanceFragment().presenter.endSession(((BingePagerPresenter) presenter).items.get(0).id);
    }catch (Exception e){
      // Ignored: the pager, the current glance or the item list may be gone.
    }
    // Home tracking stops on every call, even when the pager is gone.
    HomeAnalytics.stopTracking();
  }

  @Override
  public void onPageShown() {
    if (viewPager != null) {
      // Resets the current page when this fragment is shown.
      viewPager.resetView(viewPager.getCurrentItem());
    }
  }

  @Override
  public void onPageHidden() {
    if (viewPager != null) {
      // Pauses the current page when this fragment is hidden.
      viewPager.pauseView(viewPager.getCurrentItem());
    }
  }

  /**
   * Queues the video peeks of the given items for preloading.
   *
   * @param sessionList which we want to load
   */
  public static void preloadVideoPeeks(BingeViewPagerFragment fragment, List sessionList) {
    // Every element must be a FeedItem. Only items whose peek type equals 4 are queued: each gets
    // a VideoPeek from its native video URL, posted as message code 1 to the shared handler, which
    // is created on first use.
    for (int i = 0; i < sessionList.size(); i++) {
      FeedItem feedItem = (FeedItem) sessionList.get(i);
      if (feedItem.getPeek().getType() == 4) {
        VideoPeek v = new VideoPeek(feedItem.getPeek().getNativeVideoPeek().getVideoUrl());
        if (fragment.videoPeekHandler == null) {
          fragment.videoPeekHandler = VideoPeekHandler.getInstance(fragment.context);
        }
        VideoPeekHandler handler = fragment.videoPeekHandler;
        Message message = handler.handler.obtainMessage();
        message.what = 1;
        message.obj = v;
        handler.handler.sendMessage(message);
      }
    }
  }

  public final List<FeedItem> filterValidGlances(List<FeedItem> inputList) {
    List<FeedItem> validItems = new ArrayList<>();

    // Input list can be null. So we should handle the null input scenario.
    if (inputList != null) {
      for (FeedItem feedItem : inputList) {
        // Add non null, unique glances.
        if (feedItem != null && feedItem.getGlance() != null && !validItems.contains(feedItem)) {
          validItems.add(feedItem);
        }
      }
    }

    return validItems;
  }
}
