package glance.mobile.ads.model

/** Where an ad comes from; [id] is the name ad configs and analytics carry ("gma", "inmobi", "direct"). */
enum class AdSource(val id: String) {
    GMA("gma"),
    INMOBI("inmobi"),
    DIRECT("direct"),
}
