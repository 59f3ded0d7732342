package glance.mobile.ads.model

/** Why an ad did not load: no connection, no ad unit configured for the placement, or the ad server's reason. */
sealed class AdLoadFailure(val reason: String) {
    object NoNetwork : AdLoadFailure("no_network")
    object MissingAdUnit : AdLoadFailure("missing_ad_unit")
    class Generic(reason: String) : AdLoadFailure(reason)
}
