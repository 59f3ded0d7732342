package glance.ui.sdk.onboarding.deeplink;

import com.airbnb.deeplinkdispatch.BaseRegistry;
import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.base.c;

import glance.ui.sdk.onboarding.activity.OnBoardingActivity;

import java.util.Arrays;
import java.util.Collections;

public final class OnBoardingDeeplinkModuleRegistry extends BaseRegistry {
    public OnBoardingDeeplinkModuleRegistry() {
        super(Collections.unmodifiableList(Arrays.asList(new DeepLinkEntry[]{new DeepLinkEntry("glance://onboarding", DeepLinkEntry.Type.CLASS, OnBoardingActivity.class, null)})), c.a(new String[]{""}), new String[0]);
    }
}
