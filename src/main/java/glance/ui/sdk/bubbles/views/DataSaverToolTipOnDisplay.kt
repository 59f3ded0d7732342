/*
 * Tells the activity's UI config store that the data saver tooltip was shown.
 */
package glance.ui.sdk.bubbles.views

class DataSaverToolTipOnDisplay(
    val activity: BubblesActivity
) : Function0<Unit> {

    override fun invoke() {
        activity.uiConfigStore.onDataSaverToolTipShown()
    }
}
