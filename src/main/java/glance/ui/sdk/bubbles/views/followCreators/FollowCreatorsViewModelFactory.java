/*
 * Builds a FollowCreatorsViewModel from six injected providers. Each get call asks every provider
 * for its value in constructor order and passes the values positionally to a new view model.
 * Nothing is cached here, so two calls give two view models, and whether they share dependencies
 * depends on what each provider returns.
 */
package glance.ui.sdk.bubbles.views.followCreators;

import glance.internal.content.sdk.GlanceContentManager2;
import glance.internal.sdk.commons.UserManager;
import glance.sdk.analytics.eventbus.EventBus;
import glance.ui.sdk.utils.AppDispatchers;
import glance.ui.sdk.utils.FollowCreatorNudgeSettings;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

/**
 * Declared as a raw Provider, so get returns Object and callers must cast the result.
 */
public final class FollowCreatorsViewModelFactory implements Provider {
    public final Provider<GlanceContentManager2> contentRepository;
    public final Provider<CoroutineContext> coroutineContext;
    public final Provider<EventBus> eventBus;
    public final Provider<UserManager> sdkCommons;
    public final Provider<AppDispatchers> appDispatchers;
    public final Provider<FollowCreatorNudgeSettings> uiHelper;

    public FollowCreatorsViewModelFactory(Provider<GlanceContentManager2> contentRepository, Provider<CoroutineContext> coroutineContext, Provider<EventBus> eventBus, Provider<UserManager> sdkCommons, Provider<AppDispatchers> appDispatchers, Provider<FollowCreatorNudgeSettings> uiHelper) {
        this.contentRepository = contentRepository;
        this.coroutineContext = coroutineContext;
        this.eventBus = eventBus;
        this.sdkCommons = sdkCommons;
        this.appDispatchers = appDispatchers;
        this.uiHelper = uiHelper;
    }

    @Override
    public final Object get() {
        // These six locals must follow the argument order of the FollowCreatorsViewModel
        // constructor. An exception from any provider's get propagates before the view model is
        // created.
        GlanceContentManager2 contentRepository = this.contentRepository.get();
        CoroutineContext coroutineContext = this.coroutineContext.get();
        EventBus eventBus = this.eventBus.get();
        UserManager sdkCommons = this.sdkCommons.get();
        AppDispatchers appDispatchers = this.appDispatchers.get();
        FollowCreatorNudgeSettings uiHelper = this.uiHelper.get();
        return new FollowCreatorsViewModel(contentRepository, coroutineContext, eventBus, sdkCommons, appDispatchers, uiHelper);
    }
}
