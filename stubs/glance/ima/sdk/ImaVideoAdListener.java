package glance.ima.sdk;

/** Stand-in (see ImaVideoAd): what an IMA ad's holder tells its listeners. */
public interface ImaVideoAdListener {
    void onAdError(ImaVideoAdError error);

    void onAdEvent(ImaVideoAdEvent event);
}
