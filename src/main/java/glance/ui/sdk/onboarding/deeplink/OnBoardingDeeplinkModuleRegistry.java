package glance.ui.sdk.onboarding.deeplink;

import com.airbnb.deeplinkdispatch.BaseRegistry;
import com.airbnb.deeplinkdispatch.DeepLinkEntry;

import glance.ui.sdk.deeplinks.DeeplinkRegistriesKt;
import glance.ui.sdk.onboarding.activity.OnBoardingActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class OnBoardingDeeplinkModuleRegistry extends BaseRegistry {
    public OnBoardingDeeplinkModuleRegistry() {
        this(Collections.unmodifiableList(Arrays.asList(new DeepLinkEntry[]{new DeepLinkEntry("glance://onboarding", DeepLinkEntry.Type.CLASS, OnBoardingActivity.class, null)})));
    }

    private OnBoardingDeeplinkModuleRegistry(List<DeepLinkEntry> entries) {
        super(entries, DeeplinkRegistriesKt.matchIndexOf(entries), Collections.emptySet());
    }
}
