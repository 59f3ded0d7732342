package glance.ima.sdk;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's IMA video-ad module (Google's Interactive Media Ads SDK, an ad service that is not rebuilt):
 * one ad holder per placement, keeping its listeners; no ad is ever loaded, so no listener is told of one.
 */
public final class ImaVideoAd {
    private static final Map<String, ImaVideoAd> instances = new HashMap<>();
    public final String placement;
    public final List<Reference<? extends ImaVideoAdListener>> listeners = new ArrayList<>();

    private ImaVideoAd(String placement) {
        this.placement = placement;
    }

    public static synchronized ImaVideoAd getInstance(String placement) {
        ImaVideoAd ad = instances.get(placement);
        if (ad == null) {
            ad = new ImaVideoAd(placement);
            instances.put(placement, ad);
        }
        return ad;
    }

    public void addListener(Reference<? extends ImaVideoAdListener> listener) {
        listeners.add(listener);
    }

    public void removeListener(Reference<? extends ImaVideoAdListener> listener) {
        listeners.remove(listener);
    }
}
