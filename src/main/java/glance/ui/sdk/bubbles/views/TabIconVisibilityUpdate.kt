package glance.ui.sdk.bubbles.views

import android.view.View

suspend fun BubblesActivity.updateTabIconVisibility() {
    viewModel.let {
        it.batterySaverLiveData.postValue(it.canShowBatterySaverIcon())
        it.batterySaverTextVisible.postValue(it.canShowBatterySaverIcon())
        it.dataSaverLiveData.postValue(it.canShowDataSaverIcon())
        it.dataSaverTextVisible.postValue(it.canShowDataSaverIcon())

        // The battery saver icon follows the battery saver check, and the data saver icon follows the data
        // saver check.
        binding.iconBatterySaver.visibility =
            if (it.canShowBatterySaverIcon()) View.VISIBLE else View.GONE
        binding.iconDataSaver.visibility =
            if (it.canShowDataSaverIcon()) View.VISIBLE else View.GONE
        // A null locked state counts as unlocked and hides the view.
        binding.iconChildLock.visibility =
            if (childLockViewModel.lockState.value == true) View.VISIBLE else View.GONE
    }
}
