package glance.mobile.ads.gma;

/**
 * Told once Google Mobile Ads has finished initializing (see GlanceGoogleAds.init).
 */
public interface InitializationListener {

    void onInitialized();
}
