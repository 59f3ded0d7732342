/*
 * Subscribes the activity to the battery-saver, data-saver, data-saver-nudge and child-lock
 * LiveData. Each observer is tied to the activity lifecycle and wrapped so that a plain function
 * can serve as an Observer.
 */
package glance.ui.sdk.bubbles.views

class AddObserversAction(private val activity: BubblesActivity) {
    fun execute() {
         activity.viewModel.batterySaverLiveData.observe(activity,ObserverWrapper(BatterySaverObserver(activity)))

         activity.viewModel.dataSaverLiveData.observe(activity,ObserverWrapper(DataSaverObserver(activity)))

         activity.viewModel.dataSaverNudgeLiveData.observe(activity,ObserverWrapper(DataSaverNudgeObserver(activity)))

        activity.childLockViewModel.childLockLiveData.observe(activity,ObserverWrapper(ChildLockIconObserver(activity)))

    }
}
