package glance.ima.sdk;

/** Stand-in (see ImaVideoAd): an IMA ad's error, by its type. */
public final class ImaVideoAdError {
    public enum AdErrorType { LOAD }

    private final AdErrorType adErrorType;

    public ImaVideoAdError(AdErrorType adErrorType) {
        this.adErrorType = adErrorType;
    }

    public AdErrorType getAdErrorType() {
        return adErrorType;
    }
}
