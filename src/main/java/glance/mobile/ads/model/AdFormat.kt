package glance.mobile.ads.model

/** The format of an ad, by the id an ad placement's config names it with. */
enum class AdFormat(val id: Int) {
    Native(1),
    Banner(2),
}
