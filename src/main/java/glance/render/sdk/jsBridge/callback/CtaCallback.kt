package glance.render.sdk.jsBridge.callback

/** A screen's handler of its page's call to action (openCtaUrl) as the home bridges hand it on (HomeBridgeProvider). */
interface CtaCallback : BaseBridgeCallbacks
