package glance.ui.sdk.bubbles.views.followCreators;

import glance.internal.content.sdk.GlanceContentManager2;
import glance.internal.sdk.commons.UserManager;
import glance.sdk.analytics.eventbus.EventBus;
import glance.ui.sdk.utils.AppDispatchers;
import glance.ui.sdk.utils.FollowCreatorNudgeSettings;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

/**
 * Each get() builds a new FollowCreatorsViewModel and asks every provider for a dependency each
 * time.
 */
public final class FollowCreatorsViewModelFactory implements Provider {
    public final Provider<GlanceContentManager2> contentRepository;
    public final Provider<CoroutineContext> coroutineContext;
    public final Provider<EventBus> eventBus;
    public final Provider<UserManager> sdkCommons;
    public final Provider<AppDispatchers> appDispatchers;
    public final Provider<FollowCreatorNudgeSettings> uiHelper;

    public FollowCreatorsViewModelFactory(Provider<GlanceContentManager2> cr, Provider<CoroutineContext> cc, Provider<EventBus> eb, Provider<UserManager> sc, Provider<AppDispatchers> ad, Provider<FollowCreatorNudgeSettings> uh) {
        this.contentRepository = cr;
        this.coroutineContext = cc;
        this.eventBus = eb;
        this.sdkCommons = sc;
        this.appDispatchers = ad;
        this.uiHelper = uh;
    }

    @Override
    public final Object get() {
        // Dependencies are fetched in the constructor's parameter order. The positions passed to
        // FollowCreatorsViewModel must stay in step with its signature.
        GlanceContentManager2 c1 = this.contentRepository.get();
        CoroutineContext c2 = this.coroutineContext.get();
        EventBus c3 = this.eventBus.get();
        UserManager c4 = this.sdkCommons.get();
        AppDispatchers c5 = this.appDispatchers.get();
        FollowCreatorNudgeSettings c6 = this.uiHelper.get();
        return new FollowCreatorsViewModel(c1, c2, c3, c4, c5, c6);
    }
}
