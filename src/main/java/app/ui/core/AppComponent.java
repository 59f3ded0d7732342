package app.ui.core;

import app.feature.settings.store.ConfigStore;
import glance.sdk.GlanceSdkRegistry;
import glance.ui.sdk.fragment.BingeViewPagerFragment;
import glance.ui.sdk.view.ContentFeedViewPager;

/**
 * The binge pager's graph: one settings store over the app's context, handed to the pager fragment and its view pager.
 */
public final class AppComponent {
    private static AppComponent instance;
    private final ConfigStore configStore;

    private AppComponent(ConfigStore configStore) {
        this.configStore = configStore;
    }

    public static synchronized AppComponent get() {
        if (instance == null) {
            instance = new AppComponent(new ConfigStore(GlanceSdkRegistry.appContext));
        }
        return instance;
    }

    public void inject(BingeViewPagerFragment fragment) {
        if (fragment.bingeSettings == null) {
            fragment.bingeSettings = configStore;
        }
    }

    public void inject(ContentFeedViewPager viewPager) {
        viewPager.sessionTracker = configStore;
    }
}
