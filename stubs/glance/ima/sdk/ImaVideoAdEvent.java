package glance.ima.sdk;

/** Stand-in (see ImaVideoAd): an IMA ad's event, by its type. */
public final class ImaVideoAdEvent {
    public enum AdEventType { LOADED }

    private final AdEventType adEventType;

    public ImaVideoAdEvent(AdEventType adEventType) {
        this.adEventType = adEventType;
    }

    public AdEventType getAdEventType() {
        return adEventType;
    }
}
