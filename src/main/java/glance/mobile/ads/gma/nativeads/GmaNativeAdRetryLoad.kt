/*
 * A no-argument callback that asks the controller to load again, tagged "retry".
 */
package glance.mobile.ads.gma.nativeads

internal class GmaNativeAdRetryLoad(private val controller: GmaNativeAdController) :
    () -> Unit {

    override operator fun invoke() {
        controller.loadAd("retry", null)
    }
}
